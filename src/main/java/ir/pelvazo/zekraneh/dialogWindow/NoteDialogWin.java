/*
 * Shows a text box with yes and no buttons, and any click dismisses the dialog. On yes with
 * non-empty text, it builds a Note through createNote, inserts it through a new greenDAO session
 * on the DB database, closes the database and passes the note to showNote. createNote and showNote
 * are the hooks subclasses override. The base versions copy the sura and ayah range from the entry
 * at position in DBHandling.SIAGH_LIST, and add the note to whichever notes tab raised its flag.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.firstFragment.TabFragment2;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment2;

import java.util.Date;

/**
 * Dialog that saves a private note on the entry at `position` of DBHandling.SIAGH_LIST and adds
 * it to the notes tab that opened it (TabFragment2.noteDialogOpened or
 * PastTabFragment2.noteDialogOpened is set just before). Empty text saves nothing.
 */
public class NoteDialogWin extends Dialog implements android.view.View.OnClickListener {

    public Button yes, no;
    public EditText edtxt;
    public Context context;
    /**
     * This is an index into DBHandling.SIAGH_LIST, read only by the base createNote, so subclasses
     * that override it may pass -1.
     */
    public int position;

    public NoteDialogWin(Context context, int position) {
        super(context);
        this.context = context;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.note_dialog_win);
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        // The typeface is loaded from assets on each onCreate and applied to both buttons and the
        // text box.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        no.setTypeface(typeface);
        yes.setTypeface(typeface);
        edtxt = (EditText) findViewById(R.id.editprivatecomment);
        edtxt.setTypeface(typeface);
        // a private note only: publishing is NoteAndCommentDialogWin's job
        findViewById(R.id.checkBox1).setVisibility(View.GONE);
        findViewById(R.id.txt_checkBox).setVisibility(View.GONE);
    }

    /** The note to store for the typed text. */
    protected Note createNote(String text) {
        Note note = new Note();
        // position must be a valid SIAGH_LIST index when yes is tapped, since the list is read
        // only then, not at construction.
        note.setSiaghId(DBHandling.SIAGH_LIST.get(position).getId());
        note.setNoteText(text);
        note.setIsTextSelected(false);
        note.setTextSelected("");
        note.setNoteDate(new Date());
        note.setStartAyahNumber(DBHandling.SIAGH_LIST.get(position).getStartAyahNumber());
        note.setEndAyahNumber(DBHandling.SIAGH_LIST.get(position).getEndAyahNumber());
        note.setSuraName(DBHandling.SIAGH_LIST.get(position).getSuraName());
        note.setIsQuranNote(false);
        return note;
    }

    /** Adds the saved note to the open notes tab, if its list exists. */
    protected void showNote(Note note) {
        // The main tab is checked first, so if both flags are set only TabFragment2 gets the note.
        // If the tab's list was never built, the note is still stored but not shown.
        if (TabFragment2.noteDialogOpened && TabFragment2.listview_tab2 != null) {
            TabFragment2.listview_tab2.setBackgroundResource(R.drawable.box);
            TabFragment2.fill(note);
        } else if (PastTabFragment2.noteDialogOpened && PastTabFragment2.listview_pastTab2 != null) {
            PastTabFragment2.listview_pastTab2.setBackgroundResource(R.drawable.box);
            PastTabFragment2.fill(note);
        }
        // Both flags are cleared in every case, so the next dialog cannot feed a stale tab.
        TabFragment2.noteDialogOpened = false;
        PastTabFragment2.noteDialogOpened = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes) {
            String text = edtxt.getText().toString();
            // Only the exact empty string is rejected; text made only of spaces is still saved.
            if (!text.equals("")) {
                Note note = createNote(text);
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoSession session = new DaoMaster(db).newSession();
                session.getNoteDao().insert(note);
                db.close();
                helper.close();
                showNote(note);
            }
        }
        dismiss();
    }
}
