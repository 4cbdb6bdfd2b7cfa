/*
 * Shared setup for the screen tests: a local web service serving children.json behind the JVM's
 * HTTP proxy properties. It also gives helpers for the chosen centre, a GPS fix, waiting on
 * answers and tapping rows. Each test class runs startService once before its tests and
 * stopService after them, so every subclass gets its own service.
 */
package revenant.com.anganwadienrollmentsystem;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import webservice.StateWebService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

//What the device and the network do for the tests of the app's screens, which extend it: the web service
//stand-in behind the proxy setting (started before them, stopped after), the centre chosen, a GPS fix,
//waiting for answers and tapping rows
public abstract class Host {
    static final String SERVICE = "http://portal.example/Uidreport/RestServiceImpl.svc/";
    /**
     * Kept parallel to the values in centre and in ChoosingCentreTest: district, project, circle,
     * panchayat, centre code, centre name.
     */
    static final String[] KEYS = {"districtCode", "projectCode", "circleCode", "panchayatCode", "awcCode", "awcName"};

    private static StateWebService service;

    @BeforeClass
    public static void startService() throws Exception {
        // 0 is passed in, and the port actually used is read back with getPort for the proxy
        // setting.
        service = new StateWebService(0, "stubs/web-service/children.json");
        // HttpURLConnection, which Volley's request queue and call both use, then sends every http
        // request, whatever its host, to the local service.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    //The centre of panchayat 111 with the given code, chosen as SettingsActivity saves it
    static Intent centre(Class<?> screen, String awcCode, String awcName) {
        String[] values = {"02", "0201", "11", "111", awcCode, awcName};
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        SharedPreferences.Editor select = RuntimeEnvironment.getApplication().getSharedPreferences("select", Context.MODE_PRIVATE).edit();
        for (int k = 0; k < KEYS.length; k++) {
            i.putExtra(KEYS[k], values[k]);
            select.putString(KEYS[k], values[k]);
        }
        // commit is synchronous, so the preferences are set before the activity under test is
        // built.
        select.commit();
        return i;
    }

    //A GPS fix on the device, with the location permission granted
    static void fix(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(application.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, idling the main
        // looper each round so Volley's main-thread delivery can run; the final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    static void tapRow(RecyclerView list, int position) {
        // A Robolectric RecyclerView has no child views until it is measured and laid out; the
        // child index equals the adapter position only while every row fits in the 480 by 800 area
        // without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(position).performClick();
    }

    //A call to the service by hand, through the proxy setting as the app's calls go
    static JSONObject call(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE + path).openConnection();
        // Setting doOutput makes HttpURLConnection send a POST; with no body the request is a GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes("UTF-8"));
        }
        // The \\A delimiter reads the whole body as one token; an empty body makes next throw.
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }
}
