/*
 * Pairs a name with an Integer list held by reference; neither field is checked, so a null or
 * empty list is stored as given.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

public class SeriesForShow {
    private List<Integer> dataForShow;
    private String name;

    public List<Integer> getDataForShow() {
        return dataForShow;
    }

    public void setDataForShow(List<Integer> dataForShow) {
        this.dataForShow = dataForShow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
