/*
 * Leads the user down five lists from the bundled database, using one RecyclerView whose adapter
 * is replaced at each step, and saves the centre finally chosen. onCreate opens the database and
 * shows the districts. Each tap goes through select, which records the tapped row's code, queries
 * the next level filtered by all codes chosen so far, and bumps level. A tap at the centre level
 * writes the six values to the select preferences and starts ScrollingActivity with them.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

//Choice of the centre: district, project, circle, panchayat and then the centre itself
public class SettingsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public MyDatabase myDatabase;
    //0 to 4: the list shown is of districts, projects, circles, panchayats or centres
    public int level = 0;
    /**
     * Filled one by one as the user goes down; each later query needs all of the earlier codes.
     */
    public String districtCode, projectCode, circleCode, panchayatCode;
    /**
     * The lists stay in fields because select uses the tapped position as an index into the list
     * of the current level.
     */
    public ArrayList<DistrictModels> districtList;
    public ArrayList<BlockModels> blockList;
    public ArrayList<CircleModels> circleList;
    public ArrayList<PanchayatModels> panchayatList;
    public ArrayList<AawModels> aawList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        myDatabase = new MyDatabase(this);
        try {
            // createDataBase must run before openDataBase; an IOException from it is rethrown as
            // an Error, which crashes the activity.
            myDatabase.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        myDatabase.openDataBase();

        districtList = myDatabase.getDistricts();
        recyclerView.setAdapter(new DistrictAdapter(districtList));
        ItemClickSupport.addTo(recyclerView, new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                select(position);
            }
        });
    }

    //Show the next list for the row tapped; a tapped centre is saved and its home opened
    public void select(int position) {
        // With the bundled data, tapping row 1 at each level picks district 02, project 0201,
        // circle 11 and panchayat 111, and then the centres are shown.
        switch (level) {
            case 0:
                districtCode = districtList.get(position).getDistrictcode();
                blockList = myDatabase.getBlocks(districtCode);
                recyclerView.setAdapter(new BlockAdapter(blockList));
                break;
            case 1:
                projectCode = blockList.get(position).getProjectCode();
                circleList = myDatabase.getCircles(districtCode, projectCode);
                recyclerView.setAdapter(new CircleAdapter(circleList));
                break;
            case 2:
                circleCode = circleList.get(position).getCircleCode();
                panchayatList = myDatabase.getPanchayat(districtCode, projectCode, circleCode);
                recyclerView.setAdapter(new PanchayatAdapter(panchayatList));
                break;
            case 3:
                panchayatCode = panchayatList.get(position).getPanchayatCode();
                aawList = myDatabase.getAww(districtCode, projectCode, circleCode, panchayatCode);
                recyclerView.setAdapter(new AawAdapter(aawList));
                break;
            default:
                AawModels centre = aawList.get(position);
                Intent i = new Intent(this, ScrollingActivity.class);
                i.putExtra("districtCode", districtCode);
                i.putExtra("projectCode", projectCode);
                i.putExtra("circleCode", circleCode);
                i.putExtra("panchayatCode", panchayatCode);
                i.putExtra("awcCode", centre.getAawCode());
                i.putExtra("awcName", centre.getAawName());
                // Every extra is a string, so each is saved under its own key, and the preferences
                // hold the same six values as the intent.
                SharedPreferences.Editor editor = getSharedPreferences("select", MODE_PRIVATE).edit();
                for (String key : i.getExtras().keySet()) {
                    editor.putString(key, i.getStringExtra(key));
                }
                // commit writes synchronously, so the choice is stored before the home screen
                // starts.
                editor.commit();
                startActivity(i);
                // Returning here skips the increment, so level stays at the centre list, and
                // another centre tapped later is saved over the first.
                return;
        }
        level++;
    }

    @Override
    protected void onDestroy() {
        myDatabase.close();
        super.onDestroy();
    }
}
