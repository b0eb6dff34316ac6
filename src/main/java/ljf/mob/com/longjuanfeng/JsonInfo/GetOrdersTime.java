/*
 * Holds four String properties and a list of TtmTimes, each reached through a getter and setter
 * that store and return the value as given, so unset fields read as null.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

/*
 * 名 称：订单数据模型层，用于转化Json数据
 *
 */
public class GetOrdersTime {

    private String GetOrdersTime;
    private String opModeName;
    private String opPeriod;
    private String opPositionName;

    public String getOpPositionName() {
        return opPositionName;
    }

    public void setOpPositionName(String opPositionName) {
        this.opPositionName = opPositionName;
    }

    public String getOpPeriod() {
        return opPeriod;
    }

    public void setOpPeriod(String opPeriod) {
        this.opPeriod = opPeriod;
    }

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getTtmTimes.
     */
    private List<TtmTimes> ttmTimes;

    public String getGetOrdersTime() {
        return GetOrdersTime;
    }

    public void setGetOrdersTime(String getOrdersTime) {
        // The field has the same name as the class, and the parameter is lower-case getOrdersTime,
        // so the unqualified assignment still reaches the field.
        GetOrdersTime = getOrdersTime;
    }

    public String getOpModeName() {
        return opModeName;
    }

    public void setOpModeName(String opModeName) {
        this.opModeName = opModeName;
    }

    public List<TtmTimes> getTtmTimes() {
        return ttmTimes;
    }

    public void setTtmTimes(List<TtmTimes> ttmTimes) {
        this.ttmTimes = ttmTimes;
    }

}
