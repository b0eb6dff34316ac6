/*
 * Describes a single statement entry for an account: amount, running remainder, count type,
 * statement type, remark, dates, and linked contract and document names, all held as Strings with
 * plain accessors. The class only stores values; the link between amount and remainder and the
 * meaning of the type codes live outside it. Unset fields read back as null.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetAccountDetail {
    private String tctContractSerialnum;    //合同Id
    private String relationName;            //关联单据名
    /**
     * Two date fields exist side by side, this text form and tstStatementCdate below. They are set
     * independently, so nothing keeps them in step.
     */
    private String tstStatementCdateString; //创建日期--时间轴形式
    /**
     * Amount and remainder are both text, so a caller checking the remainder against the amount
     * must parse both first.
     */
    private String tstStatementAccount;		//账单金额大小
    /**
     * Account key that ties this entry to an account record; nothing here checks that it is
     * present.
     */
    private String tstStatementBasicinfoid;	//账户Id
    private String tstStatementCdate;		//账单创建日期
    /**
     * Stored as an opaque code; this class does not decide which values mean spending and which
     * mean earning.
     */
    private String tstStatementCounttype;	//创建类型--支出or赚钱
    private String tstStatementRemainder;	//账单剩余额度
    private String tstStatementRemark;		//备注
    private String tstStatementType;		//账单类型--超链接用到
    private String tstStatementUnid;		//账单Id

    public String getTctContractSerialnum() {
        return tctContractSerialnum;
    }

    public void setTctContractSerialnum(String tctContractSerialnum) {
        this.tctContractSerialnum = tctContractSerialnum;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getTstStatementCdateString() {
        return tstStatementCdateString;
    }

    public void setTstStatementCdateString(String tstStatementCdateString) {
        this.tstStatementCdateString = tstStatementCdateString;
    }

    public String getTstStatementAccount() {
        return tstStatementAccount;
    }

    public void setTstStatementAccount(String tstStatementAccount) {
        this.tstStatementAccount = tstStatementAccount;
    }

    public String getTstStatementBasicinfoid() {
        return tstStatementBasicinfoid;
    }

    public void setTstStatementBasicinfoid(String tstStatementBasicinfoid) {
        this.tstStatementBasicinfoid = tstStatementBasicinfoid;
    }

    public String getTstStatementCdate() {
        return tstStatementCdate;
    }

    public void setTstStatementCdate(String tstStatementCdate) {
        this.tstStatementCdate = tstStatementCdate;
    }

    public String getTstStatementCounttype() {
        return tstStatementCounttype;
    }

    public void setTstStatementCounttype(String tstStatementCounttype) {
        this.tstStatementCounttype = tstStatementCounttype;
    }

    public String getTstStatementRemainder() {
        return tstStatementRemainder;
    }

    public void setTstStatementRemainder(String tstStatementRemainder) {
        this.tstStatementRemainder = tstStatementRemainder;
    }

    public String getTstStatementRemark() {
        return tstStatementRemark;
    }

    public void setTstStatementRemark(String tstStatementRemark) {
        this.tstStatementRemark = tstStatementRemark;
    }

    /**
     * Returns the raw type code. Callers that branch on it should handle null, since nothing sets
     * a default.
     */
    public String getTstStatementType() {
        return tstStatementType;
    }

    public void setTstStatementType(String tstStatementType) {
        this.tstStatementType = tstStatementType;
    }

    public String getTstStatementUnid() {
        return tstStatementUnid;
    }

    public void setTstStatementUnid(String tstStatementUnid) {
        this.tstStatementUnid = tstStatementUnid;
    }
}
