/*
 * Pairs a client name with its id as two Strings with plain accessors; each reads back null until
 * set.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetCustomClients {
    private String tioName;				//客户名称
    private String tioUnid;				//客户Id

    public String getTioName() {
        return tioName;
    }

    public void setTioName(String tioName) {
        this.tioName = tioName;
    }

    public String getTioUnid() {
        return tioUnid;
    }

    public void setTioUnid(String tioUnid) {
        this.tioUnid = tioUnid;
    }
}
