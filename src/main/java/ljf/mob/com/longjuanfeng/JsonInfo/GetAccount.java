/*
 * Carries one account's summary: identity, owner contact, location, status, a current balance and
 * several money totals, all as Strings behind plain accessors. No field is computed from another,
 * and the totals and balance are only stored, so any check that they agree must be done by the
 * caller after parsing. Unset fields read back as null, and there is no validation or locking.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetAccount {
    private String accName;				//账户名称
    /**
     * Each total here is text, so summing or comparing totals first needs parsing, because the
     * class holds no numeric form.
     */
    private String importOutTotalMoney;	//导出总金额
    private String inTotalMoney;        //贷款总金额
    private String outTotalMoney;		//消费账户总金额
    /**
     * The balance is not derived from the in, out or transfer totals inside this class; it is
     * whatever value was last set.
     */
    private String tioBalance;			//当前账户余额
    /**
     * The creation and update dates (tioCdate and tioUdate) are stored as raw strings in whatever
     * format was supplied.
     */
    private String tioCdate;			//账户创建日期
    private String tioCity;				//账户所在城市
    private String tioContactname;		//联系人名称
    private String tioContactphone;		//联系人手机号
    private String tioCuser;			//创建账户的用户
    private String tioDistrict;			//账户所在区县
    private String tioName;				//账户消费者名称
    private String tioProvince;			//账户所在省份
    /**
     * State and type are opaque codes here, and this class maps them to no meaning.
     */
    private String tioState;			//账户状态
    private String tioType;				//账户类型
    private String tioUdate;			//账户更新时间
    /**
     * The identifier is kept as a String, so equality checks need equals rather than ==.
     */
    private String tioUnid;				//账户Id
    private String transferInTotalMoney;//转入账户总额
    private String transferOutTotalMoney;//转出账户总额

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getImportOutTotalMoney() {
        return importOutTotalMoney;
    }

    public void setImportOutTotalMoney(String importOutTotalMoney) {
        this.importOutTotalMoney = importOutTotalMoney;
    }

    public String getInTotalMoney() {
        return inTotalMoney;
    }

    public void setInTotalMoney(String inTotalMoney) {
        this.inTotalMoney = inTotalMoney;
    }

    public String getOutTotalMoney() {
        return outTotalMoney;
    }

    public void setOutTotalMoney(String outTotalMoney) {
        this.outTotalMoney = outTotalMoney;
    }

    /**
     * Returns the stored balance text unchanged; a null here means it was never set, not a zero
     * balance.
     */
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

    public String getTransferInTotalMoney() {
        return transferInTotalMoney;
    }

    public void setTransferInTotalMoney(String transferInTotalMoney) {
        this.transferInTotalMoney = transferInTotalMoney;
    }

    public String getTransferOutTotalMoney() {
        return transferOutTotalMoney;
    }

    /**
     * Stores the given value without trimming or any format check, and passing null clears it.
     */
    public void setTransferOutTotalMoney(String transferOutTotalMoney) {
        this.transferOutTotalMoney = transferOutTotalMoney;
    }
}
