/*
 * Holds one area record as six String fields, each read and written only through its own getter
 * and setter, with no checks, conversion or defaults, so every field stays null until its setter
 * runs. ResultModle_1 keeps a list of these records in its getAreasByLevelAndCode slot.
 */
package ljf.mob.com.longjuanfeng.Base;

//省信息
public class Province {
    private String areaid;
    private String areaname;
    private String arealevel;
    private String areafullname;
    private String district;
    /**
     * Kept as a String like the other fields, so whatever text is set comes back unchanged;
     * nothing here parses or tests it.
     */
    private String noCity;

    public String getArealevel() {
        return arealevel;
    }

    public void setArealevel(String arealevel) {
        this.arealevel = arealevel;
    }

    public String getAreafullname() {
        return areafullname;
    }

    public void setAreafullname(String areafullname) {
        this.areafullname = areafullname;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getNoCity() {
        return noCity;
    }

    public void setNoCity(String noCity) {
        this.noCity = noCity;
    }
}
