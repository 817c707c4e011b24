/*
 * Holds one note entry: a note id, soora name, aye number, date, aye text, the is_quran_note value
 * and a siagh id. All of them are set together by the single constructor and can be changed
 * through setters. There is no empty constructor, so every instance starts from the seven supplied
 * values.
 */
package ir.pelvazo.zekraneh.listViewObject;

import java.util.Date;

public class NoteListViewObject {
    private Long noteId;
    private String soora_name;
    private String aye_number;
    private Date aye_date;
    private String aye_text;
    /**
     * is_quran_note is a String, unlike the boolean isQuranNote in NoteListViewObject_Tab2, and
     * holds whatever text the constructor or setter receives.
     */
    private String is_quran_note;
    private Long siagh_id;

    /**
     * The date parameter is named aye_data but is stored in aye_date.
     */
    public NoteListViewObject(Long noteId, String soora_name, String aye_number, Date aye_data, String aye_text, String is_quran_note, Long siagh_id) {
        this.noteId = noteId;
        this.soora_name = soora_name;
        this.aye_number = aye_number;
        this.aye_date = aye_data;
        this.aye_text = aye_text;
        this.is_quran_note = is_quran_note;
        this.siagh_id = siagh_id;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public Long getSiagh_id() {
        return siagh_id;
    }

    public void setSiagh_id(Long siagh_id) {
        this.siagh_id = siagh_id;
    }

    public String getIs_quran_note() {
        return is_quran_note;
    }

    public void setIs_quran_note(String is_quran_note) {
        this.is_quran_note = is_quran_note;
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
