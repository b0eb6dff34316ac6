/*
 * Pairs a name with an Integer list; the list is held by reference, not copied, and stays null
 * until setDataForCost is called.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

public class SeriesForCost {
    private List<Integer> dataForCost;
    private String name;

    public List<Integer> getDataForCost() {
        return dataForCost;
    }

    public void setDataForCost(List<Integer> dataForCost) {
        this.dataForCost = dataForCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
