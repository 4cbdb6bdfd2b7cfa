/*
 * Holds a creche's name and serial as strings, the pair MyDatabaseTest reads from the database's
 * creche list for a district.
 */
package revenant.com.anganwadienrollmentsystem;

public class CrechesModels {

    public String crechName,serial;

    public void setCrechName(String crechName) {
        this.crechName = crechName;
    }

    public String getCrechName() {
        return crechName;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }
}
