/*
 * Drives ChildrenData against the local web service. Centre 1101 lists two children, and tapping
 * the second opens ChildDetails with that child's fields. From that screen the menu leads to
 * settings or back up to the list. Centre 1102 has no children, so its list stays empty.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChildrenTest extends Host {

    @Test
    public void theCentresChildrenAreListedAndAChildsDetailsShown() throws Exception {
        ChildrenData children = list(centre(ChildrenData.class, "1101", "Taklech-I"), 2);
        // tapRow also measures and lays out the list, which creates the row views read below.
        tapRow(children.recyclerView, 1);
        assertEquals("1", ((TextView) children.recyclerView.getChildAt(0).findViewById(R.id.serial_number)).getText().toString());
        assertEquals("2", ((TextView) children.recyclerView.getChildAt(1).findViewById(R.id.serial_number)).getText().toString());
        assertEquals("Diya Negi", ((TextView) children.recyclerView.getChildAt(1).findViewById(R.id.nameofchild)).getText().toString());

        // The detail screen is built from the intent ChildrenData started, so it sees exactly the
        // extras passed on the tap.
        ChildDetails details = Robolectric.buildActivity(ChildDetails.class,
                shadowOf(children).getNextStartedActivity()).setup().get();
        assertEquals("Diya Negi", details.childName.getText().toString());
        assertEquals("2022-01-30", details.dob.getText().toString());
        assertEquals("ST", details.category.getText().toString());
        assertEquals("Yes", details.speciallyAbled.getText().toString());

        shadowOf(details).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        shadowOf(details).clickMenuItem(android.R.id.home);
        // Going up starts an intent that still carries the centre's codes, and opening the list
        // with it again gives the same two children.
        Intent up = shadowOf(details).getNextStartedActivity();
        assertEquals("1101", up.getStringExtra("awcCode"));
        list(up, 2);
        list(centre(ChildrenData.class, "1102", "Taklech-II"), 0);
    }

    //The list of the centre's children once the service has answered
    private static ChildrenData list(Intent centre, int count) throws Exception {
        ChildrenData children = Robolectric.buildActivity(ChildrenData.class, centre).setup().get();
        // await idles the main looper so the Volley response is delivered and parsed into
        // childList.
        await(() -> children.childList.size() == count);
        assertEquals(count, children.recyclerView.getAdapter().getItemCount());
        return children;
    }
}
