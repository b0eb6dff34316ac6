package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

/**
 * Holds one named series of integer values.
 */
public class SeriesForClick {
    private List<Integer> dataForClick;
    private String name;

    /**
     * The accessor pair is named DataForCost but reads and writes dataForClick.
     */
    public List<Integer> getDataForCost() {
        return dataForClick;
    }

    public void setDataForCost(List<Integer> dataForCost) {
        this.dataForClick = dataForCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
