/*
 * Plain mutable holder for one child's enrollment record, where every field is a public String
 * with a getter and setter. Nothing is validated or converted, so values keep whatever text was
 * supplied, and any field never set stays null. ChildAdapter reads only the name for its rows.
 */
package revenant.com.anganwadienrollmentsystem;

public class ChildModels {
    /**
     * Fields are public as well as having accessors, so a direct write skips the setter entirely.
     */
    public String childName;
    public String aawName,childAadhaar,category;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildAadhaar() {
        return childAadhaar;
    }

    public String getAawName() {
        return aawName;
    }

    public String getCategory() {
        return category;
    }

    public String getSpeciallyAbled() {
        return speciallyAbled;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getMinorityStatus() {
        return minorityStatus;
    }

    public void setChildAadhaar(String childAadhaar) {
        this.childAadhaar = childAadhaar;
    }

    public void setAawName(String aawName) {
        this.aawName = aawName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSpeciallyAbled(String speciallyAbled) {
        this.speciallyAbled = speciallyAbled;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setMinorityStatus(String minorityStatus) {
        this.minorityStatus = minorityStatus;
    }

    /**
     * These fields are declared after the accessors that use them, and in Java that placement has
     * no effect on access.
     */
    public String speciallyAbled,dateOfBirth,minorityStatus;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Like the other fields, gender and consent are plain text with no fixed set of allowed values
     * here.
     */
    public String gender,consent;

    public String getConsent() {
        return consent;
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }
}
