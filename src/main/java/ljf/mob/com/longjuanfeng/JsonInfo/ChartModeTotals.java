/*
 * Groups chart data as a list of category labels plus three separate series objects. Each part is
 * held by reference and returned unchanged, and any part never set reads back as null.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

public class ChartModeTotals {
    /**
     * The list is stored and returned as the same reference, so a caller that changes it after
     * setting it also changes what later getters return.
     */
    private List<String> categories;
    private SeriesForClick seriesForClick;
    private SeriesForCost seriesForCost;
    private SeriesForShow seriesForShow;

    public SeriesForShow getSeriesForShow() {
        return seriesForShow;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setSeriesForShow(SeriesForShow seriesForShow) {
        this.seriesForShow = seriesForShow;
    }

    public SeriesForClick getSeriesForClick() {
        return seriesForClick;
    }

    public void setSeriesForClick(SeriesForClick seriesForClick) {
        this.seriesForClick = seriesForClick;
    }

    public SeriesForCost getSeriesForCost() {
        return seriesForCost;
    }

    public void setSeriesForCost(SeriesForCost seriesForCost) {
        this.seriesForCost = seriesForCost;
    }
}
