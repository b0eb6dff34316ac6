/*
 * Holds seven String properties, each read and written through a plain getter and setter pair with
 * no validation, conversion or defaults. A new instance has every property null, and nothing ties
 * the properties together, so callers may fill them in any order and must handle null for any one
 * left unset.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

 /*
 * 名 称：在组成员管理数据模型层
 * 作 用：管理在组成员信息
 */
public class GetOrderPeopleManagement {

    /**
     * isCheck is a String, not a boolean, so whatever text is set comes back unchanged and any
     * comparison is left to the caller.
     */
    private String isCheck;
    private String tpoPelpeoCdate;
    private String tpoPelpeoOrderid;
    private String tpoPelpeoPelpeoid;
    private String tpoPelpeoPelpeoname;
    private String tpoPelpeoState;
    private String tpoPelpeoUnid;

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getTpoPelpeoCdate() {
        return tpoPelpeoCdate;
    }

    public void setTpoPelpeoCdate(String tpoPelpeoCdate) {
        this.tpoPelpeoCdate = tpoPelpeoCdate;
    }

    public String getTpoPelpeoOrderid() {
        return tpoPelpeoOrderid;
    }

    public void setTpoPelpeoOrderid(String tpoPelpeoOrderid) {
        this.tpoPelpeoOrderid = tpoPelpeoOrderid;
    }

    public String getTpoPelpeoPelpeoid() {
        return tpoPelpeoPelpeoid;
    }

    public void setTpoPelpeoPelpeoid(String tpoPelpeoPelpeoid) {
        this.tpoPelpeoPelpeoid = tpoPelpeoPelpeoid;
    }

    public String getTpoPelpeoPelpeoname() {
        return tpoPelpeoPelpeoname;
    }

    public void setTpoPelpeoPelpeoname(String tpoPelpeoPelpeoname) {
        this.tpoPelpeoPelpeoname = tpoPelpeoPelpeoname;
    }

    public String getTpoPelpeoState() {
        return tpoPelpeoState;
    }

    public void setTpoPelpeoState(String tpoPelpeoState) {
        this.tpoPelpeoState = tpoPelpeoState;
    }

    public String getTpoPelpeoUnid() {
        return tpoPelpeoUnid;
    }

    public void setTpoPelpeoUnid(String tpoPelpeoUnid) {
        this.tpoPelpeoUnid = tpoPelpeoUnid;
    }
}
