/*
 * Gathers independent result slots, one field per kind of answer, each holding a single object or
 * a list of records from the Info, JsonInfo and Base packages. No field depends on another, and no
 * accessor validates or copies, so every slot stays null until its setter runs and readers must
 * null-check any slot they did not fill. Accessor names are the field name with get or set
 * prefixed and the first letter capitalized, giving doubled names such as getGetOrders. The
 * getCustomClients slot is the one field reached through two getter names and two setter names.
 */
package ljf.mob.com.longjuanfeng.Base;

import java.util.List;

import ljf.mob.com.longjuanfeng.Info.CustomerDetailInfo;
import ljf.mob.com.longjuanfeng.Info.CustomerInfo;
import ljf.mob.com.longjuanfeng.Info.GetOrdersContract;
import ljf.mob.com.longjuanfeng.Info.OperatorInfo;
import ljf.mob.com.longjuanfeng.JsonInfo.AppLogin;
import ljf.mob.com.longjuanfeng.JsonInfo.ChartModeTotals;
import ljf.mob.com.longjuanfeng.JsonInfo.GetAccount;
import ljf.mob.com.longjuanfeng.JsonInfo.GetAccountDetail;
import ljf.mob.com.longjuanfeng.JsonInfo.GetAccountInfoDetail;
import ljf.mob.com.longjuanfeng.JsonInfo.GetClientsByCustomId;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomClients;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomContract;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomProduct;
import ljf.mob.com.longjuanfeng.JsonInfo.GetHomePageInfo;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOperatorContract;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOperatorDeCustom;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOperatorDetail;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOperatorLevel;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrderPeopleManagement;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrders;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersDetail;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersForTgxg;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersPlan;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersTime;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersView;
import ljf.mob.com.longjuanfeng.JsonInfo.GetRegistrationClient;
import ljf.mob.com.longjuanfeng.JsonInfo.GetRegistrationClientDetail;
import ljf.mob.com.longjuanfeng.JsonInfo.ReplacePw;
import ljf.mob.com.longjuanfeng.JsonInfo.SetOrderPeopleManagement;
import ljf.mob.com.longjuanfeng.JsonInfo.SetOrderPeopleManagementArea;

public class ResultModle_1 {
    /**
     * The only slot whose getter and setter are not adjacent: getApplogin and setApplogin sit at
     * the end of the class on either side of the getAccount pair, which has no effect on
     * behaviour.
     */
    private AppLogin applogin;

    /**
     * Each element is a Province, a plain String holder; this slot is the only use of that class
     * shown here.
     */
    private List<Province> getAreasByLevelAndCode;
    private List<CustomerInfo> getCustoms;
    /**
     * Single-object slots such as this one and the list slots around it are interchangeable in
     * handling: set one, the others stay as they were.
     */
    private CustomerDetailInfo getCustomDetail;
    private List<GetAccountDetail> getAccountDetail;
    private List<OperatorInfo> getOperators;
    private GetHomePageInfo getHomePageInfo;
    private List<GetOrders> getOrders;
    private GetOrdersDetail getOrdersDetail;
    private List<GetRegistrationClient> getRegistrationClient;
    private GetRegistrationClientDetail getRegistrationClientDetail;
    private List<GetClientsByCustomId> getClientsByCustomId;
    private GetOperatorDetail getOperatorDetail;
    /**
     * The field name repwd does not follow the get-prefixed pattern of its neighbours, so its
     * accessors are getRepwd and setRepwd rather than a doubled name.
     */
    private ReplacePw repwd;
    private GetAccountInfoDetail getAccountInfoDetail;
    private GetAccount getAccount;
    /**
     * Shared by four accessors: getGetCustomClients and GetCustomClients both return it, and
     * setGetCustomClients and setGetCustomClientses both overwrite it, so a write through either
     * setter is seen by both getters.
     */
    private List<GetCustomClients> getCustomClients;
    private List<GetOrdersPlan> getOrdersPlan;
    private List<GetOrderPeopleManagement> getOrderPeopleManagement;
    private List<SetOrderPeopleManagement> setOrderPeopleManagement;
    private GetOrdersContract getOrdersContract;
    private List<GetOperatorLevel> getOperatorLevel;
    private GetOrdersView getOrdersView;
    /**
     * The only list of plain Strings among the slots; every other list holds model objects.
     */
    private List<String> getOrderMode;
    /**
     * Unlike most neighbours, the field name has no get or set prefix, so its accessors are the
     * ordinary getChartModeTotals and setChartModeTotals.
     */
    private ChartModeTotals chartModeTotals;
    private List<GetOperatorDeCustom> getOperatorDeCustom;
    private List<GetOperatorContract> getOperatorContract;
    private List<GetCustomContract> getCustomContract;
    /**
     * Field name starts with set, so its getter becomes getSetOrderPeopleManagementArea and its
     * setter setSetOrderPeopleManagementArea.
     */
    private SetOrderPeopleManagementArea setOrderPeopleManagementArea;
    private List<GetCustomProduct> getCustomProduct;
    private List<GetOrdersForTgxg> getOrdersForTgxg;
    private List<GetOrdersTime> getOrdersTime;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to the returned list
     * change what later callers of this getter see.
     */
    public List<GetOrdersTime> getGetOrdersTime() {
        return getOrdersTime;
    }

    /**
     * Stores the reference it is given: passing null clears the slot, and a list mutated later by
     * the caller shows through the getter.
     */
    public void setGetOrdersTime(List<GetOrdersTime> getOrdersTime) {
        this.getOrdersTime = getOrdersTime;
    }

    public List<GetOrdersForTgxg> getGetOrdersForTgxg() {
        return getOrdersForTgxg;
    }

    public void setGetOrdersForTgxg(List<GetOrdersForTgxg> getOrdersForTgxg) {
        this.getOrdersForTgxg = getOrdersForTgxg;
    }

    public List<GetCustomProduct> getGetCustomProduct() {
        return getCustomProduct;
    }

    public void setGetCustomProduct(List<GetCustomProduct> getCustomProduct) {
        this.getCustomProduct = getCustomProduct;
    }

    public SetOrderPeopleManagementArea getSetOrderPeopleManagementArea() {
        return setOrderPeopleManagementArea;
    }

    public void setSetOrderPeopleManagementArea(SetOrderPeopleManagementArea setOrderPeopleManagementArea) {
        this.setOrderPeopleManagementArea = setOrderPeopleManagementArea;
    }

    public List<GetCustomContract> getGetCustomContract() {
        return getCustomContract;
    }

    public void setGetCustomContract(List<GetCustomContract> getCustomContract) {
        this.getCustomContract = getCustomContract;
    }

    public List<GetOperatorContract> getGetOperatorContract() {
        return getOperatorContract;
    }

    public void setGetOperatorContract(List<GetOperatorContract> getOperatorContract) {
        this.getOperatorContract = getOperatorContract;
    }

    public List<GetOperatorDeCustom> getGetOperatorDeCustom() {
        return getOperatorDeCustom;
    }

    public void setGetOperatorDeCustom(List<GetOperatorDeCustom> getOperatorDeCustom) {
        this.getOperatorDeCustom = getOperatorDeCustom;
    }

    public ChartModeTotals getChartModeTotals() {
        return chartModeTotals;
    }

    public void setChartModeTotals(ChartModeTotals chartModeTotals) {
        this.chartModeTotals = chartModeTotals;
    }

    /**
     * Example of the naming rule: field getOrderMode gives getter getGetOrderMode; renaming the
     * field without renaming this pair leaves the accessor names out of step with it.
     */
    public List<String> getGetOrderMode() {
        return getOrderMode;
    }

    public void setGetOrderMode(List<String> getOrderMode) {
        this.getOrderMode = getOrderMode;
    }

    public GetOrdersView getGetOrdersView() {
        return getOrdersView;
    }

    public void setGetOrdersView(GetOrdersView getOrdersView) {
        this.getOrdersView = getOrdersView;
    }

    public List<GetOperatorLevel> getGetOperatorLevel() {
        return getOperatorLevel;
    }

    public void setGetOperatorLevel(List<GetOperatorLevel> getOperatorLevel) {
        this.getOperatorLevel = getOperatorLevel;
    }

    public GetOrdersContract getGetOrdersContract() {
        return getOrdersContract;
    }

    public void setGetOrdersContract(GetOrdersContract getOrdersContract) {
        this.getOrdersContract = getOrdersContract;
    }

    /**
     * Field setOrderPeopleManagement yields getter getSetOrderPeopleManagement, which reads like a
     * setter but only returns the list.
     */
    public List<SetOrderPeopleManagement> getSetOrderPeopleManagement() {
        return setOrderPeopleManagement;
    }

    public void setSetOrderPeopleManagement(List<SetOrderPeopleManagement> setOrderPeopleManagement) {
        this.setOrderPeopleManagement = setOrderPeopleManagement;
    }

    public List<GetOrderPeopleManagement> getGetOrderPeopleManagement() {
        return getOrderPeopleManagement;
    }

    public void setGetOrderPeopleManagement(List<GetOrderPeopleManagement> getOrderPeopleManagement) {
        this.getOrderPeopleManagement = getOrderPeopleManagement;
    }

    public List<GetOrdersPlan> getGetOrdersPlan() {
        return getOrdersPlan;
    }

    public void setGetOrdersPlan(List<GetOrdersPlan> getOrdersPlan) {
        this.getOrdersPlan = getOrdersPlan;
    }

    /**
     * First of the two getters for this slot; it returns the same reference as GetCustomClients.
     */
    public List<GetCustomClients> getGetCustomClients() {
        return getCustomClients;
    }

    /**
     * First of the two setters for this slot; a later call to setGetCustomClientses replaces
     * whatever this stored.
     */
    public void setGetCustomClients(List<GetCustomClients> getCustomClients) {
        this.getCustomClients = getCustomClients;
    }

    public GetAccountInfoDetail getGetAccountInfoDetail() {
        return getAccountInfoDetail;
    }

    public void setGetAccountInfoDetail(GetAccountInfoDetail getAccountInfoDetail) {
        this.getAccountInfoDetail = getAccountInfoDetail;
    }

    /**
     * Starts with a capital letter, so it does not follow the getXxx pattern, yet it reads the
     * same field as getGetCustomClients.
     */
    public List<GetCustomClients> GetCustomClients() {
        return getCustomClients;
    }

    /**
     * Second setter for the getCustomClients field; the parameter is named getCustomClientses, but
     * the value goes into the same slot as setGetCustomClients.
     */
    public void setGetCustomClientses(List<GetCustomClients> getCustomClientses) {
        this.getCustomClients = getCustomClientses;
    }

    public List<GetClientsByCustomId> getGetClientsByCustomId() {
        return getClientsByCustomId;
    }

    public void setGetClientsByCustomId(List<GetClientsByCustomId> getClientsByCustomId) {
        this.getClientsByCustomId = getClientsByCustomId;
    }

    public GetRegistrationClientDetail getGetRegistrationClientDetail() {
        return getRegistrationClientDetail;
    }

    public void setGetRegistrationClientDetail(GetRegistrationClientDetail getRegistrationClientDetail) {
        this.getRegistrationClientDetail = getRegistrationClientDetail;
    }

    public GetOperatorDetail getGetOperatorDetail() {
        return getOperatorDetail;
    }

    public void setGetOperatorDetail(GetOperatorDetail getOperatorDetail) {
        this.getOperatorDetail = getOperatorDetail;
    }

    public List<OperatorInfo> getGetOperators() {
        return getOperators;
    }

    public void setGetOperators(List<OperatorInfo> getOperators) {
        this.getOperators = getOperators;
    }

    public GetOrdersDetail getGetOrdersDetail() {
        return getOrdersDetail;
    }

    public void setGetOrdersDetail(GetOrdersDetail getOrdersDetail) {
        this.getOrdersDetail = getOrdersDetail;
    }

    public List<GetOrders> getGetOrders() {
        return getOrders;
    }

    public void setGetOrders(List<GetOrders> getOrders) {
        this.getOrders = getOrders;
    }

    public List<GetAccountDetail> getGetAccountDetail() {
        return getAccountDetail;
    }

    public void setGetAccountDetail(List<GetAccountDetail> getAccountDetail) {
        this.getAccountDetail = getAccountDetail;
    }

    public List<Province> getGetAreasByLevelAndCode() {
        return getAreasByLevelAndCode;
    }

    public void setGetAreasByLevelAndCode(List<Province> getAreasByLevelAndCode) {
        this.getAreasByLevelAndCode = getAreasByLevelAndCode;
    }

    /**
     * Holds CustomerInfo records, while the single-customer slot below holds CustomerDetailInfo;
     * the two are set independently and are not kept in step.
     */
    public List<CustomerInfo> getGetCustoms() {
        return getCustoms;
    }


    public void setGetCustoms(List<CustomerInfo> getCustoms) {
        this.getCustoms = getCustoms;
    }

    public CustomerDetailInfo getGetCustomDetail() {
        return getCustomDetail;
    }

    public void setGetCustomDetail(CustomerDetailInfo getCustomDetail) {
        this.getCustomDetail = getCustomDetail;
    }

    public GetHomePageInfo getGetHomePageInfo() {
        return getHomePageInfo;
    }

    public void setGetHomePageInfo(GetHomePageInfo getHomePageInfo) {
        this.getHomePageInfo = getHomePageInfo;
    }

    public List<GetRegistrationClient> getGetRegistrationClient() {
        return getRegistrationClient;
    }

    public void setGetRegistrationClient(List<GetRegistrationClient> getRegistrationClient) {
        this.getRegistrationClient = getRegistrationClient;
    }

    /**
     * Returns the ReplacePw object last set, or null if setRepwd was never called.
     */
    public ReplacePw getRepwd() {
        return repwd;
    }

    public void setRepwd(ReplacePw repwd) {
        this.repwd = repwd;
    }

    /**
     * Returns the login object last passed to setApplogin further down, or null before that call.
     */
    public AppLogin getApplogin() {
        return applogin;
    }

    /**
     * Single-object slot, distinct from the getAccountDetail list and the getAccountInfoDetail
     * object; setting one does not touch the others.
     */
    public GetAccount getGetAccount() {
        return getAccount;
    }

    public void setGetAccount(GetAccount getAccount) {
        this.getAccount = getAccount;
    }

    /**
     * Last accessor in the class; it pairs with getApplogin above and overwrites any login object
     * stored before.
     */
    public void setApplogin(AppLogin applogin) {
        this.applogin = applogin;
    }
}
