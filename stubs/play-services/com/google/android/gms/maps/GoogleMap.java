// Stand-in for Google Play services on the device (not the real client library): only what the app calls.
// No map is drawn, so the settings and the camera change nothing that shows.
package com.google.android.gms.maps;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();

    /**
     * No permission check here, unlike the Maps SDK, which throws SecurityException.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
    }
}
