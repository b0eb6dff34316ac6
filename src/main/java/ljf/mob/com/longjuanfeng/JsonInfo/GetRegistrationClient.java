/*
 * Holds fourteen String properties with a getter and setter each: setters store the argument
 * unchanged and getters return it, so an unset property reads as null. No field depends on
 * another, and no call order is needed.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

/*
 * 名 称：获取登记订单数据模型，用于订单登记模块的数据模型，用于展示客户登记的订单信息
 *
 */
public class GetRegistrationClient {

    private String trcClientAdvisor;
    /**
     * trcClientCdate, trcClientTime and trcClientUdate are all plain Strings, with no date
     * parsing, format check or ordering between them.
     */
    private String trcClientCdate;
    /**
     * trcClientCuser and trcClientUuser are stored independently, and setting one never updates
     * the other.
     */
    private String trcClientCuser;
    /**
     * trcClientFrom may be null, empty or any text, because no values are checked.
     */
    private String trcClientFrom;
    private String trcClientName;
    /**
     * trcClientOrder and trcClientOrderid are separate fields, and neither is derived from the
     * other, so both must be set when both are needed.
     */
    private String trcClientOrder;
    private String trcClientOrderid;
    /**
     * trcClientPhone is stored exactly as given, with no format or length check.
     */
    private String trcClientPhone;
    private String trcClientProduct;
    /**
     * trcClientState accepts any text, and no set of allowed values is enforced.
     */
    private String trcClientState;
    private String trcClientTime;
    private String trcClientUdate;
    /**
     * trcClientUnid is not checked for uniqueness, so two instances may hold the same value.
     */
    private String trcClientUnid;
    private String trcClientUuser;

    public String getTrcClientAdvisor() {
        return trcClientAdvisor;
    }

    public void setTrcClientAdvisor(String trcClientAdvisor) {
        this.trcClientAdvisor = trcClientAdvisor;
    }

    public String getTrcClientCdate() {
        return trcClientCdate;
    }

    public void setTrcClientCdate(String trcClientCdate) {
        this.trcClientCdate = trcClientCdate;
    }

    public String getTrcClientCuser() {
        return trcClientCuser;
    }

    public void setTrcClientCuser(String trcClientCuser) {
        this.trcClientCuser = trcClientCuser;
    }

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

    public String getTrcClientOrder() {
        return trcClientOrder;
    }

    public void setTrcClientOrder(String trcClientOrder) {
        this.trcClientOrder = trcClientOrder;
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

    public String getTrcClientProduct() {
        return trcClientProduct;
    }

    public void setTrcClientProduct(String trcClientProduct) {
        this.trcClientProduct = trcClientProduct;
    }

    public String getTrcClientState() {
        return trcClientState;
    }

    public void setTrcClientState(String trcClientState) {
        this.trcClientState = trcClientState;
    }

    public String getTrcClientTime() {
        return trcClientTime;
    }

    public void setTrcClientTime(String trcClientTime) {
        this.trcClientTime = trcClientTime;
    }

    public String getTrcClientUdate() {
        return trcClientUdate;
    }

    public void setTrcClientUdate(String trcClientUdate) {
        this.trcClientUdate = trcClientUdate;
    }

    public String getTrcClientUnid() {
        return trcClientUnid;
    }

    public void setTrcClientUnid(String trcClientUnid) {
        this.trcClientUnid = trcClientUnid;
    }

    public String getTrcClientUuser() {
        return trcClientUuser;
    }

    public void setTrcClientUuser(String trcClientUuser) {
        this.trcClientUuser = trcClientUuser;
    }
}
