/*
 * Mutable holder for one centre's map data: its name, latitude and longitude kept as text, an int
 * position, and the five location codes that identify it. All fields are public and unvalidated,
 * so any conversion of the coordinates to numbers happens wherever they are read.
 */
package revenant.com.anganwadienrollmentsystem;

public class MapModels {
    public String Latitude,Longitude,awcName;
    /**
     * position has no accessor here, so it is set and read only through the public field.
     */
    public int position;

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getPanchayatCode() {
        return panchayatCode;
    }

    public void setPanchayatCode(String panchayatCode) {
        this.panchayatCode = panchayatCode;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getAwcCode() {
        return awcCode;
    }

    public void setAwcCode(String awcCode) {
        this.awcCode = awcCode;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String panchayatCode;

    /**
     * These four codes, with panchayatCode above, are the same five codes ImageDetail joins into
     * its request path.
     */
    public String districtCode,projectCode,circleCode,awcCode;

    public String getAwcName() {
        return awcName;
    }

    public void setAwcName(String awcName) {
        this.awcName = awcName;
    }
}
