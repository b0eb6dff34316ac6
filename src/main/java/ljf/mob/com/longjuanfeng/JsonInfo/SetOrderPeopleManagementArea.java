/*
 * Holds two separate String lists, listCodeString and listNameString, each by reference. Nothing
 * keeps them the same length or aligned by index; any pairing between them rests with callers.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

import java.util.List;

public class SetOrderPeopleManagementArea {
    private List<String> listCodeString;

    public List<String> getListNameString() {
        return listNameString;
    }

    public void setListNameString(List<String> listNameString) {
        this.listNameString = listNameString;
    }

    private List<String> listNameString;

    public List<String> getListCodeString() {
        return listCodeString;
    }

    public void setListCodeString(List<String> listCodeString) {
        this.listCodeString = listCodeString;
    }
}
