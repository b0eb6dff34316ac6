/*
 * Plain data holder for one customer record: private String fields, each exposed through a
 * matching get/set pair with no validation or conversion. Values that look like counts, dates or a
 * balance are kept as text, so any arithmetic or date handling needs a parse first. Compared with
 * CustomerInfo it has tioUdate spelled in full, three tcm-prefixed fields and three unprefixed
 * fields, and no tioLevel.
 */
package ljf.mob.com.longjuanfeng.Info;


public class CustomerDetailInfo {


    /**
     * tioCdate and tioUdate are strings in whatever format the source supplies; nothing here
     * parses or orders them.
     */
    private String tioCdate ;
    private String tioUdate;

    /**
     * Unprefixed fields, also plain strings; productNums is text rather than a number, so callers
     * must convert it before counting or comparing numerically.
     */
    private String productNums;
    private String contractState;
    private String planState;

    /**
     * tcm-prefixed fields sit beside the tio ones in the same object; nothing here links them or
     * checks that they agree.
     */
    private String tcmOptorid;
    private String tcmProfid;
    private String tcmUuid;

    /**
     * tio-prefixed fields share names with those in CustomerInfo and OperatorInfo, but this class
     * neither extends nor converts to either of them.
     */
    private String tioName;
    private String tioState;
    private String tioType;
    private String tioProvince;
    private String tioCity;
    private String tioDistrict;
    private String tioContactname;
    private String tioContactphone;
    /**
     * Balance held as a String, so formatting and any arithmetic are left to the caller.
     */
    private String tioBalance;
    private String tioUnid;

    public String getProductNums() {
        return productNums;
    }

    public void setProductNums(String productNums) {
        this.productNums = productNums;
    }

    public String getContractState() {
        return contractState;
    }

    public void setContractState(String contractState) {
        this.contractState = contractState;
    }

    public String getPlanState() {
        return planState;
    }

    public void setPlanState(String planState) {
        this.planState = planState;
    }

    public String getTcmOptorid() {
        return tcmOptorid;
    }

    public void setTcmOptorid(String tcmOptorid) {
        this.tcmOptorid = tcmOptorid;
    }

    public String getTcmProfid() {
        return tcmProfid;
    }

    public void setTcmProfid(String tcmProfid) {
        this.tcmProfid = tcmProfid;
    }

    public String getTcmUuid() {
        return tcmUuid;
    }

    public void setTcmUuid(String tcmUuid) {
        this.tcmUuid = tcmUuid;
    }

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

    public String getTioUdate() {
        return tioUdate;
    }

    public void setTioUdate(String tioUdate) {
        this.tioUdate = tioUdate;
    }

    public String getTioUnid() {
        return tioUnid;
    }

    public void setTioUnid(String tioUnid) {
        this.tioUnid = tioUnid;
    }
}
