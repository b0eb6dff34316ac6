/*
 * Carries two groups of String properties side by side, the area-prefixed fields and the
 * tlt-prefixed fields, plus an isChecked flag. Each field has a plain getter and setter that store
 * and return the value unchanged, with no validation and null allowed. The getters for the tlt
 * fields appear above their field declarations, which Java permits because field order within a
 * class does not affect access from methods.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class SetOrderPeopleManagement {
    private String areafullname;
    private String areaname;
    private String areaid;
    /**
     * arealevel is held as text, so no numeric range or ordering is enforced.
     */
    private String arealevel;
    /**
     * isChecked is a String, not a boolean, so callers must compare text; any value, including
     * null, is accepted.
     */
    private String isChecked;

    public String getTltCdate() {
        return tltCdate;
    }

    public void setTltCdate(String tltCdate) {
        this.tltCdate = tltCdate;
    }

    public String getTltCuser() {
        return tltCuser;
    }

    public void setTltCuser(String tltCuser) {
        this.tltCuser = tltCuser;
    }

    public String getTltLatname() {
        return tltLatname;
    }

    public void setTltLatname(String tltLatname) {
        this.tltLatname = tltLatname;
    }

    public String getTltLatvalue() {
        return tltLatvalue;
    }

    public void setTltLatvalue(String tltLatvalue) {
        this.tltLatvalue = tltLatvalue;
    }

    public String getTltPeopleId() {
        return tltPeopleId;
    }

    public void setTltPeopleId(String tltPeopleId) {
        this.tltPeopleId = tltPeopleId;
    }

    public String getTltState() {
        return tltState;
    }

    public void setTltState(String tltState) {
        this.tltState = tltState;
    }

    public String getTltUnid() {
        return tltUnid;
    }

    public void setTltUnid(String tltUnid) {
        this.tltUnid = tltUnid;
    }

    /**
     * tltCdate is plain text; no date parsing or format check happens in this class.
     */
    private String tltCdate;
    private String tltCuser;
    private String tltLatname;
    private String tltLatvalue;

    private String tltPeopleId;
    private String tltState;
    private String tltUnid;

    public String getAreafullname() {
        return areafullname;
    }

    public void setAreafullname(String areafullname) {
        this.areafullname = areafullname;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getArealevel() {
        return arealevel;
    }

    public void setArealevel(String arealevel) {
        this.arealevel = arealevel;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
}
