/*
 * Checks the capture screen with Robolectric in two cases. With a GPS fix it shows the centre's
 * name and coordinates, and its menu leads to settings or back. With location off it shows the
 * location alert. Each test sets up the fix through Host before building the activity, then idles
 * the main looper so posted location work runs before the views are read.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.DialogInterface;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureImageTest extends Host {

    @Test
    public void showsTheCentreAndThePositionAndItsMenuOpensSettings() {
        fix(31.1048, 77.1734);
        // centre also writes the choice to the select preferences, the way SettingsActivity saves
        // it.
        CaptureImage capture = Robolectric.buildActivity(CaptureImage.class,
                centre(CaptureImage.class, "1101", "Taklech-I")).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Taklech-I", capture.awcName.getText().toString());
        assertEquals("31.1048", capture.latitude.getText().toString());
        assertEquals("77.1734", capture.longitude.getText().toString());

        shadowOf(capture).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
        // android.R.id.home is the up button; on this screen it finishes the activity rather than
        // starting another.
        shadowOf(capture).clickMenuItem(android.R.id.home);
        assertTrue(capture.isFinishing());
    }

    @Test
    public void withLocationOffTheAlertLeadsToTheLocationSettings() {
        fix(31.1048, 77.1734);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With both providers off no location is delivered, so the latitude keeps showing 0.0.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        CaptureImage capture = Robolectric.buildActivity(CaptureImage.class,
                centre(CaptureImage.class, "1101", "Taklech-I")).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("0.0", capture.latitude.getText().toString());

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The positive button must start the system location settings action.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(capture).getNextStartedActivity().getAction());
    }
}
