package ljf.mob.com.longjuanfeng.JsonInfo;

/**
 * Product name and id pair. Both stay null until set and are never validated.
 */
public class GetCustomProduct {
    private String tpdName;			//产品名称
    private String tpdUnid;			//产品Id

    public String getTpdName() {
        return tpdName;
    }

    public void setTpdName(String tpdName) {
        this.tpdName = tpdName;
    }

    public String getTpdUnid() {
        return tpdUnid;
    }

    public void setTpdUnid(String tpdUnid) {
        this.tpdUnid = tpdUnid;
    }
}
