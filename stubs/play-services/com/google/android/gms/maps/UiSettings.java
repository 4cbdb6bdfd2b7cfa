// Stand-in for Google Play services on the device (not the real client library): only what the app calls.
package com.google.android.gms.maps;

public class UiSettings {
    /**
     * Ignored here; the Maps SDK shows or hides the button.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
