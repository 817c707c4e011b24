/*
 * Holds the values for one list entry: soora name, aye number, date, aye text and a favorite flag.
 * The empty constructor is for filling the entry through setters, and the full constructor sets
 * all five values.
 */
package ir.pelvazo.zekraneh.listViewObject;

import java.util.Date;

public class ListViewObject {

    private String soora_name;
    /**
     * The aye number is kept as a String, so any sorting or comparison on it is textual; for
     * example, "10" sorts before "9".
     */
    private String aye_number;
    private Date aye_date;
    private String aye_text;
    private boolean isQuranFavorite;

    /**
     * Fields stay null and the flag false until set.
     */
    public ListViewObject() {
    }

    public ListViewObject(String soora_name, String aye_number, Date aye_date, String aye_text, boolean isQuranFavorite) {
        this.soora_name = soora_name;
        this.aye_number = aye_number;
        this.aye_date = aye_date;
        this.aye_text = aye_text;
        this.isQuranFavorite = isQuranFavorite;
    }

    public boolean isQuranFavorite() {
        return isQuranFavorite;
    }

    public void setQuranFavorite(boolean quranFavorite) {
        isQuranFavorite = quranFavorite;
    }

    public String getSoora_name() {
        return soora_name;
    }

    public void setSoora_name(String soora_name) {
        this.soora_name = soora_name;
    }

    public String getAye_number() {
        return aye_number;
    }

    public void setAye_number(String aye_number) {
        this.aye_number = aye_number;
    }

    public Date getAye_date() {
        return aye_date;
    }

    public void setAye_date(Date aye_date) {
        this.aye_date = aye_date;
    }

    public String getAye_text() {
        return aye_text;
    }

    public void setAye_text(String aye_text) {
        this.aye_text = aye_text;
    }
}
