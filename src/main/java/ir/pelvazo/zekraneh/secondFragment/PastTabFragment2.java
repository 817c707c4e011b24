/*
 * Builds a tab of notes for one entry and lets other code change that list through static methods.
 * onCreateView reloads DBHandling.NOTE_LIST from the database, keeps the notes whose entry id
 * matches the shown entry and binds them to NoteListViewAdapter_SecondTab2. fill, update and
 * updateRow work on pastTab2Values and the list view stored by the latest onCreateView, so they
 * need that view to exist first. noteDialogOpened is false after view creation and true once the
 * create button opens the note dialog.
 */
package ir.pelvazo.zekraneh.secondFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NoteListViewAdapter_SecondTab2;
import ir.pelvazo.zekraneh.dialogWindow.NoteDialogWin;
import ir.pelvazo.zekraneh.firstFragment.ExpandAnimation;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.listViewObject.NoteListViewObject_Tab2;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.SecondMainActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tab listing the notes of the entry at SecondMainActivity.pastSiaghPosition. Its static members let
 * dialogs change the list while the view exists.
 */
public class PastTabFragment2 extends Fragment{

	public static ListView listview_pastTab2;
	public static ArrayList<NoteListViewObject_Tab2> pastTab2Values;
	public static boolean setbackground_pastTab2;
	/**
	 * Held per instance; the static methods reach the adapter through
	 * listview_pastTab2.getAdapter() instead.
	 */
	public NoteListViewAdapter_SecondTab2 pastTab2Adapter;
	public static boolean noteDialogOpened;
	/**
	 * Set in onCreateView and used by fill, which has no fragment instance of its own.
	 */
	static Context c;
	public static List<Note> privatecommentlist;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View swipeView = inflater.inflate(R.layout.fragment_tab_2, container,false);
		c = getActivity();
		ParseAnalytics.trackEvent("NotesTab");
		noteDialogOpened = false;
		listview_pastTab2 = (ListView) swipeView.findViewById(R.id.noteListView_tab2);
		final ImageButton createNoteButton = (ImageButton) swipeView.findViewById(R.id.createNoteButton_tab2);
		pastTab2Values = new ArrayList<NoteListViewObject_Tab2>();
		DBHandling dbhandle = new DBHandling();
		// Reloading NOTE_LIST before filtering makes the tab show what is in the database, not an
		// older copy.
		dbhandle.fillNoteList(c);	
		if ( DBHandling.NOTE_LIST.size()!=0 )
		{	
			for (int i=0; i< DBHandling.NOTE_LIST.size(); i++)
			{
				/** filling private note listview **/	
				if (DBHandling.NOTE_LIST.get(i).getSiaghId()==DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getId())
				{
					NoteListViewObject_Tab2 noteListViewObject_tab2=new NoteListViewObject_Tab2(DBHandling.NOTE_LIST.get(i).getNoteText(),
														new Button(getActivity()),DBHandling.NOTE_LIST.get(i).getId(),
														DBHandling.NOTE_LIST.get(i).getNoteDate(),
														DBHandling.NOTE_LIST.get(i).getSiaghId(),
														DBHandling.NOTE_LIST.get(i).getTextSelected(),
														DBHandling.NOTE_LIST.get(i).getIsTextSelected(),
														DBHandling.NOTE_LIST.get(i).getIsQuranNote());
					pastTab2Values.add(noteListViewObject_tab2); 	
				}
			}
		}
		
		// Background and the setbackground_pastTab2 flag move together: box with rows, transparent
		// without.
		if (pastTab2Values.size()!=0)
		{
			listview_pastTab2.setBackgroundResource(R.drawable.box); 
			setbackground_pastTab2 = true;
		}
		else{
			listview_pastTab2.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			setbackground_pastTab2 = false;
		}
		pastTab2Adapter = new NoteListViewAdapter_SecondTab2(c, R.layout.note_listview_item_tab2, pastTab2Values);
		listview_pastTab2.setAdapter(pastTab2Adapter);
		
		listview_pastTab2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
		    	
		    	
		    	View toolbar = view.findViewById(R.id.noteToolbar_tab2);
		    	// Tapping a row runs a 500 ms expand animation on that row's note toolbar.
		    	ExpandAnimation expandAni = new ExpandAnimation(toolbar, 500);
		    	toolbar.startAnimation(expandAni);
		    	
		      
		    }
		});	  
		createNoteButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				ParseAnalytics.trackEvent("NoteButtonTab2");
				// The flag is raised before the dialog is shown.
				noteDialogOpened = true;			
				NoteDialogWin noteDialogWin = new NoteDialogWin(getActivity(), SecondMainActivity.pastSiaghPosition);
				noteDialogWin.setCanceledOnTouchOutside(true);
				noteDialogWin.show();	
			}
		});
		
		return swipeView;		
	}

	/**
	 * Reloads NOTE_LIST and appends a row for the given note at the end of the visible list. It
	 * does not check the note's entry id, so callers pass a note for the shown entry.
	 */
	public static void fill(Note note){
		
		DBHandling dbhandle = new DBHandling();
		dbhandle.fillNoteList(c);
		
		NoteListViewObject_Tab2 noteListViewObject_tab2=new NoteListViewObject_Tab2(note.getNoteText(),
											new Button(c),note.getId(),note.getNoteDate(),
											note.getSiaghId(),
											note.getTextSelected(),
											note.getIsTextSelected(),
											note.getIsQuranNote());
		// The adapter shares this list, so notifyDataSetChanged on the list view's adapter is
		// enough to redraw.
		pastTab2Values.add(noteListViewObject_tab2);
		
		((BaseAdapter) listview_pastTab2.getAdapter()).notifyDataSetChanged();
	}
	
	
	/**
	 * Writes the new text and the current time into the adapter's currentObject_secondTab2, then
	 * puts that object at position. The position must be a valid index in pastTab2Values.
	 */
	public static void update(int position,String newNote){
	
		NoteListViewAdapter_SecondTab2.currentObject_secondTab2.setNote(newNote);
		NoteListViewAdapter_SecondTab2.currentObject_secondTab2.setNoteDate(new Date());
		pastTab2Values.set(position, NoteListViewAdapter_SecondTab2.currentObject_secondTab2);
		((BaseAdapter) listview_pastTab2.getAdapter()).notifyDataSetChanged();
	}
	
	
	/**
	 * Removes the row at position from the visible list without reloading NOTE_LIST; position must
	 * be a valid index or remove throws IndexOutOfBoundsException.
	 */
	public static void updateRow(int position){
		pastTab2Values.remove(position);
		((BaseAdapter) listview_pastTab2.getAdapter()).notifyDataSetChanged();
		
	}

}
