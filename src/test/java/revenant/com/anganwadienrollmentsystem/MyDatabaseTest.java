/*
 * Checks the bundled database through MyDatabase. Each level's rows come back sorted by name and
 * filtered by the codes given, and unknown codes give empty lists. A centre that is inserted
 * survives closing and reopening the database. Every test opens the database the way
 * SettingsActivity does, with createDataBase followed by openDataBase.
 */
package revenant.com.anganwadienrollmentsystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    private MyDatabase database;

    @Before
    public void openBundledDatabase() throws Exception {
        database = open();
    }

    private static MyDatabase open() throws Exception {
        MyDatabase database = new MyDatabase(RuntimeEnvironment.getApplication());
        database.createDataBase();
        database.openDataBase();
        return database;
    }

    @Test
    public void listsTheBundledRowsOfEachLevelSortedAndNoneForAnUnknownCode() {
        List<String> names = new ArrayList<>();
        for (DistrictModels district : database.getDistricts()) {
            names.add(district.getDistrictName() + "=" + district.getDistrictcode());
        }
        // The padded code still finds district 02's projects, so surrounding spaces do not stop a
        // match.
        for (BlockModels block : database.getBlocks(" 02 ")) {
            names.add(block.getProjectName() + "=" + block.getProjectCode());
        }
        for (CircleModels circle : database.getCircles("02", "0201")) {
            names.add(circle.getCircleName() + "=" + circle.getCircleCode());
        }
        for (PanchayatModels panchayat : database.getPanchayat("02", "0201", "11")) {
            names.add(panchayat.getPanchayatName() + "=" + panchayat.getPanchayatCode());
        }
        // Creches are looked up by district name rather than by code.
        for (CrechesModels creche : database.getCrech("Shimla")) {
            names.add(creche.getCrechName() + "=" + creche.getSerial());
        }
        // Within each level the rows are in alphabetical order of name, whatever their codes:
        // Mashobra comes before Rampur, and Darkali before Taklech.
        assertEquals(Arrays.asList("Kangra=01", "Shimla=02", "Mashobra=0202", "Rampur=0201", "Darkali=12",
                "Taklech=11", "Nanti=112", "Taklech=111", "Rampur Bazar=1", "Jhakri=2"), names);
        // Centres are compared as a set, so their order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("Taklech-I", "Taklech-II")), centres("111"));

        assertTrue(database.getBlocks("99").isEmpty());
        assertTrue(database.getCircles("02", "99").isEmpty());
        assertTrue(database.getPanchayat("02", "0201", "99").isEmpty());
        assertTrue(database.getAww("02", "0201", "11", "99").isEmpty());
        assertTrue(database.getCrech("Kangra").isEmpty());
    }

    @Test
    public void aRecordInsertedIsListedAndKeptWhenTheDatabaseIsOpenedAgain() throws Exception {
        // After this insert, centres("112") must list Nanti-II beside the existing Nanti.
        database.insertAwwRecord("7", "02", "Rampur", "Himachal Pradesh", "02", "Shimla", "0201", "Rampur",
                "11", "Taklech", "1104", "Nanti-II", "Main", "Rural", "Own", "B1", "Rampur", "112", "Nanti",
                "V1", "Nanti", "Kamla Devi", "111122223333", "9800000000", "Worker");
        assertEquals(new HashSet<>(Arrays.asList("Nanti", "Nanti-II")), centres("112"));
        database.close();

        // Reopening through createDataBase must keep the written data, or the inserted centre
        // would be gone.
        database = open();
        assertEquals(new HashSet<>(Arrays.asList("Nanti", "Nanti-II")), centres("112"));
    }

    /**
     * Collects the names of the centres under codes 02, 0201 and 11 with the given panchayat code.
     */
    private HashSet<String> centres(String panchayatCode) {
        HashSet<String> names = new HashSet<>();
        for (AawModels centre : database.getAww("02", "0201", "11", panchayatCode)) {
            names.add(centre.getAawName());
        }
        return names;
    }
}
