/*
 * Holds one centre's name and code: AawAdapter shows the name, and SettingsActivity saves both
 * when the centre is tapped.
 */
package revenant.com.anganwadienrollmentsystem;

public class AawModels {

    public String aawName,aawCode;

    public void setAawName(String aawName) {
        this.aawName = aawName;
    }

    public String getAawName() {
        return aawName;
    }

    public void setAawCode(String aawCode) {
        this.aawCode = aawCode;
    }

    public String getAawCode() {
        return aawCode;
    }
}
