/*
 * Pairs a level name with its id as two Strings with plain accessors; each reads back null until
 * set.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class GetOperatorLevel {
    private String tvlName;			//等级名称
    private String tvlUnid;			//等级Id

    public String getTvlName() {
        return tvlName;
    }

    public void setTvlName(String tvlName) {
        this.tvlName = tvlName;
    }

    public String getTvlUnid() {
        return tvlUnid;
    }

    public void setTvlUnid(String tvlUnid) {
        this.tvlUnid = tvlUnid;
    }
}
