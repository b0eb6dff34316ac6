/*
 * Holds one client entry with its source, name, order suffix, phone, time and id, all as Strings
 * behind plain getters and setters. Unset fields read back as null.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetClientsByCustomId {
    private String trcClientFrom;			//客户来源
    private String trcClientName;			//客户姓名
    private String trcClientOrderid;		//客户尾号
    private String trcClientPhone;			//客户手机号
    /**
     * The time is kept as raw text in whatever format was supplied, so ordering entries by it
     * needs parsing first.
     */
    private String trcClientTime;			//贷款时间
    /**
     * The id is a String, so compare it with equals. Nothing here enforces that it is unique.
     */
    private String trcClientUnid;			//客户Id

    public String getTrcClientFrom() {
        return trcClientFrom;
    }

    public void setTrcClientFrom(String trcClientFrom) {
        this.trcClientFrom = trcClientFrom;
    }

    public String getTrcClientName() {
        return trcClientName;
    }

    public void setTrcClientName(String trcClientName) {
        this.trcClientName = trcClientName;
    }

    public String getTrcClientOrderid() {
        return trcClientOrderid;
    }

    public void setTrcClientOrderid(String trcClientOrderid) {
        this.trcClientOrderid = trcClientOrderid;
    }

    public String getTrcClientPhone() {
        return trcClientPhone;
    }

    public void setTrcClientPhone(String trcClientPhone) {
        this.trcClientPhone = trcClientPhone;
    }

    public String getTrcClientTime() {
        return trcClientTime;
    }

    public void setTrcClientTime(String trcClientTime) {
        this.trcClientTime = trcClientTime;
    }

    public String getTrcClientUnid() {
        return trcClientUnid;
    }

    public void setTrcClientUnid(String trcClientUnid) {
        this.trcClientUnid = trcClientUnid;
    }
}
