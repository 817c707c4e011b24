/*
 * Sets two static flags and then hands the note to the base dialog's showNote, so that afterwards
 * TabFragment2.noteDialogOpened is false and PastTabFragment2.noteDialogOpened is true.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.content.Context;

import ir.pelvazo.zekraneh.firstFragment.TabFragment2;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment2;

/** SelectedTextNoteDialogWin for SecondMainActivity: the note goes to its notes tab. */
public class SelectedTextNoteDialogWinSecondMainActivity extends SelectedTextNoteDialogWin {

    public SelectedTextNoteDialogWinSecondMainActivity(Context context, int position, String selectedText) {
        super(context, position, selectedText);
    }

    @Override
    protected void showNote(Note note) {
        // Both flags are written before super.showNote runs, so any code it reaches already sees
        // the new values.
        TabFragment2.noteDialogOpened = false;
        PastTabFragment2.noteDialogOpened = true;
        super.showNote(note);
    }
}
