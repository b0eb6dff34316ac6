/*
 * Plain operator record of private String fields, each with a get/set pair and no validation. It
 * shares most tio-prefixed names with CustomerInfo and also has tioLevel. It differs by adding
 * tioCuser and having no update-date field. The two classes are unrelated types, so moving values
 * between them means copying each field by hand.
 */
package ljf.mob.com.longjuanfeng.Info;


public class OperatorInfo {
    private String tioBalance;
    private String tioCdate;
    private String tioCity;
    private String tioContactname;
    private String tioContactphone;
    /**
     * Field found only in this class among the record types here; like the others it is unchecked
     * text.
     */
    private String tioCuser;
    private String tioDistrict;
    private String tioName;
    private String tioProvince;
    private String tioState;
    private String tioType;
    private String tioUnid;
    /**
     * Level kept as a String, so ordering or comparing levels numerically needs a parse by the
     * caller.
     */
    private String tioLevel;

    public String getTioBalance() {
        return tioBalance;
    }

    public void setTioBalance(String tioBalance) {
        this.tioBalance = tioBalance;
    }

    public String getTioCdate() {
        return tioCdate;
    }

    public void setTioCdate(String tioCdate) {
        this.tioCdate = tioCdate;
    }

    public String getTioCity() {
        return tioCity;
    }

    public void setTioCity(String tioCity) {
        this.tioCity = tioCity;
    }

    public String getTioContactname() {
        return tioContactname;
    }

    public void setTioContactname(String tioContactname) {
        this.tioContactname = tioContactname;
    }

    public String getTioContactphone() {
        return tioContactphone;
    }

    public void setTioContactphone(String tioContactphone) {
        this.tioContactphone = tioContactphone;
    }

    public String getTioCuser() {
        return tioCuser;
    }

    public void setTioCuser(String tioCuser) {
        this.tioCuser = tioCuser;
    }

    public String getTioDistrict() {
        return tioDistrict;
    }

    public void setTioDistrict(String tioDistrict) {
        this.tioDistrict = tioDistrict;
    }

    public String getTioName() {
        return tioName;
    }

    public void setTioName(String tioName) {
        this.tioName = tioName;
    }

    public String getTioProvince() {
        return tioProvince;
    }

    public void setTioProvince(String tioProvince) {
        this.tioProvince = tioProvince;
    }

    public String getTioState() {
        return tioState;
    }

    public void setTioState(String tioState) {
        this.tioState = tioState;
    }

    public String getTioType() {
        return tioType;
    }

    public void setTioType(String tioType) {
        this.tioType = tioType;
    }

    public String getTioUnid() {
        return tioUnid;
    }

    public void setTioUnid(String tioUnid) {
        this.tioUnid = tioUnid;
    }

    public String getTioLevel() {
        return tioLevel;
    }

    public void setTioLevel(String tioLevel) {
        this.tioLevel = tioLevel;
    }
}
