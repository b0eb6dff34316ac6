package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

/**
 * Holds one named series of integer values.
 */
public class SeriesForShow {
    private List<Integer> dataForShow;
    private String name;

    /**
     * The accessor pair is named DataForCost but reads and writes dataForShow.
     */
    public List<Integer> getDataForCost() {
        return dataForShow;
    }

    public void setDataForCost(List<Integer> dataForCost) {
        this.dataForShow = dataForCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
