// Stand-in for Google Play services on the device (not the real client library): only what the app calls.
// No map is drawn, so a camera move keeps nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
