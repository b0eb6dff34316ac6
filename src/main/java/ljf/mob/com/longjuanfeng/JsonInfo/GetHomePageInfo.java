/*
 * Carries one home page response: an account amount, three counts and a list of TpgPackage
 * entries, with only getters and setters so a JSON converter can fill it. Every value is kept as a
 * String, so callers must parse any number themselves.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

/*
 * 名 称：首页数据模型层，用于转化Json数据
 */
public class GetHomePageInfo {
    private String accountMoney;
    private String planNums;
    private String contractNums;
    private String messagetNums;
    /**
     * Stays null until set, so a response without packages leaves callers a null list rather than
     * an empty one.
     */
    private List<TpgPackage> tpgPackages;

    public String getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getPlanNums() {
        return planNums;
    }

    public void setPlanNums(String planNums) {
        this.planNums = planNums;
    }

    public String getContractNums() {
        return contractNums;
    }

    public void setContractNums(String contractNums) {
        this.contractNums = contractNums;
    }

    public String getMessagetNums() {
        return messagetNums;
    }

    public void setMessagetNums(String messagetNums) {
        this.messagetNums = messagetNums;
    }

    public List<TpgPackage> getTpgPackages() {
        return tpgPackages;
    }

    public void setTpgPackages(List<TpgPackage> tpgPackages) {
        this.tpgPackages = tpgPackages;
    }
}
