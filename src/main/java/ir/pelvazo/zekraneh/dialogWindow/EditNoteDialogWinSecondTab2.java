/*
 * Lets the user edit or delete one note listed in PastTabFragment2 on the second screen. The
 * dialog opens with the note's current text. On confirm it either writes the changed text back
 * through greenDAO or, if the box is empty, deletes the note. The updated record is rebuilt from
 * the static NoteListViewAdapter_SecondTab2.currentObject_secondTab2 plus the list entry at
 * SecondMainActivity.pastSiaghPosition, so both must point at the edited note when confirm is
 * tapped. An edit refreshes the note list, PastTabFragment2's row and NotesActivity's adapter. A
 * delete removes the fragment row and shows a styled toast.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.CheckBox;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NoteListViewAdapter_SecondTab2;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.NoteDao;
import ir.pelvazo.zekraneh.listViewObject.NoteListViewObject_Tab2;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.SecondMainActivity;
import ir.pelvazo.zekraneh.main.NotesActivity;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment2;

import java.util.Date;

public class EditNoteDialogWinSecondTab2 extends Dialog implements
        android.view.View.OnClickListener {

	
    public Context context;
    public Dialog d;
    public Button yes, no;
    public String comment;
    public EditText edtxt;
    public CheckBox checkbox;
    public int position;
    /**
     * Preloaded into the edit box; the saved text is read from the box.
     */
    public String currentNote;
    /**
     * Key used by deleteByKey for an empty confirmation; updates take their key from the adapter's
     * current object.
     */
    long id ;
    

	public EditNoteDialogWinSecondTab2(Context context2,
			String note2,
			int position2, long declaration_id) {
		
		super(context2);
		this.context=context2;
		this.position=position2;
		this.currentNote=note2;
		this.id = declaration_id;
	}

	
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Has to run before setContentView, which fixes the window's features.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.note_dialog_win);
	        yes = (Button) findViewById(R.id.btn_yes);
	        no = (Button) findViewById(R.id.btn_no);
	        yes.setOnClickListener(this);
	        no.setOnClickListener(this);

	        Typeface face2 = Typeface.createFromAsset(context.getAssets(),"DroidNaskhRegularSystemUI.ttf");
		    no.setTypeface(face2);
		    yes.setTypeface(face2);
		    // Relabels the confirm button of the layout it shares with EditNoteDialogWin.
		    yes.setText("ویرایش");
	        edtxt = (EditText) findViewById(R.id.editprivatecomment);
	        edtxt.setText(currentNote);
	        edtxt.setTypeface(face2);
	        //hide the checkbox and its label while editing
	        checkbox = (CheckBox) findViewById(R.id.checkBox1);
            checkbox.setVisibility(View.GONE);
	        TextView txtCkeckBox=(TextView)findViewById(R.id.txt_checkBox);
	        txtCkeckBox.setVisibility(View.GONE);
	        
	        
	    }
	        @Override
	        public void onClick(View v) {
	            switch (v.getId()) {
	            case R.id.btn_no:
	                dismiss();
	                break;
	            case R.id.btn_yes:
	            	// Assignment and test in one step; only a zero-length string triggers
	            	// deletion, so whitespace-only text is saved as the note.
	            	if (!(comment = edtxt.getText().toString()).equals("")){
	        			
	        			// Static field holding the row last chosen in the second tab's adapter; if
	        			// it is stale the wrong note is overwritten, and if null the next line
	        			// throws.
	        			NoteListViewObject_Tab2 noteObject =NoteListViewAdapter_SecondTab2.currentObject_secondTab2;
	        			
	        			// Sura name and ayah range come from the list entry at
	        			// SecondMainActivity.pastSiaghPosition, the entry whose notes are listed.
	        			Note mObject = new Note(noteObject.getNoteId(),
	        					noteObject.getNoteDate(),
	        					noteObject.getSelectedText(),
	        					noteObject.isTextSelected(),
	        					noteObject.isQuranNote(),
	        					DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getSuraName(),
	        					DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getStartAyahNumber(),
	        					DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getEndAyahNumber(),
	        					noteObject.getNote(),
	        					noteObject.getAyeId());
	        			
	        			// The edit time replaces the stored date, so the note's date becomes the
	        			// time of this save.
	        			mObject.setNoteText(comment);
	        			mObject.setNoteDate(new Date());
						
						

						// Each click opens database "DB" through a new helper and closes db and
						// helper after the single write.
						DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"DB", null);
						SQLiteDatabase db = helper.getWritableDatabase();
						DaoMaster daoMaster = new DaoMaster(db);
						DaoSession daoSession = daoMaster.newSession();
						NoteDao noteDao = daoSession.getNoteDao();

						// greenDAO locates the row through the key of mObject, which came from the
						// adapter object.
						noteDao.update(mObject);
						db.close();
						helper.close();

	        			DBHandling dbhandle = new DBHandling();
	        			// Refreshes DBHandling's in-memory note list from the updated database.
	        			dbhandle.fillNoteList(context);
	        			// Updates the fragment row at position with the saved text.
	        			PastTabFragment2.update(position,comment);

	        			// Rebuilds NotesActivity's adapter as well; its static context may be
	        			// null, and then this dialog's context is passed instead.
	        			NotesActivity.setNoteListViewAdapter(NotesActivity.context != null ? NotesActivity.context : context);
	        			}
	            	else
	            	{
	            		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"DB", null);
						SQLiteDatabase db = helper.getWritableDatabase();
						DaoMaster daoMaster = new DaoMaster(db);
						DaoSession daoSession = daoMaster.newSession();
						NoteDao noteDao = daoSession.getNoteDao();
						// Deletion uses the constructor's id, not the adapter object.
						noteDao.deleteByKey(id);
						db.close();
						helper.close();
	            		// Removes the row at position from PastTabFragment2's list.
	            		PastTabFragment2.updateRow(position);
	            		Toast toast = Toast.makeText(
								context,
	            				context.getResources().getString(R.string.deleted_note_message),
								Toast.LENGTH_SHORT);
	            		// Styles the default toast view's message text view directly: white,
	            		// centred, in the app font.
	            		TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
	            		textView.setTextColor(Color.WHITE);
	            		textView.setGravity(Gravity.CENTER);
	            		Typeface face1 = Typeface.createFromAsset(context.getAssets(),"DroidNaskhRegularSystemUI.ttf");
	            		textView.setTypeface(face1);
	            		
	            		toast.show();
	            		
	            		
	            	}

	                
	                break;
	            default:
	                break;
	            }
	            // Every path ends here, so the dialog closes after save, delete or cancel.
	            dismiss();
	        }
	        
            }
