/*
 * Pairs tmeName with a nested list of TppPackagepositionList entries, forming a two-level
 * structure. The list is stored and returned by reference, so edits to it are shared with the
 * caller.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

public class TmeModeList {
    private String tmeName;

    public String getTmeName() {
        return tmeName;
    }

    public void setTmeName(String tmeName) {
        this.tmeName = tmeName;
    }

    public List<TppPackagepositionList> getTppPackagepositionList() {
        return tppPackagepositionList;
    }

    public void setTppPackagepositionList(List<TppPackagepositionList> tppPackagepositionList) {
        this.tppPackagepositionList = tppPackagepositionList;
    }

    private List<TppPackagepositionList> tppPackagepositionList;
}
