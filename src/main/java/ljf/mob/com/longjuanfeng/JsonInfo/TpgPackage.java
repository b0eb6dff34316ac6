/*
 * Carries one package entry parsed from JSON: its unid, name, app description, two prices, a
 * special type and a discount. It has only getters and setters and no checks, so a field absent
 * from the data stays null.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

/*
 * 名 称：套餐数据模型层，用于转化Json数据
 */
public class TpgPackage {
    private String tpgUnid;
    private String tpgName;
    private String appTpgDesc;
    /**
     * Both prices and the discount are kept as text; any arithmetic or comparison on them needs
     * parsing first, and that parsing fails on a null or non-numeric value.
     */
    private String specialPrice;
    private String tpgPrice;
    private String specialType;
    private String discount;

    public String getTpgUnid() {
        return tpgUnid;
    }

    public void setTpgUnid(String tpgUnid) {
        this.tpgUnid = tpgUnid;
    }

    public String getTpgName() {
        return tpgName;
    }

    public void setTpgName(String tpgName) {
        this.tpgName = tpgName;
    }

    public String getAppTpgDesc() {
        return appTpgDesc;
    }

    public void setAppTpgDesc(String appTpgDesc) {
        this.appTpgDesc = appTpgDesc;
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

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
