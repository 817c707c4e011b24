/*
 * Holds one NOTE row as a plain mutable bean that NoteDao fills through the ten-argument
 * constructor or the setters and reads back through the getters. Every field except siaghId is a
 * nullable wrapper or reference, so an unset value is stored as NULL. siaghId is a primitive long
 * that defaults to 0 and is always written.
 */
package ir.pelvazo.zekraneh.greenDao;

/**
 * Entity mapped to table NOTE: a private note on a Siagh, or on a Quran page (isQuranNote, siaghId 0).
 */
public class Note {

    /**
     * Left null on a new Note so SQLite assigns the key on insert; NoteDao then sets it to the new
     * rowid.
     */
    private Long id;
    /**
     * Stored as epoch milliseconds and rebuilt as a new Date when read.
     */
    private java.util.Date noteDate;
    private String textSelected;
    /**
     * Three-state flag: true, false, or null when never set, which NoteDao stores as 1, 0 or NULL.
     */
    private Boolean isTextSelected;
    private Boolean isQuranNote;
    private String suraName;
    /**
     * A nullable Integer, so an unset ayah number stays null in memory and NULL in the table
     * instead of becoming 0.
     */
    private Integer startAyahNumber;
    private Integer endAyahNumber;
    private String noteText;
    private long siaghId;

    public Note() {
    }

    public Note(Long id, java.util.Date noteDate, String textSelected, Boolean isTextSelected, Boolean isQuranNote, String suraName, Integer startAyahNumber, Integer endAyahNumber, String noteText, long siaghId) {
        this.id = id;
        this.noteDate = noteDate;
        this.textSelected = textSelected;
        this.isTextSelected = isTextSelected;
        this.isQuranNote = isQuranNote;
        this.suraName = suraName;
        this.startAyahNumber = startAyahNumber;
        this.endAyahNumber = endAyahNumber;
        this.noteText = noteText;
        this.siaghId = siaghId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getNoteDate() {
        return noteDate;
    }

    public void setNoteDate(java.util.Date noteDate) {
        this.noteDate = noteDate;
    }

    public String getTextSelected() {
        return textSelected;
    }

    public void setTextSelected(String textSelected) {
        this.textSelected = textSelected;
    }

    public Boolean getIsTextSelected() {
        return isTextSelected;
    }

    public void setIsTextSelected(Boolean isTextSelected) {
        this.isTextSelected = isTextSelected;
    }

    public Boolean getIsQuranNote() {
        return isQuranNote;
    }

    public void setIsQuranNote(Boolean isQuranNote) {
        this.isQuranNote = isQuranNote;
    }

    public String getSuraName() {
        return suraName;
    }

    public void setSuraName(String suraName) {
        this.suraName = suraName;
    }

    public Integer getStartAyahNumber() {
        return startAyahNumber;
    }

    public void setStartAyahNumber(Integer startAyahNumber) {
        this.startAyahNumber = startAyahNumber;
    }

    public Integer getEndAyahNumber() {
        return endAyahNumber;
    }

    public void setEndAyahNumber(Integer endAyahNumber) {
        this.endAyahNumber = endAyahNumber;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public long getSiaghId() {
        return siaghId;
    }

    public void setSiaghId(long siaghId) {
        this.siaghId = siaghId;
    }
}
