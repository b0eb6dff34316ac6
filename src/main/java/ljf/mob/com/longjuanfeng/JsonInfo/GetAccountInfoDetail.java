/*
 * A reduced account view that holds balance, names, province, city and a contact phone as Strings,
 * with plain accessors and no checks or defaults.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetAccountInfoDetail {
    /**
     * The balance is text, and null means unset rather than zero.
     */
    private String tioBalance;			//账号余额
    private String accName;				//账号名称
    private String tioProvince;			//账号所在省份
    private String tioCity;				//账号的城市
    /**
     * The same field serves person and company accounts. The class stores no account type, so
     * telling which case applies needs data from elsewhere.
     */
    private String tioName;				//账号名称--个人账户显示姓名,运营商账户显示公司
    private String tioContactphone;		//手机号码--个人账户显示手机号,运营商账户显示公司电话

    public String getTioBalance() {
        return tioBalance;
    }

    public void setTioBalance(String tioBalance) {
        this.tioBalance = tioBalance;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getTioProvince() {
        return tioProvince;
    }

    public void setTioProvince(String tioProvince) {
        this.tioProvince = tioProvince;
    }

    public String getTioCity() {
        return tioCity;
    }

    public void setTioCity(String tioCity) {
        this.tioCity = tioCity;
    }

    public String getTioName() {
        return tioName;
    }

    public void setTioName(String tioName) {
        this.tioName = tioName;
    }

    public String getTioContactphone() {
        return tioContactphone;
    }

    public void setTioContactphone(String tioContactphone) {
        this.tioContactphone = tioContactphone;
    }
}
