/*
 * Mutable pair of a district's display name and code, filled row by row by
 * MyDatabase.getDistricts, with public fields alongside the accessors.
 */
package revenant.com.anganwadienrollmentsystem;

public class DistrictModels {

    public String districtName,districtcode;

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public String getDistrictcode() {
        return districtcode;
    }
}
