/*
 * Holds six String properties with a getter and setter each. All of them start null and are stored
 * as given, with no checks. Every field name here also appears in GetOrders, so an instance
 * carries a subset of that class's values.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

/*
 * 名 称：GetOrdersForTgxg数据模型，订单的数据模型，包含六个参数
 *
 */

public class GetOrdersForTgxg {

    private String todOrderUnid;
    private String todOrderOrdernum;
    private String todOrderState;
    private String todOrderPackageName;
    private String todOrderFisrtpartyName;
    private String todOrderCdateString;

    public String getTodOrderUnid() {
        return todOrderUnid;
    }

    public void setTodOrderUnid(String todOrderUnid) {
        this.todOrderUnid = todOrderUnid;
    }

    public String getTodOrderOrdernum() {
        return todOrderOrdernum;
    }

    public void setTodOrderOrdernum(String todOrderOrdernum) {
        this.todOrderOrdernum = todOrderOrdernum;
    }

    public String getTodOrderState() {
        return todOrderState;
    }

    public void setTodOrderState(String todOrderState) {
        this.todOrderState = todOrderState;
    }

    public String getTodOrderPackageName() {
        return todOrderPackageName;
    }

    public void setTodOrderPackageName(String todOrderPackageName) {
        this.todOrderPackageName = todOrderPackageName;
    }

    public String getTodOrderFisrtpartyName() {
        return todOrderFisrtpartyName;
    }

    public void setTodOrderFisrtpartyName(String todOrderFisrtpartyName) {
        this.todOrderFisrtpartyName = todOrderFisrtpartyName;
    }

    public String getTodOrderCdateString() {
        return todOrderCdateString;
    }

    public void setTodOrderCdateString(String todOrderCdateString) {
        this.todOrderCdateString = todOrderCdateString;
    }
}
