/*
 * Shows the chosen centre's name and opens either the capture screen or the children list. Both
 * buttons go through open, which forwards every extra received, so the six keys SettingsActivity
 * sets reach the next screen unchanged.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

//The centre's home: opens the capture screen and the children list with the centre's codes
public class ScrollingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the layout is set, the centre's name is read from the extras; the starting intent
        // must carry extras, as SettingsActivity's does, since getExtras returns null for an
        // intent with none.
        setContentView(R.layout.activity_scrolling);
        ((TextView) findViewById(R.id.tv_awcName)).setText(getIntent().getExtras().getString("awcName"));

        findViewById(R.id.capture_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(CaptureImage.class);
            }
        });
        findViewById(R.id.children).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ChildrenData.class);
            }
        });
    }

    private void open(Class<?> screen) {
        Intent i = new Intent(this, screen);
        i.putExtras(getIntent().getExtras());
        startActivity(i);
    }
}
