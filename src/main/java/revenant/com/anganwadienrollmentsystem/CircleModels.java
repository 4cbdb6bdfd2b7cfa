/*
 * Holds one circle's name and code; SettingsActivity reads the code of the tapped circle to query
 * that circle's panchayats.
 */
package revenant.com.anganwadienrollmentsystem;

public class CircleModels {

    public String circleName,circleCode;

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public String getCircleCode() {
        return circleCode;
    }
}
