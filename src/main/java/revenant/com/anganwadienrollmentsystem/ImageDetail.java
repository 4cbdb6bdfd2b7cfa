/*
 * Full-screen view that fetches one centre's information from a remote JSON service and shows one
 * of its three Base64-encoded images. onCreate sizes the window, wires the close button and calls
 * getAwcDetails, which reads the image choice and five location codes from the extras, builds the
 * request path and queues a Volley GET. The response callback decodes the chosen image into
 * dialogImage, and every failure is only printed. The queue is created in getAwcDetails and
 * stopped in onDestroy.
 */
package revenant.com.anganwadienrollmentsystem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDetail extends AppCompatActivity {

    public ImageView dialogImage;
    public String imageString,districtCode,projectCode,circleCode,panchayatCode,awcCode;
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        // Makes the window fill the screen in both directions, whatever size the theme would
        // otherwise give it.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        dialogImage = findViewById(R.id.dialog_image);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getAwcDetails();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is assigned only in getAwcDetails, which onCreate always calls. Stopping
        // the queue halts its dispatchers, so requests still queued are not processed.
        requestQueue.stop();
    }

    public void getAwcDetails(){
        imageString = getIntent().getExtras().getString("image");
        districtCode = getIntent().getExtras().getString("districtCode");
        projectCode = getIntent().getExtras().getString("projectCode");
        circleCode = getIntent().getExtras().getString("circleCode");
        panchayatCode = getIntent().getExtras().getString("panchayatCode");
        awcCode = getIntent().getExtras().getString("awcCode");

        // The five codes are joined in a fixed order (district, project, circle, panchayat,
        // centre), inserted as-is without trimming or URL encoding.
        String url = "http://hp.gov.in/Uidreport/RestServiceImpl.svc/GetAWCInfo/" + districtCode + "/" + projectCode + "/" + circleCode + "/"+panchayatCode+"/"+awcCode;

        System.out.println(url);

        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET , url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The payload sits under ReturnAWCInforResult. A missing key throws
                            // JSONException, which the outer handler catches, so no image is set.
                            JSONObject jsonObject = response.getJSONObject("ReturnAWCInforResult");
                            try {
                                // All three image fields are read before one is chosen, so a
                                // missing Image2 or Image3 key also ends the display when Image1
                                // was asked for.
                                String aanganwadiString = jsonObject.getString("Image1");
                                String washroomString = jsonObject.getString("Image2");
                                String combinedString = jsonObject.getString("Image3");

                            /* Decode Base64 to Bitmap  */
                            if(imageString.equals("aanganwadi")) {
                                // The "image" extra "aanganwadi" selects Image1 and "washroom"
                                // selects Image2. Any other value falls through to Image3.
                                byte[] aawByte = Base64.decode(aanganwadiString.getBytes(), Base64.DEFAULT);
                                // decodeByteArray returns null when the bytes are not a decodable
                                // image, so the view is cleared instead of an exception being
                                // thrown.
                                Bitmap aawBitmap = BitmapFactory.decodeByteArray(aawByte, 0, aawByte.length);
                                dialogImage.setImageBitmap(aawBitmap);

                            }else if(imageString.equals("washroom")) {
                                byte[] washroomByte = Base64.decode(washroomString.getBytes(), Base64.DEFAULT);
                                Bitmap washroomBitmap = BitmapFactory.decodeByteArray(washroomByte, 0, washroomByte.length);
                                dialogImage.setImageBitmap(washroomBitmap);
                            }else{
                                byte[] combineByte = Base64.decode(combinedString.getBytes(), Base64.DEFAULT);
                                Bitmap combineBitmap = BitmapFactory.decodeByteArray(combineByte, 0, combineByte.length);
                                dialogImage.setImageBitmap(combineBitmap);
                            }


                            } catch (IllegalArgumentException e) {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input. Catching it here lets the response still be printed
                                // below.
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        });
        requestQueue.add(jsonObjectRequest);

    }
}
