package ljf.mob.com.longjuanfeng.JsonInfo;

/*
 * 名 称：订单详情数据模型，用于转化Json数据
 *
 */
public class GetOrdersDetail {

    private String todOrderCdate;
    private String todOrderCuser;
    private String todOrderDisPackagePrice;
    private String todOrderFisrtpartyid;
    private String todOrderHasgive;
    private String todOrderOrdernum;
    private String todOrderPackageName;
    private String todOrderPackagePrice;
    private String todOrderPackageid;
    private String todOrderState;
    private String todOrderUdate;
    private String todOrderUnid;
    private String todOrderUuser;
    private String todOrderCdateString;
    private String todOrderFisrtpartyName;
    private String todOrderContractid;

    /**
     * Returns null until setTodOrderContractid has been called.
     */
    public String getTodOrderContractid() {
        return todOrderContractid;
    }

    public void setTodOrderContractid(String todOrderContractid) {
        this.todOrderContractid = todOrderContractid;
    }

    public String getTodOrderFisrtpartyName() {
        return todOrderFisrtpartyName;
    }

    public void setTodOrderFisrtpartyName(String todOrderFisrtpartyName) {
        this.todOrderFisrtpartyName = todOrderFisrtpartyName;
    }

    public String getTodOrderCdateString() {
        return todOrderCdateString;
    }

    public void setTodOrderCdateString(String todOrderCdateString) {
        this.todOrderCdateString = todOrderCdateString;
    }

    public String getTodOrderCdate() {
        return todOrderCdate;
    }

    public void setTodOrderCdate(String todOrderCdate) {
        this.todOrderCdate = todOrderCdate;
    }

    public String getTodOrderCuser() {
        return todOrderCuser;
    }

    public void setTodOrderCuser(String todOrderCuser) {
        this.todOrderCuser = todOrderCuser;
    }

    public String getTodOrderDisPackagePrice() {
        return todOrderDisPackagePrice;
    }

    public void setTodOrderDisPackagePrice(String todOrderDisPackagePrice) {
        this.todOrderDisPackagePrice = todOrderDisPackagePrice;
    }

    public String getTodOrderFisrtpartyid() {
        return todOrderFisrtpartyid;
    }

    public void setTodOrderFisrtpartyid(String todOrderFisrtpartyid) {
        this.todOrderFisrtpartyid = todOrderFisrtpartyid;
    }

    public String getTodOrderHasgive() {
        return todOrderHasgive;
    }

    public void setTodOrderHasgive(String todOrderHasgive) {
        this.todOrderHasgive = todOrderHasgive;
    }

    public String getTodOrderOrdernum() {
        return todOrderOrdernum;
    }

    public void setTodOrderOrdernum(String todOrderOrdernum) {
        this.todOrderOrdernum = todOrderOrdernum;
    }

    public String getTodOrderPackageName() {
        return todOrderPackageName;
    }

    public void setTodOrderPackageName(String todOrderPackageName) {
        this.todOrderPackageName = todOrderPackageName;
    }

    public String getTodOrderPackagePrice() {
        return todOrderPackagePrice;
    }

    public void setTodOrderPackagePrice(String todOrderPackagePrice) {
        this.todOrderPackagePrice = todOrderPackagePrice;
    }

    public String getTodOrderPackageid() {
        return todOrderPackageid;
    }

    public void setTodOrderPackageid(String todOrderPackageid) {
        this.todOrderPackageid = todOrderPackageid;
    }

    public String getTodOrderState() {
        return todOrderState;
    }

    public void setTodOrderState(String todOrderState) {
        this.todOrderState = todOrderState;
    }

    public String getTodOrderUdate() {
        return todOrderUdate;
    }

    public void setTodOrderUdate(String todOrderUdate) {
        this.todOrderUdate = todOrderUdate;
    }

    public String getTodOrderUnid() {
        return todOrderUnid;
    }

    public void setTodOrderUnid(String todOrderUnid) {
        this.todOrderUnid = todOrderUnid;
    }

    public String getTodOrderUuser() {
        return todOrderUuser;
    }

    public void setTodOrderUuser(String todOrderUuser) {
        this.todOrderUuser = todOrderUuser;
    }
}
