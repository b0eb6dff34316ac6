/*
 * Holds one customer summary as Strings with plain accessors: a name, contract and plan counts,
 * and contract and plan states.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetOperatorDeCustom {
    /**
     * The counts are text, so arithmetic or comparison needs parsing, and null means unset rather
     * than zero.
     */
    private String contractNum;		//合同总数
    private String planNum;			//计划总数
    private String tioName;			//客户姓名
    /**
     * The states are opaque codes, and this class maps them to nothing.
     */
    private String contractState;	//合同状态
    private String planState;		//计划状态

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

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public String getTioName() {
        return tioName;
    }

    public void setTioName(String tioName) {
        this.tioName = tioName;
    }
}
