/*
 * Mutable name and code pair for one panchayat, filled by MyDatabase.getPanchayat. Its code is one
 * of the filters for that class's centre lookup.
 */
package revenant.com.anganwadienrollmentsystem;

public class PanchayatModels {
    public String panchayatName,panchayatCode;


    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public String getPanchayatCode() {
        return panchayatCode;
    }

    public void setPanchayatCode(String panchayatCode) {
        this.panchayatCode = panchayatCode;
    }
}
