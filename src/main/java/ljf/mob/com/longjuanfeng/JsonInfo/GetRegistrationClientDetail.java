/*
 * Holds six String properties and a list of TcsClientStatusList, each with a getter and setter
 * that store and return values as given, so unset members read as null. All six String field names
 * also appear in GetRegistrationClient.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

/*
 * 名 称：登记客户详细信息数据模型层，用于转化Json数据
 */
public class GetRegistrationClientDetail {

    private String trcClientFrom;
    private String trcClientName;
    private String trcClientOrderid;
    private String trcClientPhone;
    /**
     * trcClientTime, like trcClientPhone, is stored as text with no parsing or format check.
     */
    private String trcClientTime;
    private String trcClientUnid;
    private List<TcsClientStatusList> tcsClientStatusList;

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

    public List<TcsClientStatusList> getTcsClientStatusList() {
        return tcsClientStatusList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getTcsClientStatusList. Passing null leaves the property null.
     */
    public void setTcsClientStatusList(List<TcsClientStatusList> tcsClientStatusList) {
        this.tcsClientStatusList = tcsClientStatusList;
    }

    public String getTrcClientUnid() {
        return trcClientUnid;
    }

    public void setTrcClientUnid(String trcClientUnid) {
        this.trcClientUnid = trcClientUnid;
    }
}
