/*
 * Shows one child's enrollment details, read entirely from the launching Intent's extras, with an
 * up arrow and a settings menu. Every field is a String extra copied into its TextView, except
 * category, which arrives as a code and is mapped to a label. Leaving upward starts ChildrenData
 * with the location-code extras this screen was also given and then finishes, so callers must pass
 * those codes along with the child fields.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class ChildDetails extends AppCompatActivity {

    public TextView childName,childAadhaar,dob,gender,category,minorityStatus,speciallyAbled,consent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Child Details/बाल जानकारी");
        childName = findViewById(R.id.tv_child_name);
        childAadhaar = findViewById(R.id.tv_child_aadhaar);
        dob = findViewById(R.id.child_dob);
        gender = findViewById(R.id.tv_child_gender);
        category = findViewById(R.id.tv_child_category);
        minorityStatus = findViewById(R.id.child_minority_status);
        speciallyAbled = findViewById(R.id.child_specially_abled);
        consent = findViewById(R.id.child_consent);

        childName.setText(getIntent().getExtras().getString("child_name"));
        childAadhaar.setText(getIntent().getExtras().getString("child_aadhaar"));
        dob.setText(getIntent().getExtras().getString("dob"));
        gender.setText(getIntent().getExtras().getString("gender"));
        // The category extra is a numeric code in string form: "1" maps to SC, "2" to ST, "3" to
        // OBC and "4" to OTHERS. Any other value, for example "5", matches no branch, and the
        // TextView keeps whatever text its layout set.
        String categoryReceived = getIntent().getExtras().getString("category");
        if(categoryReceived.equals("1")){
            category.setText("SC");
        }else if (categoryReceived.equals("2")){
            category.setText("ST");
        }else if(categoryReceived.equals("3")){
            category.setText("OBC");
        }else if(categoryReceived.equals("4")){
            category.setText("OTHERS");
        }

        minorityStatus.setText(getIntent().getExtras().getString("minority_status"));
        speciallyAbled.setText(getIntent().getExtras().getString("specially_abled"));
        consent.setText(getIntent().getExtras().getString("consent"));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the settings item is handled by id, so every other item, including the up arrow
        // enabled in onCreate, falls into the default branch.
        switch (id){
            case R.id.action_settings : Intent i = new Intent(ChildDetails.this,SettingsActivity.class);
                startActivity(i);
                break;
            default: Intent i1 = new Intent(ChildDetails.this,ChildrenData.class);
                // Passes the six location extras on unchanged from this screen's own Intent, so
                // ChildrenData starts with the same codes and centre name this screen received.
                i1.putExtra("districtCode",getIntent().getExtras().getString("districtCode"));
                i1.putExtra("projectCode",getIntent().getExtras().getString("projectCode"));
                i1.putExtra("circleCode",getIntent().getExtras().getString("circleCode"));
                i1.putExtra("panchayatCode",getIntent().getExtras().getString("panchayatCode"));
                i1.putExtra("awcCode",getIntent().getExtras().getString("awcCode"));
                i1.putExtra("awcName",getIntent().getExtras().getString("awcName"));
                startActivity(i1);
                // Finishing right after the start keeps this details screen off the back stack
                // once the user leaves it this way.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
