/*
 * Three String fields for a contract's number, state and time, each with a getter and setter and
 * no parsing or checks.
 */
package ljf.mob.com.longjuanfeng.Info;


public class Operator_Detail_ContractInfo {
    private String contractnumber;
    private String contractstate;
    private String contracttime;

    public String getContractnumber() {
        return contractnumber;
    }

    /**
     * The parameter is spelled contactnumber, but it is assigned to contractnumber;
     * setContractstate below follows the same pattern.
     */
    public void setContractnumber(String contactnumber) {
        this.contractnumber = contactnumber;
    }

    public String getContractstate() {
        return contractstate;
    }

    public void setContractstate(String contactstate) {
        this.contractstate = contactstate;
    }

    public String getContracttime() {
        return contracttime;
    }

    public void setContracttime(String contracttime) {
        this.contracttime = contracttime;
    }
}
