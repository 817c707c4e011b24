/*
 * Holds one note row: note text, a Button reference, note id, date, a Long ayeId, selected text
 * with its own flag, and an isQuranNote flag. The one constructor sets all eight fields, and every
 * field has a getter and setter, so an instance can be changed after it is built.
 */
package ir.pelvazo.zekraneh.listViewObject;

import android.widget.Button;

import java.util.Date;

public class NoteListViewObject_Tab2 {
    private String note;
    /**
     * Keeps the very Button object passed in, not a copy.
     */
    private Button editButton;
    /**
     * Boxed ids may be null; unboxing a null one into a long throws NullPointerException.
     */
    private Long noteId;
    private Date noteDate;
    private Long ayeId;
    private String selectedText;
    /**
     * Kept apart from selectedText; nothing here ties this flag to whether that text is null or
     * empty.
     */
    private boolean isTextSelected;
    private boolean isQuranNote;
    /**
     * The parameter selectedItem is stored in selectedText.
     */
    public NoteListViewObject_Tab2(String note, Button editButton, Long noteId, Date noteDate, Long ayeId, String selectedItem, boolean isTextSelected, boolean isQuranNote) {
        this.note = note;
        this.editButton = editButton;
        this.noteId = noteId;
        this.noteDate = noteDate;
        this.ayeId = ayeId;
        this.selectedText = selectedItem;
        this.isTextSelected = isTextSelected;
        this.isQuranNote = isQuranNote;
    }

    public boolean isQuranNote() {
        return isQuranNote;
    }

    public void setQuranNote(boolean quranNote) {
        isQuranNote = quranNote;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public boolean isTextSelected() {
        return isTextSelected;
    }

    public void setTextSelected(boolean textSelected) {
        isTextSelected = textSelected;
    }

    public Long getAyeId() {
        return ayeId;
    }

    public void setAyeId(Long ayeId) {
        this.ayeId = ayeId;
    }

    public Date getNoteDate() {
        return noteDate;
    }

    public void setNoteDate(Date noteDate) {
        this.noteDate = noteDate;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Button getEditButton() {
        return editButton;
    }

    public void setEditButton(Button editButton) {
        this.editButton = editButton;
    }
}
