/*
 * Pairs a name with an Integer list; the setter keeps the caller's list reference, so later
 * changes to that list show through the getter.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

public class SeriesForClick {
    private List<Integer> dataForClick;
    private String name;

    public List<Integer> getDataForClick() {
        return dataForClick;
    }

    public void setDataForClick(List<Integer> dataForClick) {
        this.dataForClick = dataForClick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
