/*
 * Walks SettingsActivity through the bundled database from the app's launch intent, picking a
 * centre and checking what is saved and passed on. The same RecyclerView is tapped at every level
 * because select swaps adapters on it. The home screen built from the resulting intent must pass
 * the centre on to both the capture screen and the children list. A second centre tapped later
 * must replace the saved one.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoosingCentreTest extends Host {

    @Test
    public void choosingACentreSavesItAndItsHomeOpensItsScreens() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("revenant.com.anganwadienrollmentsystem");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, launch).setup().get();
        RecyclerView list = settings.recyclerView;
        //Shimla, Rampur, Taklech (circle), Taklech (panchayat), Taklech-I or Taklech-II
        for (int row : new int[]{1, 1, 1, 1}) {
            tapRow(list, row);
        }
        // Panchayat 111 has exactly two centres.
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0's name and code are read back from aawList rather than fixed here, so the test
        // does not depend on the centres' order.
        tapRow(list, 0);
        String awcName = settings.aawList.get(0).getAawName();
        String awcCode = settings.aawList.get(0).getAawCode();
        Intent home = shadowOf(settings).getNextStartedActivity();
        SharedPreferences select = settings.getSharedPreferences("select", Context.MODE_PRIVATE);
        // These are the codes that row 1 at each level gives in the bundled data, listed in KEYS
        // order.
        String[] chosen = {"02", "0201", "11", "111", awcCode, awcName};
        for (int k = 0; k < chosen.length; k++) {
            assertEquals(chosen[k], select.getString(KEYS[k], null));
            assertEquals(chosen[k], home.getStringExtra(KEYS[k]));
        }

        ScrollingActivity scrolling = Robolectric.buildActivity(ScrollingActivity.class, home).setup().get();
        scrolling.findViewById(R.id.capture_image).performClick();
        CaptureImage capture = Robolectric.buildActivity(CaptureImage.class,
                shadowOf(scrolling).getNextStartedActivity()).setup().get();
        assertEquals(awcName, capture.awcName.getText().toString());
        scrolling.findViewById(R.id.children).performClick();
        Intent children = shadowOf(scrolling).getNextStartedActivity();
        assertEquals(ChildrenData.class.getName(), children.getComponent().getClassName());
        assertEquals(awcCode, children.getStringExtra("awcCode"));

        // The list still shows centres because level stays at the centre list after a save.
        tapRow(list, 1);
        assertEquals(settings.aawList.get(1).getAawCode(), select.getString("awcCode", null));
        assertEquals(settings.aawList.get(1).getAawName(), select.getString("awcName", null));
    }
}
