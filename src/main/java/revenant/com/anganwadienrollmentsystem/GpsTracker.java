/*
 * Checks whether the device can give a location and, when it cannot, offers a dialog leading to
 * the system location settings. Both methods work on the context passed in. The dialog is an
 * AppCompat AlertDialog, so that context must be able to show one, such as an activity with an
 * AppCompat theme.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class GpsTracker {

    private final Context mContext;

    public GpsTracker(Context context) {
        this.mContext = context;
    }

    //Location can be had when the GPS or the network provider is enabled
    public boolean canGetLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, so false means GPS and network are both switched off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    //Alert that location is off, with a button to the location settings
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Location is off").setMessage("Location is not enabled. Do you want to go to the location settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings screen is started from mContext itself, so it opens over
                        // the calling screen when that context is an activity.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }
}
