// Stand-in for Google Play services on the device (not the real client library): only what the app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
