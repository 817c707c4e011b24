/*
 * Builds the notes tab for the siagh selected in MainActivity. It refills DBHandling.NOTE_LIST,
 * keeps the notes whose siagh id matches, and shows them through NoteListViewAdapter_Tab2. Tapping
 * a row expands its toolbar, and the create button opens NoteDialogWin for the current siagh. The
 * static methods fill, update and updateRow change the shared values list and refresh the list
 * view. They rely on onCreateView having set values, listview_tab2, adapter and c first.
 */
package ir.pelvazo.zekraneh.firstFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NoteListViewAdapter_Tab2;
import ir.pelvazo.zekraneh.dialogWindow.NoteDialogWin;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.listViewObject.NoteListViewObject_Tab2;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Notes tab for the siagh at MainActivity.siaghPosition. Rows come from DBHandling.NOTE_LIST entries
 * whose siagh id matches.
 */
public class TabFragment2 extends Fragment{
	
    public static ListView listview_tab2;
	String comment;
    public static NoteListViewAdapter_Tab2 adapter;
    /**
     * True when the list shows the box background because this siagh has at least one note row.
     */
    public static boolean setbackground_tab2;
    //arraylist of items (row on listview)
    public static ArrayList<NoteListViewObject_Tab2> values;
    public static Animation fade_in1;
    
    public static List<Note> privatecommentlist;

    /**
     * Reset to false each time the view is created and set to true when the create button is
     * pressed; nothing in this class sets it back afterwards.
     */
    public static boolean noteDialogOpened = false;
    
	@Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
        View swipeView = inflater.inflate(R.layout.fragment_tab_2, container, false);

        c = getActivity();
        
        ParseAnalytics.trackEvent("NotesTab");

        noteDialogOpened = false;
        
        listview_tab2 = (ListView)swipeView.findViewById(R.id.noteListView_tab2);
        
        final ImageButton createNoteButton = (ImageButton)swipeView.findViewById(R.id.createNoteButton_tab2);
        
        values = new ArrayList<NoteListViewObject_Tab2>();
        
	    // NOTE_LIST is refilled through fillNoteList before filtering, so the rows reflect what
	    // that call loads rather than an earlier copy of the list.
	    DBHandling dbhandle = new DBHandling();
	    dbhandle.fillNoteList(c);
        if(DBHandling.NOTE_LIST.size()!=0)
        	for(int i=0;i < DBHandling.NOTE_LIST.size();i++) {
	            // Rows keep the order of NOTE_LIST; MainActivity.siaghPosition must be a valid
	            // index into SIAGH_LIST.
	            if(DBHandling.NOTE_LIST.get(i).getSiaghId() == DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getId()){
	            	//--create item of arraylist--
	            	NoteListViewObject_Tab2 noteListViewObject_tab2 = new NoteListViewObject_Tab2(
	            							DBHandling.NOTE_LIST.get(i).getNoteText(),
						            		new Button(getActivity()), 
						            		DBHandling.NOTE_LIST.get(i).getId(),
						            		DBHandling.NOTE_LIST.get(i).getNoteDate(), 
					            			DBHandling.NOTE_LIST.get(i).getSiaghId(),
					            			DBHandling.NOTE_LIST.get(i).getTextSelected(), 
					            			DBHandling.NOTE_LIST.get(i).getIsTextSelected(),
					            			DBHandling.NOTE_LIST.get(i).getIsQuranNote() );
	            	values.add(noteListViewObject_tab2);
	            }
        	}

		 if(values.size() != 0){
			 	listview_tab2.setBackgroundResource(R.drawable.box);
			 	setbackground_tab2 = true;
		 }else{
			 	listview_tab2.setBackgroundColor(Color.TRANSPARENT);
			 	setbackground_tab2 = false;
		 }

		 adapter = new NoteListViewAdapter_Tab2(c,R.layout.note_listview_item_tab2, values); // c = (getActivity)
		 
        listview_tab2.setAdapter(adapter);
        
        listview_tab2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
   	         
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                int position, long id) {

    	        final View toolbar = view.findViewById(R.id.noteToolbar_tab2);
    	        
    	        // Only the toolbar inside the tapped row is animated, so other rows keep their
    	        // state.
    	        ExpandAnimation expandAni = new ExpandAnimation(toolbar, 500);

    	        toolbar.startAnimation(expandAni);
    	        
            }
                         
        });
        
        //on create note button
        createNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               
            	ParseAnalytics.trackEvent("NoteButtonTab2");
            	
            	// Set before the dialog is shown, so the flag is already true while NoteDialogWin
            	// is open.
            	noteDialogOpened = true;

                NoteDialogWin noteDialogWin = new NoteDialogWin(getActivity(), MainActivity.siaghPosition);
                noteDialogWin.setCanceledOnTouchOutside(true);
                noteDialogWin.show();

               }
           });
        
        return swipeView;
    }
	
    //methode zamani ke ye note add mishe
	public static void fill(Note note){
		//--create item of arraylist--
		NoteListViewObject_Tab2 noteListViewObject_tab2 = new NoteListViewObject_Tab2(note.getNoteText(), new Button(c), note.getId(), note.getNoteDate(), note.getSiaghId(), note.getTextSelected(), note.getIsTextSelected(),note.getIsQuranNote());
		// The new note is appended after the existing rows and the adapter is told to redraw. c
		// must already hold an activity, because each row gets a new Button built from it.
		values.add(noteListViewObject_tab2);
	    ((BaseAdapter) listview_tab2.getAdapter()).notifyDataSetChanged();
	}
	public static void update(int position, String txt){
		// Edits the adapter's currentObject in place and stamps it with the current time. The
		// following line stores that same object at position, so position must be within values or
		// set throws IndexOutOfBoundsException.
		adapter.currentObject.setNote(txt);
		adapter.currentObject.setNoteDate(new Date());
		values.set(position, adapter.currentObject);
	    ((BaseAdapter) listview_tab2.getAdapter()).notifyDataSetChanged();
	}
	public static void updateRow(int position){
		// Removes the row and shifts later rows up by one. For example, removing 1 from three rows
		// leaves the old rows 0 and 2 at positions 0 and 1.
		values.remove(position);
	    ((BaseAdapter) listview_tab2.getAdapter()).notifyDataSetChanged();
	}
	
	/**
	 * Static activity context set in onCreateView; fill needs it to build the row buttons.
	 */
	static Context c;
	
}
