/*
 * Fetches the chosen centre's children from the web service, lists them, and opens ChildDetails
 * for a tapped row. onCreate binds the adapter to childList while it is still empty and then calls
 * getChildren. The Volley response appends to that same list and notifies the adapter, so rows
 * appear only once the answer arrives. The centre's five codes come from the starting intent's
 * extras, which are also forwarded to the detail screen.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

//The children enrolled at the centre, fetched from the server; a tap shows a child's details
public class ChildrenData extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Shared by the adapter, the click handler and the response listener; it is only ever appended
     * to, so its indexes match adapter positions.
     */
    public ArrayList<ChildModels> childList = new ArrayList<>();
    public ChildAdapter childAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        childAdapter = new ChildAdapter(childList, this);
        recyclerView.setAdapter(childAdapter);
        ItemClickSupport.addTo(recyclerView, new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                ChildModels child = childList.get(position);
                Intent i = new Intent(ChildrenData.this, ChildDetails.class);
                // Forwarding the incoming extras first keeps the centre's codes and name alongside
                // the child's fields on the detail screen.
                i.putExtras(getIntent().getExtras());
                i.putExtra("child_name", child.getChildName());
                i.putExtra("child_aadhaar", child.getChildAadhaar());
                i.putExtra("dob", child.getDateOfBirth());
                i.putExtra("gender", child.getGender());
                i.putExtra("category", child.getCategory());
                i.putExtra("minority_status", child.getMinorityStatus());
                i.putExtra("specially_abled", child.getSpeciallyAbled());
                i.putExtra("consent", child.getConsent());
                startActivity(i);
            }
        });
        getChildren();
    }

    public void getChildren() {
        Bundle extras = getIntent().getExtras();
        // The codes go into the path in the order district, project, circle, panchayat, centre;
        // string concatenation turns an absent extra into the text null in the path.
        String url = "http://portal.example/Uidreport/RestServiceImpl.svc/GetChildInfo/"
                + extras.getString("districtCode") + "/" + extras.getString("projectCode") +
                "/" + extras.getString("circleCode") + "/" + extras.getString("panchayatCode") +
                "/" + extras.getString("awcCode");
        // A new request queue is made on every call; Volley runs the response and error listeners
        // on the main thread, so touching childList and the adapter there stays in step with the
        // RecyclerView.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The answer is an object whose ReturnChildInfoResult array holds one
                            // object per child; getString throws JSONException on any missing key,
                            // which ends the loop and is only printed.
                            JSONArray children = response.getJSONArray("ReturnChildInfoResult");
                            for (int i = 0; i < children.length(); i++) {
                                JSONObject child = children.getJSONObject(i);
                                ChildModels models = new ChildModels();
                                models.setChildName(child.getString("ChildName"));
                                models.setChildAadhaar(child.getString("ChildAadhaar"));
                                models.setDateOfBirth(child.getString("DOB"));
                                models.setGender(child.getString("Gender"));
                                models.setCategory(child.getString("Category"));
                                models.setMinorityStatus(child.getString("MinorityStatus"));
                                models.setSpeciallyAbled(child.getString("SpeciallyAbled"));
                                models.setConsent(child.getString("Consent"));
                                models.setAawName(child.getString("AWWName"));
                                childList.add(models);
                            }
                            // One notify after the loop redraws all the rows added by this answer.
                            childAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and server errors are only printed, and the list stays as it was.
                volleyError.printStackTrace();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
}
