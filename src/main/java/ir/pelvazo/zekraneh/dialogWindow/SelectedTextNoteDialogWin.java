package ir.pelvazo.zekraneh.dialogWindow;

import android.content.Context;

import ir.pelvazo.zekraneh.greenDao.Note;

/** NoteDialogWin for a phrase selected in the entry's text; the note keeps the phrase. */
public class SelectedTextNoteDialogWin extends NoteDialogWin {

    private String selectedText;

    public SelectedTextNoteDialogWin(Context context, int position, String selectedText) {
        super(context, position);
        this.selectedText = selectedText;
    }

    @Override
    protected Note createNote(String text) {
        Note note = super.createNote(text);
        note.setIsTextSelected(true);
        note.setTextSelected(selectedText);
        return note;
    }
}
