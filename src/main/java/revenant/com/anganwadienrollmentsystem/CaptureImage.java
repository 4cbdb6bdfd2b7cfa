/*
 * Lets a worker photograph a centre, its washroom and both together, tag them with the device's
 * last known location, and save them to a remote service, or view what the service already holds.
 * onCreate reads the selected district, project, circle, panchayat and centre codes from the
 * "select" preferences and then calls getAwcDetails. Its reply sets alreadyExists and fills the
 * three ImageViews and the stored Base64 strings, and that flag decides whether tapping an image
 * opens ImageDetail or the camera. onMapReady fills Latitude and Longitude, and onActivityResult
 * fills the bitmaps one, two and three. submit either posts the details record to AwwSaveDetails
 * and, only after a successful reply, sends each image through sendImage, or, when offline, keeps
 * the record in the "unsentdata" preferences. Volley and the location task deliver their callbacks
 * on the main thread, so all shared fields are written and read there.
 */
package revenant.com.anganwadienrollmentsystem;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureImage extends AppCompatActivity implements OnMapReadyCallback {
    //Request Integers for the three images
    private static final int AANGANWADI_REQUEST = 100;
    private static final int WASHROOM_REQUEST = 200;
    private static final int COMBINED_REQUEST = 300;

    //Booleans marking whether a network connection is available and whether data already exists on the server
    public boolean isNetworkAvailable;
    /**
     * Stays false until getAwcDetails gets a reply whose Image1 is non-empty. While it is false,
     * image taps open the camera and submit takes the new-record path; while true, taps open
     * ImageDetail and submit asks before overwriting.
     */
    public boolean alreadyExists = false;

    private GoogleMap mMap; //The map
    public ImageView aanganwadiImage, washroomImage, combinedImage;
    public TextView latitude, longitude, awcName;
    /**
     * Latitude and Longitude are written from two sources: the location callback in onMapReady and
     * the GEO_Lat/GEO_Long fields read by getAwcDetails. Whichever reply arrives last wins, and
     * both stay null if neither arrives.
     */
    public String Latitude, Longitude, caption;
    /**
     * aadhaar is read from the "login" preferences each time submit builds a record, not in
     * onCreate.
     */
    public String aadhaar, districtCode, projectCode, circleCode, panchayatCode, awcCode;
    //Captured images: aanganwadi, washroom and combined
    public Bitmap one, two, three;
    /**
     * Base64 text of the images held by the service, empty until getAwcDetails finds a record. The
     * overwrite path of submit sends these for any slot whose bitmap is still null.
     */
    public String aanganwadiString = "", washroomString = "", combinedString = "";
    /**
     * Created only on the online new-record path of submit, right after its request is queued, and
     * dismissed by that request's success and error callbacks.
     */
    public ProgressDialog dialog;
    /**
     * One queue shared by getAwcDetails, submit and sendImage; it must be created before
     * getAwcDetails runs at the end of onCreate.
     */
    public RequestQueue requestQueue;
    /**
     * Wires the screen in a fixed order. The queue and the five selection codes must be ready
     * before getAwcDetails builds its URL from them, and the ImageViews must be found before its
     * reply can fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_image);

        // Enables the up arrow; pressing it reaches the default case of onOptionsItemSelected,
        // which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //initialise the requestQueue for requests and awcName textView
        requestQueue = Volley.newRequestQueue(this);
        awcName = findViewById(R.id.tv_awcName);

        //get the map Fragment and get an aynchronous configuration
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, so the location can arrive after the user has already started
        // capturing photos.
        mapFragment.getMapAsync(this);

        // Missing keys default to empty strings, so with no saved selection the lookup URL ends in
        // five empty segments, as in .../GetAWCInfo/////.
        SharedPreferences settings = getSharedPreferences("select",MODE_PRIVATE);

        //Set the awcName and SelectedStates details from the saved preferences
        awcName.setText(settings.getString("awcName", ""));
        districtCode = settings.getString("districtCode","");
        projectCode = settings.getString("projectCode", "");
        circleCode = settings.getString("circleCode","");
        panchayatCode = settings.getString("panchayatCode","");
        awcCode = settings.getString("awcCode","");

        //Get the ImageViews
        aanganwadiImage = findViewById(R.id.aanganwadi_image);
        washroomImage = findViewById(R.id.washroom_image);
        getSupportActionBar().setTitle("Capture Image/\u091b\u0935\u093f\u0932 \u0932\u0947");
        latitude = findViewById(R.id.tv_lat);
        longitude = findViewById(R.id.tv_long);

        //Initialise CombinedImage ImageView
        combinedImage = findViewById(R.id.combined_image);
        // Must stay after the code reads above: called earlier, string concatenation would put the
        // text "null" into every segment, as in .../GetAWCInfo/null/null/null/null/null.
        getAwcDetails();

        //OnClickListener for the ImageViews
        // 3 of them to capture the other 3 images
        aanganwadiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same tap either shows the stored server copy or captures a new photo. Until
                // getAwcDetails gets its reply, alreadyExists is still false, so an early tap
                // opens the camera even for a centre that has a record.
                if (alreadyExists) {
                    //Open an Intent to show the already existing image
                    Intent i = new Intent(CaptureImage.this, ImageDetail.class);
                    // The "image" extra names the picture to show, and the five codes repeat the
                    // selection read from preferences in onCreate.
                    i.putExtra("image", "aanganwadi");
                    i.putExtra("districtCode", districtCode);
                    i.putExtra("projectCode", projectCode);
                    i.putExtra("circleCode", circleCode);
                    i.putExtra("panchayatCode", panchayatCode);
                    i.putExtra("awcCode", awcCode);
                    System.out.println("Here is the Aanganwadi String");
                    startActivity(i);
                } else
                    captureImageOne(getCurrentFocus());
            }
        });
        washroomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alreadyExists) {
                    Intent i = new Intent(CaptureImage.this, ImageDetail.class);
                    i.putExtra("image", "washroom");
                    i.putExtra("districtCode", districtCode);
                    i.putExtra("projectCode", projectCode);
                    i.putExtra("circleCode", circleCode);
                    i.putExtra("panchayatCode", panchayatCode);
                    i.putExtra("awcCode", awcCode);
                    startActivity(i);
                } else
                    captureImageTwo(getCurrentFocus());
            }
        });
        combinedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alreadyExists) {
                    //Open an intent to display the already existing image in full screen view
                    Intent i = new Intent(CaptureImage.this, ImageDetail.class);
                    // A later putExtra with the same "image" key replaces this value, so
                    // ImageDetail receives "combined", not "aanganwadi".
                    i.putExtra("image", "aanganwadi");
                    i.putExtra("districtCode", districtCode);
                    i.putExtra("projectCode", projectCode);
                    i.putExtra("circleCode", circleCode);
                    i.putExtra("panchayatCode", panchayatCode);
                    i.putExtra("awcCode", awcCode);
                    i.putExtra("image", "combined");
                    startActivity(i);
                } else
                    captureImageThree(getCurrentFocus());
            }
        });
    }

    //Methods executed after the GUI is rendered
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate and add menu items to the toolbar from the menu xml file
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }

    //Respond to item clicked in the menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                //Go to the settings Activity
                Intent i = new Intent(this, SettingsActivity.class);
                startActivity(i);
                break;

            //Default code will be to go the parent activity since
            //activity only has home button up
            default:
                // Every item other than settings, including the home-as-up arrow, finishes this
                // activity; super is still called afterwards for every item, settings included.
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    //On map ready configuration
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Location is shown only when fine or coarse location permission is already granted. With
        // neither, the map is kept and nothing more happens, because no permission request is made
        // here.
        mMap = googleMap;

        //Check Location permissions
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // When canGetLocation returns false, only the settings alert is shown, and this path
            // never sets Latitude or Longitude.
            GpsTracker gpsTracker = new GpsTracker(this);

            //Show the location only if GpsTracker can get it
            if (gpsTracker.canGetLocation()) {
                //Enable MyLocation button on the map
                mMap.setMyLocationEnabled(true);
                FusedLocationProviderClient mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                // Turns on the map's own locate-me button on top of the blue location dot enabled
                // just above.
                mMap.getUiSettings().setMyLocationButtonEnabled(true);

                //Get the current location of the device
                final Task locationResult = mFusedLocationProviderClient.getLastLocation();

                //Get the current location and the latitude and longitude
                locationResult.addOnCompleteListener(this, new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        // getLastLocation can succeed with a null result when the device has no
                        // cached fix, so both checks are needed before the cast.
                        if (task.isSuccessful() && task.getResult() != null) {
                            Location mLastKnownLocation = (Location) task.getResult();
                            // Centres the map at zoom 15. String.valueOf keeps the double's full
                            // text, so 25.5941 becomes "25.5941", and that same text appears on
                            // screen and is later sent as GEO_Lat.
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude()), 15));
                            Latitude = String.valueOf(mLastKnownLocation.getLatitude());
                            Longitude = String.valueOf(mLastKnownLocation.getLongitude());
                            //Display Latitude Longitude on the activity
                            latitude.setText(Latitude);
                            longitude.setText(Longitude);
                        }
                    }
                });
            } else {
                gpsTracker.showSettingsAlert();
            }
        }
    }

    //onClick handling
    //Camera Intents for all the 3 images
    public void captureImageOne(View v) {
        // No output URI is given, so the camera app returns only a small thumbnail in the "data"
        // extra, which onActivityResult reads. The View argument is not used.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, AANGANWADI_REQUEST);
    }

    public void captureImageTwo(View v) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, WASHROOM_REQUEST);
    }

    public void captureImageThree(View v) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, COMBINED_REQUEST);
    }

    //Pass back the image to the activity, store it in bitmap, display it in imageView and change the scale
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture, meaning any result other than RESULT_OK, leaves the previous bitmap
        // and view untouched. Each accepted thumbnail is stretched to 200 by 200 whatever its
        // aspect ratio. caption records the slot as "001", "002" or "003", the same codes that
        // submit passes to sendImage as ImageType.
        if (requestCode == AANGANWADI_REQUEST && resultCode == RESULT_OK) {
            one = Bitmap.createScaledBitmap((Bitmap) data.getExtras().get("data"), 200, 200, true);
            aanganwadiImage.setImageBitmap(one);
            aanganwadiImage.setScaleType(ImageView.ScaleType.FIT_XY);
            caption = "001";
            System.out.println("aaw image is here" + washroomString);
        } else if (requestCode == WASHROOM_REQUEST && resultCode == RESULT_OK) {
            caption = "002";
            two = Bitmap.createScaledBitmap((Bitmap) data.getExtras().get("data"), 200, 200, true);
            washroomImage.setImageBitmap(two);
            washroomImage.setScaleType(ImageView.ScaleType.FIT_XY);
            System.out.println("wash image is here" + washroomString);
        } else if (requestCode == COMBINED_REQUEST && resultCode == RESULT_OK) {
            caption = "003";
            three = Bitmap.createScaledBitmap((Bitmap) data.getExtras().get("data"), 200, 200, true);
            combinedImage.setImageBitmap(three);
            combinedImage.setScaleType(ImageView.ScaleType.FIT_XY);
            System.out.println("kudu image is here" + washroomString);
        }
    }

    //Upload image in a POST, StringRequest
    private void uploadImage() {
        //You can upload the images into server with the help of volley,
        // by converting the images into "string" as below.
        String url = "http://portal.example/Uidreport/RestServiceImpl.svc/RestServiceImpl.svc/GetAWCInfo/" + districtCode + "/" + projectCode + "/" + circleCode + "/" + panchayatCode + "/" + awcCode;
        // Posts form parameters built by getParams to a GetAWCInfo URL carrying the five codes;
        // both listeners ignore the outcome.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String s) {
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Hashtable rejects null values, so this relies on the two strings being non-null.
                // They start as "" and are only ever assigned from JSONObject.getString results,
                // which are never null.
                Map<String, String> params = new Hashtable<String, String>();
                //Adding parameters
                params.put("Image1", aanganwadiString);
                params.put("Image2", combinedString);
                System.out.println("Here are our params" + params);
                //returning parameters
                return params;
            }
        };

        //Creating a Request Queue
        final RequestQueue requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    //Check if data already exists on the server
    //If it does, get all the data including images and set the imageviews to the corresponding images
    public void getAwcDetails() {
        // Looks up the centre by the five codes given as path segments. A reply without
        // ReturnAWCInforResult or Image1 throws JSONException, which is only printed, so
        // alreadyExists stays false.
        String url = "http://portal.example/Uidreport/RestServiceImpl.svc/GetAWCInfo/"
                + districtCode + "/" + projectCode +
                "/" + circleCode + "/" + panchayatCode +
                "/" + awcCode;
        System.out.println(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    //Inspecting response attributes
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            JSONObject awcInfo = response.getJSONObject("ReturnAWCInforResult");

                            // An empty Image1 alone decides that no record exists, whatever Image2
                            // and Image3 hold.
                            if (awcInfo.getString("Image1").equals("")) {
                                alreadyExists = false;

                            } else {
                                try {
                                    // The flag is set before the other reads. If Image2, Image3 or
                                    // a GEO field is missing, the JSONException caught below
                                    // leaves alreadyExists true with only some of the strings
                                    // replaced.
                                    alreadyExists = true;
                                    aanganwadiString = awcInfo.getString("Image1");
                                    washroomString = awcInfo.getString("Image2");
                                    combinedString = awcInfo.getString("Image3");
                                    Latitude = awcInfo.getString("GEO_Lat");
                                    Longitude = awcInfo.getString("GEO_Long");

                                    // Base64.decode throws IllegalArgumentException on malformed
                                    // text, which stops the remaining views from being set but
                                    // keeps the strings already assigned. BitmapFactory returns
                                    // null for bytes that are not an image, and that clears the
                                    // view instead of failing.
                                    byte[] aawByte = Base64.decode(aanganwadiString.getBytes(), Base64.DEFAULT);
                                    final Bitmap aawBitmap = BitmapFactory.decodeByteArray(aawByte, 0, aawByte.length);
                                    aanganwadiImage.setImageBitmap(aawBitmap);

                                    aanganwadiImage.setScaleType(ImageView.ScaleType.FIT_XY);

                                    byte[] washroomByte = Base64.decode(washroomString.getBytes(), Base64.DEFAULT);
                                    final Bitmap washroomBitmap = BitmapFactory.decodeByteArray(washroomByte, 0, washroomByte.length);
                                    washroomImage.setImageBitmap(washroomBitmap);

                                    washroomImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                    byte[] combineByte = Base64.decode(combinedString.getBytes(), Base64.DEFAULT);
                                    final Bitmap combineBitmap = BitmapFactory.decodeByteArray(combineByte, 0, combineByte.length);
                                    combinedImage.setImageBitmap(combineBitmap);
                                    combinedImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        System.out.println(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            //Check for error response code
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        });

        //Setting request queue
        requestQueue.add(jsonObjectRequest);
    }

    //Called when Submit button is pressed
    //If already a result exists, it will be updated with current data
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void submit(View v) throws JSONException, UnsupportedEncodingException {

        // Tests the coordinates shown on screen, which only the location callback writes; "0.0" in
        // either one stops the submission. Otherwise there are three outcomes: confirm and
        // overwrite an existing record, send a new record now, or save it for later when offline.
        if (latitude.getText().equals("0.0") | longitude.getText().equals("0.0")) {
            Toast.makeText(this, "Location fetched is invalid! Please turn on your GPS in location settings", Toast.LENGTH_SHORT).show();
        } else {
            //Overwrite confirmation dialog box
            try {
                // When a server record exists, nothing is sent until the user picks Yes; the whole
                // send runs inside that handler.
                if (this.alreadyExists == true) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Data already exists").setMessage("Do you want to overwrite?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Each stream starts with 100 bytes of capacity and grows as
                                    // the JPEG data is written.
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream(100);
                                    ByteArrayOutputStream baos1 = new ByteArrayOutputStream(100);
                                    ByteArrayOutputStream baos2 = new ByteArrayOutputStream(100);
                                    //A photo not taken anew is sent as the service holds it
                                    if (one != null) one.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                                    // CaptureImage.this is needed to reach the field because the
                                    // local final strings shadow it. For example, if only the
                                    // washroom was retaken, Image1 and Image3 reuse the server's
                                    // Base64 text and only Image2 is freshly encoded at quality
                                    // 70.
                                    final String aanganwadiString = one != null ? Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT) : CaptureImage.this.aanganwadiString;
                                    if (two != null) two.compress(Bitmap.CompressFormat.JPEG, 70, baos1);
                                    final String washroomString = two != null ? Base64.encodeToString(baos1.toByteArray(), Base64.DEFAULT) : CaptureImage.this.washroomString;
                                    if (three != null) three.compress(Bitmap.CompressFormat.JPEG, 70, baos2);
                                    final String combinedString = three != null ? Base64.encodeToString(baos2.toByteArray(), Base64.DEFAULT) : CaptureImage.this.combinedString;
                                    // On this path the centre name, and on success the codes for
                                    // the next screen, come from the "select" preferences, whereas
                                    // the new-record path reads them from the launching intent's
                                    // extras.
                                    final SharedPreferences settings = getSharedPreferences("select", MODE_PRIVATE);
                                    aadhaar = getSharedPreferences("login", MODE_PRIVATE).getString("aadhaarnumber", ""); // Getting string value
                                    String url = "http://portal.example/Uidreport/RestServiceImpl.svc/AwwSaveDetails";
                                    //Using accumulate to construct json objects
                                    System.out.println("THis is the final url " + url);
                                    // The record itself carries empty Image1 to Image3; the
                                    // pictures go separately through sendImage once the service
                                    // accepts the record.
                                    final JSONObject data = new JSONObject();
                                    try {
                                        //using put to put the JSON objects in the desired order
                                        data.put("DistrictCode", districtCode);
                                        data.put("ProjectCode", projectCode);
                                        data.put("CircleCode", circleCode);
                                        data.put("PanchayatCode", panchayatCode);
                                        data.put("AWCCode", awcCode);
                                        data.put("Aadhaar_No", aadhaar);
                                        data.put("Caption1", "Aanganwadi Image");
                                        data.put("Caption2", "Washroom Image");
                                        data.put("Caption3", "Combined Image");
                                        data.put("GEO_Lat", Latitude);
                                        data.put("GEO_Long", Longitude);
                                        data.put("AWCName", settings.getString("awcName", ""));
                                        data.put("Image1", "");
                                        data.put("Image2", "");
                                        data.put("Image3", "");


                                        System.out.println(data);

                                        //Putting all JSON objects within an overall JSON object
                                        final JSONObject finalData = new JSONObject();
                                        // A single accumulate into a fresh object stores data
                                        // directly under AwDetails, the same as put would; a
                                        // second accumulate on the same key would turn the value
                                        // into an array.
                                        finalData.accumulate("AwDetails", data); //Making JSON object (AwDetails is the required parameter)

                                        //POST request to send the JSONObject sather than a parameter
                                        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, finalData,
                                                new Response.Listener<JSONObject>() {
                                                    //Inspecting response attributes of JSONObject
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        try {
                                                            System.out.println(response);
                                                            // A reply without InsertdataResult throws
                                                            // JSONException, which shows the Snackbar instead of
                                                            // sending the images or moving to ScrollingActivity.
                                                            String s = response.getString("InsertdataResult");
                                                            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                                                            Intent i = new Intent(CaptureImage.this, ScrollingActivity.class);
                                                            i.putExtra("districtCode", settings.getString("districtCode", ""));
                                                            i.putExtra("projectCode", settings.getString("projectCode", ""));
                                                            i.putExtra("circleCode", settings.getString("circleCode", ""));
                                                            i.putExtra("panchayatCode", settings.getString("panchayatCode", ""));
                                                            i.putExtra("awcCode", settings.getString("awcCode", ""));
                                                            i.putExtra("awcName", settings.getString("awcName", ""));
                                                            // The three image posts are only queued here. Their
                                                            // replies are just logged, so ScrollingActivity
                                                            // opens without waiting for them, and a failed image
                                                            // post is not reported to the user.
                                                            sendImage("001", aanganwadiString);
                                                            sendImage("002", washroomString);
                                                            sendImage("003", combinedString);
                                                            startActivity(i);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Failed to connect to Server", Snackbar.LENGTH_LONG);
                                                            snackbar.show();
                                                        }
                                                    }
                                                }, new Response.ErrorListener() {
                                            @Override
                                            //Inspecting error response
                                            public void onErrorResponse(VolleyError volleyError) {
                                                // This function will be called only if
                                                // there is any error while making request
                                                volleyError.printStackTrace();

                                                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        //Actually adding the request to the requestQueue
                                        requestQueue.add(jsonObjectRequest);


                                    } catch (JSONException e1) {
                                    }
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    // The dialog cannot be dismissed by tapping outside it, so the user must
                    // choose Yes or No.
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {


                    // Re-tests the field values, which may have come from the server record rather
                    // than the screen. With & the send is skipped only when both are "0.0"; for
                    // example "0.0" with "85.1" still proceeds. A null Latitude throws
                    // NullPointerException into the catch below.
                    if (!(Latitude.equals("0.0") & Longitude.equals("0.0"))) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream(100);
                        ByteArrayOutputStream baos1 = new ByteArrayOutputStream(100);
                        ByteArrayOutputStream baos2 = new ByteArrayOutputStream(100);
                        // All three bitmaps are required here. Any still-null one throws
                        // NullPointerException before a request is built, and the catch reports
                        // the missing images.
                        one.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        final String aanganwadiString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                        two.compress(Bitmap.CompressFormat.JPEG, 70, baos1);
                        final String washroomString = Base64.encodeToString(baos1.toByteArray(), Base64.DEFAULT);
                        three.compress(Bitmap.CompressFormat.JPEG, 70, baos2);
                        final String combinedString = Base64.encodeToString(baos2.toByteArray(), Base64.DEFAULT);
                        // Because the encoding above already dereferenced one, two and three, the
                        // offline branch below is only ever reached with all three present.
                        isNetworkAvailable = checkInternetConnection();
                        if (isNetworkAvailable == true) {
                            final SharedPreferences settings = getSharedPreferences("login", MODE_PRIVATE);
                            aadhaar = settings.getString("aadhaarnumber", ""); // Getting string value
                            String url = "http://portal.example/Uidreport/RestServiceImpl.svc/AwwSaveDetails";
                            //Using accumulate to construct json objects
                            System.out.println("THis is the final url " + url);
                            JSONObject data = new JSONObject();

                            //using put to put the JSON objects in the desired order
                            data.put("DistrictCode", districtCode);
                            data.put("ProjectCode", projectCode);
                            data.put("CircleCode", circleCode);
                            data.put("PanchayatCode", panchayatCode);
                            data.put("AWCCode", awcCode);
                            data.put("Aadhaar_No", aadhaar);
                            data.put("Caption1", "Aanganwadi Image");
                            data.put("Caption2", "Washroom Image");
                            data.put("Caption3", "Combined Image");
                            data.put("GEO_Lat", Latitude);
                            data.put("GEO_Long", Longitude);
                            // Requires this activity to be started with extras holding awcName.
                            // Without extras, getExtras() returns null, and the
                            // NullPointerException lands in the catch with the missing-images
                            // toast.
                            data.put("AWCName", getIntent().getExtras().getString("awcName"));
                            data.put("Image1", "");
                            data.put("Image2", "");
                            data.put("Image3", "");
                            System.out.println(data);

                            //Putting all JSON objects within an overall JSON object
                            final JSONObject finalData = new JSONObject();
                            // The request body has the form {"AwDetails": {...}}, the same shape
                            // the overwrite path sends.
                            finalData.accumulate("AwDetails", data); //Making JSON object (AwDetails is the required parameter)
                            System.out.println(finalData);

                            //POST request to send the JSONObject sather than a parameter
                            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, finalData,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        //Inspecting response attributes of JSONObject
                                        public void onResponse(JSONObject response) {
                                            try {
                                                System.out.println(response);
                                                // dialog is non-null here. Volley delivers responses
                                                // on the main thread, and that thread is still
                                                // inside submit when the dialog is assigned just
                                                // after the add below.
                                                dialog.dismiss();
                                                String s = response.getString("InsertdataResult");
                                                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                                                Intent i = new Intent(CaptureImage.this, ScrollingActivity.class);
                                                // Codes for the next screen come from this
                                                // activity's own launching extras, so they must have
                                                // been passed in alongside awcName.
                                                i.putExtra("districtCode", getIntent().getExtras().getString("districtCode"));
                                                i.putExtra("projectCode", getIntent().getExtras().getString("projectCode"));
                                                i.putExtra("circleCode", getIntent().getExtras().getString("circleCode"));
                                                i.putExtra("panchayatCode", getIntent().getExtras().getString("panchayatCode"));
                                                i.putExtra("awcCode", getIntent().getExtras().getString("awcCode"));
                                                i.putExtra("awcName", getIntent().getExtras().getString("awcName"));
                                                sendImage("001", aanganwadiString);
                                                sendImage("002", washroomString);
                                                sendImage("003", combinedString);
                                                startActivity(i);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                dialog.dismiss();
                                                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Failed to connect to Server", Snackbar.LENGTH_LONG);
                                                snackbar.show();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                //Inspecting error response
                                public void onErrorResponse(VolleyError volleyError) {
                                    // This function will be called only if
                                    // there is any error while making request
                                    volleyError.printStackTrace();
                                    dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                                }
                            });
                            //Actually adding the request to the requestQueue
                            requestQueue.add(jsonObjectRequest);
                            // Created after the request is queued, yet still ready before any
                            // callback, because callbacks cannot run until submit returns to the
                            // main loop. setCancelable(false) keeps it on screen until a callback
                            // dismisses it.
                            dialog = new ProgressDialog(this);
                            dialog.setTitle("Loading");
                            dialog.setMessage("Please Wait");
                            dialog.setCancelable(false);
                            dialog.show();
                        } else if (alreadyExists || !one.equals(null) || !two.equals(null) || !three.equals(null)) {
                            //If there is no internet connection or the data already exists
                            //do not send anything to server
                            ByteArrayOutputStream baoss = new ByteArrayOutputStream(100);
                            // Reaching this branch means one, two and three were already
                            // compressed above, so none is null and !one.equals(null) is true. The
                            // branch therefore runs whenever checkInternetConnection returned
                            // false. These encodings use full quality 100.
                            one.compress(Bitmap.CompressFormat.JPEG, 100, baoss);
                            String s = Base64.encodeToString(baoss.toByteArray(), Base64.DEFAULT);

                            ByteArrayOutputStream baoss1 = new ByteArrayOutputStream(100);
                            two.compress(Bitmap.CompressFormat.JPEG, 100, baoss1);
                            String s1 = Base64.encodeToString(baoss1.toByteArray(), Base64.DEFAULT);

                            ByteArrayOutputStream baoss2 = new ByteArrayOutputStream(100);
                            three.compress(Bitmap.CompressFormat.JPEG, 100, baoss2);
                            String s2 = Base64.encodeToString(baoss2.toByteArray(), Base64.DEFAULT);

                            final SharedPreferences settings = getSharedPreferences("login", MODE_PRIVATE);
                            aadhaar = settings.getString("aadhaarnumber", ""); // Getting string value
                            String url = "http://portal.example/Uidreport/RestServiceImpl.svc/AwwSaveDetails/" + districtCode + "/" + projectCode + "/" + circleCode + "/" + panchayatCode + "/" + awcCode;
                            //Using accumulate to construct json objects
                            System.out.println("THis is the final url " + url);
                            JSONObject data = new JSONObject();
                            data.put("Aadhaar_No", aadhaar);
                            data.put("Caption1", "Aanganwadi Image");
                            data.put("Caption2", "Washroom Image");
                            data.put("Caption3", "Combined Image");
                            data.put("GEO_Lat", Latitude);
                            data.put("GEO_Long", Longitude);
                            // The nested copy is a snapshot taken through toString, so it holds
                            // the six keys put so far but not AWCName, which is added on the next
                            // line.
                            data.put("Aww_Save_Details", new JSONObject(data.toString()));
                            data.put("AWCName", getIntent().getExtras().getString("awcName"));

                            System.out.println(data);

                            //Putting all JSON objects within an overall JSON object
                            final JSONObject finalData = new JSONObject();
                            finalData.accumulate("AwDetails", data); //Making JSON object

                            // Here the image keys sit beside AwDetails in the top-level object,
                            // whereas the online requests put them inside AwDetails.
                            finalData.put("Image1", "dasdsad");
                            finalData.put("Image2", "dasdsa");
                            finalData.put("Image3", "asdas");

                            //Storing JSON object as a string
                            SharedPreferences sp = getSharedPreferences("unsentdata", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            // commit writes synchronously and overwrites any earlier "json", so
                            // only the latest unsent record is kept, marked by unsent set to true.
                            editor.putBoolean("unsent", true);
                            editor.putString("json", finalData.toString());
                            editor.commit();
                            Toast.makeText(getApplicationContext(), "No internet connection! data has been saved and will be uploaded when internet is available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Toast.makeText(this, "Please capture all three images", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Checking internet connection
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        boolean isConnected = false;
        // Reports connected if either the mobile or the Wi-Fi network is connected or connecting.
        // For example, mobile DISCONNECTED with Wi-Fi CONNECTED returns true because the first
        // test wins.
        ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        //A device without a mobile radio, such as a Wi-Fi-only tablet, has no network info for it
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobile == null ? NetworkInfo.State.DISCONNECTED : mobile.getState();
        NetworkInfo.State wifiState = wifi == null ? NetworkInfo.State.DISCONNECTED : wifi.getState();

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTED) {

            isConnected = true;
        } else if (
                //If there is no connection take it in either type
                mobileState == NetworkInfo.State.DISCONNECTED ||
                        wifiState == NetworkInfo.State.DISCONNECTED) {
            //if not connected notify user
            Toast.makeText(this, " Not Connected ", Toast.LENGTH_LONG).show();
            isConnected = false;
        }

        // Other state pairs, such as SUSPENDED or UNKNOWN on both networks, fall through both
        // tests and return false without the toast.
        return isConnected;
    }

    //Method to send the images to server by making JSON string
    private void sendImage(final String caption, final String imageString) {

        System.out.println(caption);
        // Wraps the five codes, the slot code in ImageType and the Base64 text in ImageInfo under
        // ImageDetails, then posts the result to GetImage. submit passes "001" for the aanganwadi
        // image, "002" for the washroom and "003" for the combined image.
        JSONObject jsonObject = new JSONObject();
        JSONObject finalData = new JSONObject();

        try {
            jsonObject.put("DistrictCode", districtCode);
            jsonObject.put("ProjectCode", projectCode);
            jsonObject.put("AwcCode", awcCode);
            jsonObject.put("CircleCode", circleCode);
            jsonObject.put("PanchayatCode", panchayatCode);
            jsonObject.put("ImageType", caption);
            jsonObject.put("ImageInfo", imageString);
            // As with AwDetails, a single accumulate on an empty object stores jsonObject directly
            // rather than as an array.
            finalData.accumulate("ImageDetails", jsonObject);
            System.out.println(finalData + "\n");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://portal.example/Uidreport/RestServiceImpl.svc/GetImage";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, finalData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println(response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                    }
                });


        // Uses the shared queue. The three calls from submit are separate requests that Volley may
        // run in parallel, so their replies can arrive in any order.
        requestQueue.add(jsonObjectRequest);
    }
}
