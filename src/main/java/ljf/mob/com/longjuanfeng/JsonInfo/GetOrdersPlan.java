/*
 * Holds fourteen String properties, each with a getter and setter that store and return the value
 * unchanged, so unset fields read as null. Three fields come paired with a matching ...String
 * field: tplPlanCdate, tplPlanAuditstate and tplPlanAuditdate. The class never derives one member
 * of a pair from the other, so both must be set to stay consistent. The setters may be called in
 * any order.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

/*
 * 名 称：订单计划数据模型，用于转化Json数据
 *
 */
public class GetOrdersPlan {

    private String tplPlanAuditdate;
    private String tplPlanAuditname;
    /**
     * tplPlanAuditstate is text, not a number or enum, and any value including null is accepted.
     */
    private String tplPlanAuditstate;
    private String tplPlanCdate;
    /**
     * tplPlanCheckDesc may hold any text, including an empty string or null.
     */
    private String tplPlanCheckDesc;
    private String tplPlanCuser;
    /**
     * tplPlanOrderid is held as text and is not checked against any other object.
     */
    private String tplPlanOrderid;
    private String tplPlanState;
    private String tplPlanUnid;
    /**
     * tplPlanUrl is stored as given, and no URL syntax is checked.
     */
    private String tplPlanUrl;
    /**
     * cuserName is stored independently of tplPlanCuser, so setting one leaves the other
     * unchanged.
     */
    private String cuserName;
    private String tplPlanCdateString;
    private String tplPlanAuditstateString;
    private String tplPlanAuditdateString;

    /**
     * Returns null unless setTplPlanAuditdateString was called, even if tplPlanAuditdate is set.
     */
    public String getTplPlanAuditdateString() {
        return tplPlanAuditdateString;
    }

    public void setTplPlanAuditdateString(String tplPlanAuditdateString) {
        this.tplPlanAuditdateString = tplPlanAuditdateString;
    }

    public String getTplPlanAuditstateString() {
        return tplPlanAuditstateString;
    }

    public void setTplPlanAuditstateString(String tplPlanAuditstateString) {
        this.tplPlanAuditstateString = tplPlanAuditstateString;
    }

    public String getTplPlanCdateString() {
        return tplPlanCdateString;
    }

    public void setTplPlanCdateString(String tplPlanCdateString) {
        this.tplPlanCdateString = tplPlanCdateString;
    }

    public String getCuserName() {
        return cuserName;
    }

    public void setCuserName(String cuserName) {
        this.cuserName = cuserName;
    }

    public String getTplPlanCheckDesc() {
        return tplPlanCheckDesc;
    }

    public void setTplPlanCheckDesc(String tplPlanCheckDesc) {
        this.tplPlanCheckDesc = tplPlanCheckDesc;
    }

    public String getTplPlanAuditdate() {
        return tplPlanAuditdate;
    }

    public void setTplPlanAuditdate(String tplPlanAuditdate) {
        this.tplPlanAuditdate = tplPlanAuditdate;
    }

    public String getTplPlanAuditname() {
        return tplPlanAuditname;
    }

    public void setTplPlanAuditname(String tplPlanAuditname) {
        this.tplPlanAuditname = tplPlanAuditname;
    }

    public String getTplPlanAuditstate() {
        return tplPlanAuditstate;
    }

    public void setTplPlanAuditstate(String tplPlanAuditstate) {
        this.tplPlanAuditstate = tplPlanAuditstate;
    }

    public String getTplPlanCdate() {
        return tplPlanCdate;
    }

    public void setTplPlanCdate(String tplPlanCdate) {
        this.tplPlanCdate = tplPlanCdate;
    }

    public String getTplPlanCuser() {
        return tplPlanCuser;
    }

    public void setTplPlanCuser(String tplPlanCuser) {
        this.tplPlanCuser = tplPlanCuser;
    }

    public String getTplPlanOrderid() {
        return tplPlanOrderid;
    }

    public void setTplPlanOrderid(String tplPlanOrderid) {
        this.tplPlanOrderid = tplPlanOrderid;
    }

    public String getTplPlanState() {
        return tplPlanState;
    }

    public void setTplPlanState(String tplPlanState) {
        this.tplPlanState = tplPlanState;
    }

    public String getTplPlanUnid() {
        return tplPlanUnid;
    }

    public void setTplPlanUnid(String tplPlanUnid) {
        this.tplPlanUnid = tplPlanUnid;
    }

    public String getTplPlanUrl() {
        return tplPlanUrl;
    }

    public void setTplPlanUrl(String tplPlanUrl) {
        this.tplPlanUrl = tplPlanUrl;
    }
}
