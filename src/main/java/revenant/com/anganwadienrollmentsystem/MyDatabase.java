/*
 * Ships a prebuilt SQLite file from the app's assets and answers read queries down the hierarchy
 * district, project, circle, panchayat, centre. createDataBase copies the asset into the databases
 * folder once, openDataBase then opens it read-only into myDataBase, and every get method queries
 * that shared handle, so both calls must come before any query. Each level filters by the codes
 * chosen at the levels above. insertAwwRecord replaces the shared handle with a writable one
 * before it inserts.
 */
package revenant.com.anganwadienrollmentsystem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MyDatabase extends SQLiteOpenHelper {

    /**
     * The constructor overwrites this hard-coded starting value with the real databases folder,
     * and because the field is static, the latest constructed instance sets it for all instances.
     */
    private static String DB_PATH = "/data/data/revenant.com.anganwadienrollmentsystem/databases/";

    private static String DB_NAME = "awcmic.sqlite";

    private SQLiteDatabase myDataBase;

    private Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public MyDatabase(Context context) {

        // The version is 1, and onCreate and onUpgrade are empty, so the helper never builds a
        // schema and relies on the copied file already holding StateMaster, AWW and tbl_creches.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        // getDatabasePath returns the full file path, and its parent plus a slash gives the folder
        // that DB_NAME is later appended to.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     * */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        // Existence is judged only by whether the file opens read-only, and an existing file is
        // never replaced by the asset.
        if (dbExist) {
            // do nothing - database already exist
        } else {

            // By calling this method and empty database will be created into
            // the default system path
            // of your application so we are gonna be able to overwrite that
            // database with our database.
            this.getWritableDatabase();

            try {

                // A failed copy is rethrown as an Error, which handlers that catch only
                // IOException or Exception will not intercept.
                copyDataBase();

            } catch (IOException e) {

                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            // Any SQLiteException, such as one caused by a missing file, is swallowed and leaves
            // checkDB null, and that makes the method return false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {


        InputStream myInput = myContext.getAssets().open(DB_NAME);


        String outFileName = DB_PATH + DB_NAME;


        OutputStream myOutput = new FileOutputStream(outFileName);


        // Copies in 1024-byte chunks until read reports end of stream: a 2500-byte asset takes
        // writes of 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }


        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        String myPath = DB_PATH + DB_NAME;
        // The handle is read-only, so the get methods work but writes through it fail, which is
        // why insertAwwRecord reopens it as writable.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {

        // myDataBase is still null if openDataBase was never called, hence the check before
        // closing it and then the helper's own handle.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //pull all the districts and return the list
    public ArrayList<DistrictModels> getDistricts(){
        ArrayList<DistrictModels> districtList = new ArrayList<DistrictModels>();

        // DISTINCT over name and code collapses the repeated district rows in StateMaster into one
        // entry per pair, sorted by name.
        Cursor cr = myDataBase.rawQuery("SELECT distinct DistrictName,DistrictCode FROM StateMaster order by DistrictName ASC",
                null);
        // Column indexes follow the SELECT order: 0 is DistrictName and 1 is DistrictCode.
        while(cr.moveToNext()){
            String district = cr.getString(0);
            String code = cr.getString(1);
            DistrictModels mod = new DistrictModels();
            mod.setDistrictcode(code);
            mod.setDistrictName(district);
            districtList.add(mod);
        }
        cr.close();
        return districtList;
    }

    //pull all the projects and return the list
    public ArrayList<BlockModels> getBlocks(String districtCode) {
        ArrayList<BlockModels> blockList = new ArrayList<>();

        // Both the column and the argument are trimmed, so a stored " 12" matches a passed "12 ".
        // The code is bound as a parameter, and it must be non-null or trim() throws.
        Cursor cr = myDataBase.rawQuery("SELECT distinct ProjectCode,ProjectName FROM StateMaster " +
                "WHERE TRIM(DistrictCode) = ? order by ProjectName ASC", new String[]{districtCode.trim()});
        while (cr.moveToNext()){
            String projectCode = cr.getString(0);
            String projectName = cr.getString(1);
            BlockModels blockModels = new BlockModels();
            blockModels.setProjectCode(projectCode);
            blockModels.setProjectName(projectName);
            blockList.add(blockModels);
        }
        cr.close();
        return blockList;
    }

    //pull all the circles and return the list
    public ArrayList<CircleModels> getCircles(String districtCode,String projectCode) {
        ArrayList<CircleModels> circleList = new ArrayList<>();

        // Circles and the levels below them come from the AWW table, not StateMaster, and they
        // match on district and project together.
        Cursor cr = myDataBase.rawQuery("SELECT DISTINCT CircleCode,CircleName FROM AWW " +
                "WHERE TRIM(DistrictCode) = ? AND TRIM(ProjectCode) = ? order by CircleName ASC",
                new String[]{districtCode.trim(), projectCode.trim()});
        while (cr.moveToNext()){
            CircleModels circleModels = new CircleModels();
            String circleCode = cr.getString(0);
            String circleName = cr.getString(1);
            circleModels.setCircleName(circleName);
            circleModels.setCircleCode(circleCode);
            circleList.add(circleModels);
        }
        cr.close();
        return circleList;
    }

    //pull all the panchayats and return the list
    public ArrayList<PanchayatModels> getPanchayat(String districtCode,String projectCode,String circleCode) {
        ArrayList<PanchayatModels> panchayatlist = new ArrayList<>();

        Cursor cr = myDataBase.rawQuery("SELECT DISTINCT PanchayatCode,PanchayatName FROM AWW " +
                "WHERE TRIM(DistrictCode) = ? " +
                "AND TRIM(ProjectCode) = ? " +
                "AND TRIM(CircleCode) = ? " +
                "order by PanchayatName ASC",
                new String[]{districtCode.trim(), projectCode.trim(), circleCode.trim()});
        while (cr.moveToNext()){
            PanchayatModels panchayatModels = new PanchayatModels();
            String panchayatCode = cr.getString(0);
            String panchayatName = cr.getString(1);
            panchayatModels.setPanchayatName(panchayatName);
            panchayatModels.setPanchayatCode(panchayatCode);
            panchayatlist.add(panchayatModels);
        }
        cr.close();
        return panchayatlist;
    }

    public ArrayList<CrechesModels> getCrech(String district) {
        ArrayList<CrechesModels> crechList = new ArrayList<>();
        // Only the argument is trimmed here, while the stored District column is compared as it
        // is. Column 0 (SrN0) becomes the serial and column 1 the creche name.
        Cursor cr = myDataBase.rawQuery("SELECT DISTINCT SrN0,Location_Creche FROM tbl_creches where District=?",
                new String[]{district.trim()});
        while (cr.moveToNext()){
            CrechesModels models = new CrechesModels();
            String crechName = cr.getString(1);
            String crechCode = cr.getString(0);
            models.setSerial(crechCode);
            models.setCrechName(crechName);
            System.out.println("Here is our crechName"+crechName);
            System.out.println("Here is our crechCode"+crechCode);
            crechList.add(models);
        }
        cr.close();
        return crechList;
    }

    //pull all the anganwadi centres of a panchayat and return the list
    public ArrayList<AawModels> getAww(String districtCode,String projectCode,String circleCode,String
            panchayatCode) {
        ArrayList<AawModels> aawList = new ArrayList<>();

        // Column 0 is AwcName and column 1 is AwcCode, the reverse of the other lookups, and the
        // reads below follow that order.
        Cursor cr = myDataBase.rawQuery("SELECT DISTINCT AwcName,AwcCode FROM AWW " +
                "WHERE TRIM(DistrictCode) = ? " +
                "AND TRIM(ProjectCode) = ? " +
                "AND TRIM(CircleCode) = ? " +
                "AND TRIM(PanchayatCode) = ? order by PanchayatName ASC",
                new String[]{districtCode.trim(), projectCode.trim(), circleCode.trim(), panchayatCode.trim()});
        while (cr.moveToNext()){
            AawModels aawModels = new AawModels();
            String aawCode = cr.getString(1);
            String aawName = cr.getString(0);
            aawModels.setAawName(aawName);
            aawModels.setAawCode(aawCode);
            System.out.println("Here is our aawname"+aawName);
            System.out.println("Here is our aawCode"+aawCode);
            aawList.add(aawModels);
        }
        cr.close();
        return aawList;
    }


    public void insertAwwRecord(String id, String stateCode,String address, String stateName,String districtCode ,String districtName, String projectCode,
                                String projectName, String circleCode,String circleName,String awcCode,String awcName,
                                String awcType,String areaType,String accommodationStatus,String blockCode,String blockName,String panchayatCode,
                                String panchayatName,String villageCode,String villageName,String name,String aadhaar,
                                String mobile,String designation){
        // Closes the read-only handle and replaces it with a writable one, and myDataBase stays
        // writable afterwards for later queries.
        if (myDataBase != null) myDataBase.close();
        // getWritableDatabase opens the helper's file in the same folder DB_PATH points to, so
        // inserted rows appear in the data the queries read.
        myDataBase = this.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // Keys must match the AWW column names exactly, so Aadhar and AccomodationStatus keep the
        // columns' spelling rather than the parameters'.
        values.put("Id", id);
        values.put("StateCode", stateCode);
        values.put("StateName", stateName);
        values.put("DistrictCode", districtCode);
        values.put("DistrictName", districtName);
        values.put("Address",address);
        values.put("ProjectCode", projectCode);
        values.put("ProjectName", projectName);
        values.put("CircleCode", circleCode);
        values.put("CircleName", circleName);
        values.put("AwcCode", awcCode);
        values.put("AwcName", awcName);
        values.put("AwcType", awcType);
        values.put("AreaType", areaType);
        values.put("AccomodationStatus", accommodationStatus);
        values.put("BlockCode", blockCode);
        values.put("BlockName", blockName);
        values.put("PanchayatCode", panchayatCode);
        values.put("PanchayatName", panchayatName);
        values.put("VillageCode", villageCode);
        values.put("VillageName", villageName);
        values.put("Name", name);
        values.put("Aadhar", aadhaar);
        values.put("Mobile", mobile);
        values.put("Designation",designation);

        // insert returns the new row id, or -1 when the row could not be added, and the outcome is
        // only printed, never returned or thrown.
        long newRowId = myDataBase.insert("AWW", null, values);
        if(newRowId!=-1){
            System.out.println("We inserted this"+newRowId);
        }else{
            System.out.println("Null Inserted");
        }
    }


}
