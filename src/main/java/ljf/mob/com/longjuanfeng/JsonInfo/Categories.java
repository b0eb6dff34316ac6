/*
 * Pairs a name with a list of Strings. The setter stores the given list reference and the getter
 * returns that same list, so a change made through either side is seen by both.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

public class Categories {
    private List<String> dataForCost;
    private String name;

    public List<String> getDataForCost() {
        return dataForCost;
    }

    public void setDataForCost(List<String> dataForCost) {
        this.dataForCost = dataForCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
