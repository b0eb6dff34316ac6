/*
 * Carries the full record for one operator account: a client count and contract state, balance,
 * location, contact, creation and update data, and Alipay and bank account details. Every field is
 * a String with a plain getter and setter. Nothing is derived, validated or defaulted, so unset
 * values read back as null. The class holds no link between the balance and any other field.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetOperatorDetail {
    /**
     * The count is text, so parse it before doing arithmetic, and treat null as unset.
     */
    private String clientNum;           //用户数量--点击查看其他下属的基本信息
    private String contractState;       //合同状态
    private	String	tioBalance		;	//	账户余额
    private	String	tioCdate		;	//	创建日期
    private	String	tioCity			;	//	账户所在城市
    private	String	tioContactname	;	//	联系人姓名
    private	String	tioContactphone	;	//	联系人手机号
    private	String	tioCuser		;	//	createuser
    private	String	tioDistrict		;	//	账户所在县
    private	String	tioName			;	//	账户名称
    private	String	tioProvince		;	//	账户所在省
    /**
     * State and type are opaque codes, and no mapping or check is made here.
     */
    private	String	tioState		;	//	账户状态
    private	String	tioType			;	//	账户类型
    /**
     * No format is enforced for the creation and update dates; both are stored as the raw text
     * supplied.
     */
    private	String	tioUdate		;	//	更新日期(若为空，则被注册后未更新)
    private	String	tioUnid			;	//	账户Id
    /**
     * The fields topAlipay, topBank, topBankacc and topBankname are plain text with no format or
     * checksum check.
     */
    private	String	topAlipay		;	//	支付宝账户
    private	String	topBank			;	//	开户行地址
    private	String	topBankacc		;	//	开户行账户
    private	String	topBankname		;	//	开户名
    /**
     * This id is separate from tioUnid, and the class does not check that the two belong together.
     */
    private	String	topUnid			;	//	运营商的详情id

    public String getContractState() {
        return contractState;
    }

    public void setContractState(String contractState) {
        this.contractState = contractState;
    }

    public String getClientNum() {
        return clientNum;
    }

    public void setClientNum(String clientNum) {
        this.clientNum = clientNum;
    }

    /**
     * Returns the balance text as set; it is not recomputed from other fields.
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

    /**
     * Stores the phone text as given, with no format or length check.
     */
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

    /**
     * Stores whatever is passed, including null or an empty string, without change.
     */
    public void setTioUdate(String tioUdate) {
        this.tioUdate = tioUdate;
    }

    public String getTioUnid() {
        return tioUnid;
    }

    public void setTioUnid(String tioUnid) {
        this.tioUnid = tioUnid;
    }

    public String getTopAlipay() {
        return topAlipay;
    }

    public void setTopAlipay(String topAlipay) {
        this.topAlipay = topAlipay;
    }

    public String getTopBank() {
        return topBank;
    }

    public void setTopBank(String topBank) {
        this.topBank = topBank;
    }

    public String getTopBankacc() {
        return topBankacc;
    }

    public void setTopBankacc(String topBankacc) {
        this.topBankacc = topBankacc;
    }

    public String getTopBankname() {
        return topBankname;
    }

    public void setTopBankname(String topBankname) {
        this.topBankname = topBankname;
    }

    public String getTopUnid() {
        return topUnid;
    }

    public void setTopUnid(String topUnid) {
        this.topUnid = topUnid;
    }
}
