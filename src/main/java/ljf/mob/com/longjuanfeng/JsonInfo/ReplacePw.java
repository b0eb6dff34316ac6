/*
 * Holds one account record as twelve String properties, each reached only through its own public
 * getter and setter pair. Nothing is computed, checked or converted: a setter stores exactly the
 * value passed, null included, and the matching getter hands it back unchanged. No constructor is
 * declared, so Java supplies the no-argument one, and every field starts as null until it is set.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class ReplacePw {
    /**
     * Kept as a String, so whatever date text arrives is stored as is; no format is parsed or
     * enforced here.
     */
    private String sysAccCdate;
    private String sysAccCuser;
    private String sysAccDesc;
    private String sysAccId;
    private String sysAccName;
    private String sysAccOrgid;
    /**
     * Stored and returned as the same String with no transformation, so the object carries
     * whatever text the caller last set.
     */
    private String sysAccPassword;
    private String sysAccPhone;
    private String sysAccRealname;
    private String sysAccRoleid;
    /**
     * State and type are free text rather than enums, so any value, including an unknown or empty
     * one, is accepted without error.
     */
    private String sysAccState;
    private String sysAccType;
    public String getSysAccCdate() {
        return sysAccCdate;
    }
    public void setSysAccCdate(String sysAccCdate) {
        this.sysAccCdate = sysAccCdate;
    }
    public String getSysAccCuser() {
        return sysAccCuser;
    }
    public void setSysAccCuser(String sysAccCuser) {
        this.sysAccCuser = sysAccCuser;
    }
    public String getSysAccDesc() {
        return sysAccDesc;
    }

    public void setSysAccDesc(String sysAccDesc) {
        this.sysAccDesc = sysAccDesc;
    }

    public String getSysAccId() {
        return sysAccId;
    }

    public void setSysAccId(String sysAccId) {
        this.sysAccId = sysAccId;
    }

    public String getSysAccName() {
        return sysAccName;
    }

    public void setSysAccName(String sysAccName) {
        this.sysAccName = sysAccName;
    }

    public String getSysAccOrgid() {
        return sysAccOrgid;
    }

    public void setSysAccOrgid(String sysAccOrgid) {
        this.sysAccOrgid = sysAccOrgid;
    }

    public String getSysAccPassword() {
        return sysAccPassword;
    }

    public void setSysAccPassword(String sysAccPassword) {
        this.sysAccPassword = sysAccPassword;
    }

    public String getSysAccPhone() {
        return sysAccPhone;
    }

    public void setSysAccPhone(String sysAccPhone) {
        this.sysAccPhone = sysAccPhone;
    }

    public String getSysAccRealname() {
        return sysAccRealname;
    }

    public void setSysAccRealname(String sysAccRealname) {
        this.sysAccRealname = sysAccRealname;
    }

    public String getSysAccRoleid() {
        return sysAccRoleid;
    }

    public void setSysAccRoleid(String sysAccRoleid) {
        this.sysAccRoleid = sysAccRoleid;
    }

    public String getSysAccState() {
        return sysAccState;
    }

    public void setSysAccState(String sysAccState) {
        this.sysAccState = sysAccState;
    }

    public String getSysAccType() {
        return sysAccType;
    }

    public void setSysAccType(String sysAccType) {
        this.sysAccType = sysAccType;
    }
}
