/*
 * Holds one status entry as four String fields with plain getters and setters; values are stored
 * unchanged and may be null. The three fields declared after the methods behave like the first,
 * since declaration order does not matter in Java.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class TcsClientStatusList {
    private String tcsStatusClientid;

    public String getTcsStatusClientid() {
        return tcsStatusClientid;
    }

    public void setTcsStatusClientid(String tcsStatusClientid) {
        this.tcsStatusClientid = tcsStatusClientid;
    }

    public String getTcsStatusState() {
        return tcsStatusState;
    }

    public void setTcsStatusState(String tcsStatusState) {
        this.tcsStatusState = tcsStatusState;
    }

    public String getTcsStatusTime() {
        return tcsStatusTime;
    }

    public void setTcsStatusTime(String tcsStatusTime) {
        this.tcsStatusTime = tcsStatusTime;
    }

    public String getTcsStatusUnid() {
        return tcsStatusUnid;
    }

    public void setTcsStatusUnid(String tcsStatusUnid) {
        this.tcsStatusUnid = tcsStatusUnid;
    }

    private String tcsStatusState;
    /**
     * tcsStatusTime is text, so no time format is parsed or checked.
     */
    private String tcsStatusTime;
    private String tcsStatusUnid;
}
