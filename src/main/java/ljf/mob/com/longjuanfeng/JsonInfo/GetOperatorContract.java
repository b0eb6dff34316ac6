/*
 * Holds the same seven contract fields as GetCustomContract, as Strings with plain accessors. The
 * accessors are declared in a mixed order, but each one only reads or writes its own field.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetOperatorContract {
    private String tctContractUnid;			//合同Id
    private String tctContractSerialnum;	//合同名称
    /**
     * This start-time field and tctContractStimeStr are set independently, and nothing links them.
     */
    private String tctContractStime;		//合同的开始时间
    /**
     * The link text is stored unchanged, with no check of its form.
     */
    private String tctContractUrl;			//合同链接--点击查看详情
    private String tctContractStimeStr;		//合同开始时间
    private String tctContractEtimeStr;		//合同结束时间
    private String tctContractState;		//合同状态

    /**
     * Setters may be called in any order, because no field depends on another.
     */
    public void setTctContractUnid(String tctContractUnid) {
        this.tctContractUnid = tctContractUnid;
    }

    public void setTctContractState(String tctContractState) {
        this.tctContractState = tctContractState;
    }

    public String getTctContractUnid() {
        return tctContractUnid;
    }

    public String getTctContractState() {
        return tctContractState;
    }

    public String getTctContractStimeStr() {
        return tctContractStimeStr;
    }

    public void setTctContractStimeStr(String tctContractStimeStr) {
        this.tctContractStimeStr = tctContractStimeStr;
    }

    public String getTctContractEtimeStr() {
        return tctContractEtimeStr;
    }

    public void setTctContractEtimeStr(String tctContractEtimeStr) {
        this.tctContractEtimeStr = tctContractEtimeStr;
    }

    public String getTctContractSerialnum() {
        return tctContractSerialnum;
    }

    public void setTctContractSerialnum(String tctContractSerialnum) {
        this.tctContractSerialnum = tctContractSerialnum;
    }

    public String getTctContractStime() {
        return tctContractStime;
    }

    public void setTctContractStime(String tctContractStime) {
        this.tctContractStime = tctContractStime;
    }

    /**
     * Returns null until a link is set, so callers should test the value before opening it.
     */
    public String getTctContractUrl() {
        return tctContractUrl;
    }

    public void setTctContractUrl(String tctContractUrl) {
        this.tctContractUrl = tctContractUrl;
    }
}
