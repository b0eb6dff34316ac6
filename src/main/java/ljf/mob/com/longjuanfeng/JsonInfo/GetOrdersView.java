/*
 * Holds four String properties and a list of TmeModeList, with a getter and setter each that store
 * and return values unchanged, so anything unset reads as null.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

/*
 * 名 称：订单详情数据模型层，用于转化Json数据
 *
 */
public class GetOrdersView {

    private String tpgName;
    /**
     * specialPrice and tpgPrice are text, and nothing here parses or compares them.
     */
    private String specialPrice;
    private String tpgPrice;
    private String tpgDesc;
    private List<TmeModeList> tmeModeList;

    public String getTpgName() {
        return tpgName;
    }

    public void setTpgName(String tpgName) {
        this.tpgName = tpgName;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getTpgPrice() {
        return tpgPrice;
    }

    public void setTpgPrice(String tpgPrice) {
        this.tpgPrice = tpgPrice;
    }

    public String getTpgDesc() {
        return tpgDesc;
    }

    public void setTpgDesc(String tpgDesc) {
        this.tpgDesc = tpgDesc;
    }

    public List<TmeModeList> getTmeModeList() {
        return tmeModeList;
    }

    /**
     * Stores the caller's list reference, so changes made to that list afterwards are seen through
     * getTmeModeList.
     */
    public void setTmeModeList(List<TmeModeList> tmeModeList) {
        this.tmeModeList = tmeModeList;
    }

}
