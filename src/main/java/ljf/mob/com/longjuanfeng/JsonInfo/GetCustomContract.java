/*
 * Holds one contract row: id, serial number, state, a detail link, and start and end times, all
 * Strings with plain getters and setters and no validation.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetCustomContract {
    private String tctContractUnid;			//合同Id
    /**
     * The start time appears twice, as tctContractStimeStr and tctContractStime. They are set
     * separately and nothing here keeps them consistent, while the end time has only this text
     * form.
     */
    private String tctContractEtimeStr;		//合同结束
    private String tctContractStimeStr;		//合同开始
    /**
     * The state is an opaque code, and this class maps it to nothing.
     */
    private String tctContractState;		//合同状态
    private String tctContractSerialnum;	//合同编号
    private String tctContractStime;		//合同日期
    /**
     * The link is stored as given, and no format or scheme check is made before callers open it.
     */
    private String tctContractUrl;			//合同详情

    public String getTctContractUnid() {
        return tctContractUnid;
    }

    public void setTctContractUnid(String tctContractUnid) {
        this.tctContractUnid = tctContractUnid;
    }

    public String getTctContractEtimeStr() {
        return tctContractEtimeStr;
    }

    public void setTctContractEtimeStr(String tctContractEtimeStr) {
        this.tctContractEtimeStr = tctContractEtimeStr;
    }

    public String getTctContractStimeStr() {
        return tctContractStimeStr;
    }

    public void setTctContractStimeStr(String tctContractStimeStr) {
        this.tctContractStimeStr = tctContractStimeStr;
    }

    public String getTctContractState() {
        return tctContractState;
    }

    public void setTctContractState(String tctContractState) {
        this.tctContractState = tctContractState;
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

    public String getTctContractUrl() {
        return tctContractUrl;
    }

    public void setTctContractUrl(String tctContractUrl) {
        this.tctContractUrl = tctContractUrl;
    }
}
