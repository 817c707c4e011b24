/*
 * Holds a sura name, a meta string and the first page number for one list entry, all set by the
 * constructor and replaceable through setters.
 */
package ir.pelvazo.zekraneh.listViewObject;

public class SuraNameListViewObject {
    private String suraMetaString;
    private String suraName;
    private int firstPageOfSura;
    /**
     * The constructor takes the name first and the meta string second, the reverse of the field
     * order; swapping the two Strings still compiles.
     */
    public SuraNameListViewObject(String suraName, String suraMetaString, int firstPageOfSura) {
        this.suraMetaString = suraMetaString;
        this.suraName = suraName;
        this.firstPageOfSura = firstPageOfSura;
    }

    public String getSuraName() {
        return suraName;
    }

    public void setSuraName(String suraName) {
        this.suraName = suraName;
    }

    public String getSuraMetaString() {
        return suraMetaString;
    }

    public void setSuraMetaString(String suraMetaString) {
        this.suraMetaString = suraMetaString;
    }

    public int getFirstPageOfSura() {
        return firstPageOfSura;
    }

    public void setFirstPageOfSura(int firstPageOfSura) {
        this.firstPageOfSura = firstPageOfSura;
    }
}
