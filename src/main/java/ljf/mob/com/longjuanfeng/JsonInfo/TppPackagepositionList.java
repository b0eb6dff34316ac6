/*
 * Holds positionName and tppPeriod as plain Strings; tppPeriod is text, so no numeric or date
 * meaning is enforced, and nulls are accepted.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

public class TppPackagepositionList {
    private String positionName;

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getTppPeriod() {
        return tppPeriod;
    }

    public void setTppPeriod(String tppPeriod) {
        this.tppPeriod = tppPeriod;
    }

    private String tppPeriod;
}
