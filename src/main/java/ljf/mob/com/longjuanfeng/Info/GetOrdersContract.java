/*
 * Holds one String, tctContractUrl, behind a getter and setter with no format checks.
 */
package ljf.mob.com.longjuanfeng.Info;


public class GetOrdersContract {
    private String tctContractUrl;

    public String getTctContractUrl() {
        return tctContractUrl;
    }

    public void setTctContractUrl(String tctContractUrl) {
        this.tctContractUrl = tctContractUrl;
    }
}
