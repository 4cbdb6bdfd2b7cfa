/*
 * Robolectric tests that drive CaptureImage through each way a centre's submission can end,
 * checking both what the screen does and what the web service then holds. Each test opens the
 * activity with a centre's intent and answers its camera requests with a bitmap. It presses submit
 * and then reads the stored record back through GetAWCInfo. Records the service must already hold
 * are stored first through AwwSaveDetails, with PNGs 10, 20 and 30 pixels wide, so a loaded photo
 * can be told apart by its width. Each test uses its own centre code, so a record stored by one
 * test can't change what another reads.
 */
package revenant.com.anganwadienrollmentsystem;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

//Submissions to the state's web service and what it holds, from CaptureImage and ImageDetail
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends Host {

    @Test
    public void aNewCentreIsSentWithItsPhotosAndItsHomeOpens() throws Exception {
        // These coordinates are the ones later expected, as strings, in GEO_Lat and GEO_Long.
        fix(31.1048, 77.1734);
        //A Wi-Fi-only device: it has no mobile network at all
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With the mobile entry removed, Wi-Fi is the only network the device has, so the
        // submission must get through on Wi-Fi alone.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The service holds nothing for 2001 yet, so its save answer is the "saved" text rather
        // than the "updated" one.
        CaptureImage capture = open("2001");
        photograph(capture, capture.aanganwadiImage);
        photograph(capture, capture.washroomImage);
        photograph(capture, capture.combinedImage);
        capture.findViewById(R.id.submit).performClick();

        // The text matches the answer the service's save gives the first time a code is stored.
        await(() -> "Data saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertHomeOpened(capture);
        // The record can be read before every photo has reached the service, so the last one,
        // Image3, is awaited before the others are checked.
        await(() -> !held("2001").getString("Image3").isEmpty());
        JSONObject held = held("2001");
        assertFalse(held.getString("Image1").isEmpty() || held.getString("Image2").isEmpty());
        assertEquals("31.1048", held.getString("GEO_Lat"));
        assertEquals("77.1734", held.getString("GEO_Long"));
        // The name comes from open, which passes "Centre " plus the code.
        assertEquals("Centre 2001", held.getString("AWCName"));
    }

    @Test
    public void aCentreTheServiceHoldsShowsItsPhotosEachInImageDetail() throws Exception {
        // The record is stored before the activity opens, so the activity's lookup finds it.
        hold("2002");
        CaptureImage capture = open("2002");
        // Width tells the photos apart: 10 is Image1, 20 is Image2 and 30 is Image3; the last one
        // is awaited.
        await(() -> width(capture.combinedImage) == 30);
        assertEquals(10, width(capture.aanganwadiImage));
        assertEquals(20, width(capture.washroomImage));

        ImageView[] places = {capture.aanganwadiImage, capture.washroomImage, capture.combinedImage};
        String[] names = {"aanganwadi", "washroom", "combined"};
        // expected = 10 * (k + 1) pairs each place with its width: k = 0 gives 10 for aanganwadi
        // and k = 2 gives 30 for combined.
        for (int k = 0; k < 3; k++) {
            places[k].performClick();
            Intent shown = shadowOf(capture).getNextStartedActivity();
            assertEquals(names[k], shown.getStringExtra("image"));
            assertEquals("2002", shown.getStringExtra("awcCode"));
            // ImageDetail is built from the very intent CaptureImage started, so it receives the
            // same extras.
            final ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, shown).setup().get();
            final int expected = 10 * (k + 1);
            await(() -> width(detail.dialogImage) == expected);
            // The fab must finish ImageDetail before the next place is tried.
            detail.findViewById(R.id.fab).performClick();
            assertTrue(detail.isFinishing());
        }

        //Another centre, whose lookup fails as the service can't be reached: its photos are taken anew
        String port = System.getProperty("http.proxyPort");
        // With the proxy port at 1, no service answers, and the finally block puts the old port
        // back for the tests that follow.
        System.setProperty("http.proxyPort", "1");
        try {
            CaptureImage other = open("2006");
            // There is no condition to await here, so about 200 ms of idling the main looper gives
            // the failed lookup time to post its result.
            for (int i = 0; i < 20; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The camera still starts for this centre after the failed lookup.
            photograph(other, other.aanganwadiImage);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void overwritingACentreTheServiceHoldsIsConfirmedFirst() throws Exception {
        // Image1 as stored, compared later to tell whether the submission replaced it.
        String before = hold("2003");
        // A position that differs from the stored 31.0 and 77.0.
        fix(31.2, 77.2);
        CaptureImage capture = open("2003");
        // The loaded photos are awaited first, so the camera's photos arrive after them.
        await(() -> width(capture.combinedImage) == 30);
        //Photos taken with the camera app over the stored ones
        capture.captureImageOne(null);
        photograph(capture, null);
        capture.captureImageTwo(null);
        photograph(capture, null);
        capture.captureImageThree(null);
        photograph(capture, null);

        capture.findViewById(R.id.submit).performClick();
        // 2003 is already held, so submitting asks for confirmation before anything is sent.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Data already exists", ((TextView) confirm.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining posts nothing to await, so the looper is idled for a while and then the test
        // checks that no toast appeared, no activity started and Image1 is unchanged.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertEquals(before, held("2003").getString("Image1"));

        // A second try, confirmed this time: the service's save finds the earlier record, so it
        // answers "Data updated successfully".
        capture.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Data updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertHomeOpened(capture);
        await(() -> !held("2003").getString("Image1").equals(before));
    }

    @Test
    public void overwritingWithoutNewPhotosKeepsTheStoredOnes() throws Exception {
        // No photos are taken for this centre.
        String before = hold("2005");
        fix(31.2, 77.2);
        CaptureImage capture = open("2005");
        await(() -> width(capture.combinedImage) == 30);
        capture.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Data updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertHomeOpened(capture);
        // As in the first test, the photos are awaited through Image3.
        await(() -> !held("2005").getString("Image3").isEmpty());
        // The save replaces the whole record, so an unchanged Image1 means the photo loaded from
        // the service was sent back as it was.
        assertEquals(before, held("2005").getString("Image1"));
    }

    @Test
    public void withoutAPositionOrANetworkNothingIsSent() throws Exception {
        //Location allowed and on, but the device has no last position yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CaptureImage noFix = open("2004");
        // The location task posts its listener to the main looper, so it must run before submit is
        // pressed.
        shadowOf(getMainLooper()).idle();
        noFix.findViewById(R.id.submit).performClick();
        assertEquals("Location fetched is invalid! Please turn on your GPS in location settings",
                ShadowToast.getTextOfLatestToast());

        fix(31.1048, 77.1734);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Both network types are marked disconnected.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        CaptureImage offline = open("2004");
        photograph(offline, offline.aanganwadiImage);
        photograph(offline, offline.washroomImage);
        photograph(offline, offline.combinedImage);
        offline.findViewById(R.id.submit).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection!"));
        // The unsent submission is kept in the "unsentdata" preferences as a flag and the JSON
        // with its AwDetails.
        SharedPreferences unsent = offline.getSharedPreferences("unsentdata", Context.MODE_PRIVATE);
        assertTrue(unsent.getBoolean("unsent", false));
        assertEquals("31.1048", new JSONObject(unsent.getString("json", "")).getJSONObject("AwDetails").getString("GEO_Lat"));
        assertNull(shadowOf(offline).getNextStartedActivity());
        // For a code it doesn't hold, the service answers a record whose fields are all empty, so
        // "" shows that nothing reached it.
        assertEquals("", held("2004").getString("Image1"));
    }

    private static CaptureImage open(String awcCode) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(CaptureImage.class,
                centre(CaptureImage.class, awcCode, "Centre " + awcCode)).setup().get();
    }

    //The camera app returns a photo for the place tapped (or for the capture already started)
    private static void photograph(CaptureImage capture, ImageView place) {
        if (place != null) {
            place.performClick();
        }
        // Only a camera capture intent is accepted, and its result carries a 64×48 bitmap in
        // "data".
        Intent camera = shadowOf(capture).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
    }

    private static void assertHomeOpened(CaptureImage capture) {
        Intent home = shadowOf(capture).getNextStartedActivity();
        assertEquals(ScrollingActivity.class.getName(), home.getComponent().getClassName());
        // Every extra in KEYS must reach ScrollingActivity unchanged.
        for (String key : KEYS) {
            assertEquals(capture.getIntent().getStringExtra(key), home.getStringExtra(key));
        }
    }

    private static JSONObject held(String awcCode) throws Exception {
        // These are the same four codes that hold stores, so the path names the same key the
        // service's save used.
        return call("GetAWCInfo/02/0201/11/111/" + awcCode, null).getJSONObject("ReturnAWCInforResult");
    }

    //The service holds the centre with photos 10, 20 and 30 pixels wide; returns the first
    private static String hold(String awcCode) throws Exception {
        // All fifteen fields are present because the service's save reads each one, and a missing
        // field makes it answer 400.
        JSONObject record = new JSONObject().put("DistrictCode", "02").put("ProjectCode", "0201").put("CircleCode", "11")
                .put("PanchayatCode", "111").put("AWCCode", awcCode).put("Aadhaar_No", "").put("Caption1", "")
                .put("Caption2", "").put("Caption3", "").put("GEO_Lat", "31.0").put("GEO_Long", "77.0")
                .put("AWCName", "Centre " + awcCode);
        for (int k = 1; k <= 3; k++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // k = 1, 2, 3 gives square PNGs 10, 20 and 30 pixels wide.
            ImageIO.write(new BufferedImage(10 * k, 10 * k, BufferedImage.TYPE_INT_RGB), "png", png);
            record.put("Image" + k, Base64.getEncoder().encodeToString(png.toByteArray()));
        }
        call("AwwSaveDetails", new JSONObject().put("AwDetails", record).toString());
        return record.getString("Image1");
    }

    private static int width(ImageView view) {
        Drawable drawable = view.getDrawable();
        // -1 when the view holds no BitmapDrawable, which matches none of the awaited widths, so
        // the awaits keep polling.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }
}
