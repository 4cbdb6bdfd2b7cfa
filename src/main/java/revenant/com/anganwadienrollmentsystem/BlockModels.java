/*
 * Carries a project's name, shown by BlockAdapter, and its code, which SettingsActivity reads on a
 * tap to filter the circles listed next.
 */
package revenant.com.anganwadienrollmentsystem;

public class BlockModels {

    public String projectName,projectCode;

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectCode() {
        return projectCode;
    }
}
