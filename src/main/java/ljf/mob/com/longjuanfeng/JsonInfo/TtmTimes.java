/*
 * Carries one named promotion period whose start and end dates stay unparsed strings; nothing
 * checks their format or that the start comes before the end.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

/*
 * 名 称：推广时间段，用于转化Json数据
 */
public class TtmTimes {
    private String name;
    private String startDateStr;
    private String endDateStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }
}
