package ir.pelvazo.zekraneh.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.adapter.NoteListViewAdapter;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.firstFragment.ExpandAnimation;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.NoteDao;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.greenDao.SiaghDao;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;
import ir.pelvazo.zekraneh.listViewObject.NoteListViewObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every note from the greenDao database "DB". Tapping a siagh note opens SecondMainActivity;
 * tapping a Quran note expands the row's toolbar.
 */
public class NotesActivity extends Activity {

	public static Context context;
	private String note_text="";
	public static TextView noteText_textView;
	
	public static ArrayList<NoteListViewObject> notes;
	
	/**
	 * Static so that setNoteListViewAdapter can rebuild the list. Both are set only in onCreate;
	 * before that the method builds the adapter but has no list to give it.
	 */
	private static NoteListViewAdapter notes_list_adapter;
	private static ListView notes_listView;
	
	
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private NavDrawerListAdapter adapter;
    ArrayList<NavDrawerItem> navDrawerItems;
    TypedArray navMenuIcons;
    
	public static List<Note> notesDBlist;
	public static List<Siagh> ayeDBList;
	
	/**
	 * Reset to false and 0 on every creation, then set to true and 1 when a siagh note is opened.
	 */
	public static boolean notesItemSelected;
	
	public static int ip=0;
	
	
	
	/**
	 * Holds whichever of this screen or FavoritesActivity was created last, since both assign it.
	 */
	public static Activity lastActivityFinish = null;
	

	String[] navMenuTitles;
	int favoritesNumber;
	int unReadMsgNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.notes_activity);
		ParseAnalytics.trackEvent("NotesActivity");
		context = this;
		lastActivityFinish=this;
		
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.notes_drawer_layout);
       	mDrawerList = (ListView) findViewById(R.id.notes_list_slidermenu);
       	
       //number Of favorites
   		favoritesNumber=0;
   		DBHandling mDbHandling = new DBHandling();
   		// The counts below read DBHandling's static lists, so these calls come first.
   		mDbHandling.insertDB(null,NotesActivity.this);
   		mDbHandling.fillQuranFavoritePages(NotesActivity.this);
   		for (int i=0;i<DBHandling.SIAGH_LIST.size();i++){
   			if(DBHandling.SIAGH_LIST.get(i).getIsFavorite()){
   				favoritesNumber++;
   			}
   		}
   		// Favorite siagh count plus favorite Quran pages. For example, 4 and 1 give "5".
   		favoritesNumber =favoritesNumber+DBHandling.QURAN_FAVORITE_PAGES.size();
   		String favoritesNumberString = Integer.toString(favoritesNumber);
   		//endOfNumberOfFavorites
   			
   		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items); 
   		navMenuIcons = getResources()
                   .obtainTypedArray(R.array.nav_drawer_icons);
   	
    		navDrawerItems = new ArrayList<NavDrawerItem>();
           // The null at index 0 maps title k to drawer position k + 1.
           navDrawerItems.add(null);
           navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
           
           navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        
           navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
           
           navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
          
           // favorites item shows the number of favorites
           navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), true, favoritesNumberString));
        
           mDbHandling.fillPushNotificationMessage(NotesActivity.this);
      		unReadMsgNumber=0;
      		for (PushNotificationMessage message:DBHandling.PUSH_NOTIFICATION_MESSAGE){
      			if(!message.getIsRead()){
      				unReadMsgNumber++;
      			}
      		}
              if(unReadMsgNumber==0){
                 navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
              }else{
              	String unReadMessages = Integer.toString(unReadMsgNumber);
                 navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), true, unReadMessages));
              }
            
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
            
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
            
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));
            navMenuIcons.recycle();

           adapter = new NavDrawerListAdapter(NotesActivity.this, navDrawerItems);
           mDrawerList.setAdapter(adapter);
           // setting the nav drawer list item click listener
           mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
           
   		ImageButton notes_navdrawer = (ImageButton) findViewById(R.id.notes_navdrawer);
   		notes_navdrawer.setOnClickListener(new View.OnClickListener() {
   			@Override
			public void onClick(View v) {
   				mDrawerLayout.openDrawer(mDrawerList);
   			}
   		});
   		
   		
   		ip=0;
       	
       	
       	
       	notesItemSelected=false;
        notes = new ArrayList<NoteListViewObject>();
        
        
      //add notes from greenDao Noes Database to nots ListView
    	DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB" ,null);
    	SQLiteDatabase db = helper.getWritableDatabase();
    	DaoMaster daoMaster = new DaoMaster(db);
    	DaoSession daoSession = daoMaster.newSession();
    	NoteDao noteDao = daoSession.getNoteDao();
    	SiaghDao ayeDao = daoSession.getSiaghDao();
    	
    	ayeDBList = ayeDao.loadAll();
    	
    	//import all note
    	notesDBlist = noteDao.loadAll();
    	helper.close();
    	db.close();
    	
    	//if there is a note in DB : 
        if(notesDBlist.size()!=0){
	      	for(int i=0;i<notesDBlist.size();i++){
	      		String quranText="";
	      		if(notesDBlist.get(i).getIsQuranNote()){
	      			// Quran notes must get a non-empty label, because the click handler treats an
	      			// empty label as a siagh note.
	      			quranText="قرآن کریم";
	      		}
	      		
	    	  // The range text joins the start and end ayah numbers with a separator, e.g. 5 and
	    	  // 7.
	    	  NoteListViewObject noteObject = new NoteListViewObject(notesDBlist.get(i).getId(),notesDBlist.get(i).getSuraName(),notesDBlist.get(i).getStartAyahNumber().toString()+" الی "+notesDBlist.get(i).getEndAyahNumber().toString(), notesDBlist.get(i).getNoteDate(),notesDBlist.get(i).getNoteText(),quranText,notesDBlist.get(i).getSiaghId());
	    	  notes.add(noteObject);		
	      	}
	      	
	      	
        }
        
        
          

      	notes_list_adapter = new NoteListViewAdapter(this,
      			R.layout.past_aye_listview_item, notes);
        
  		notes_listView = (ListView) findViewById(R.id.Notes_listView);
  		notes_listView.setAdapter(notes_list_adapter);

  		
  		notes_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
  			@Override
  			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
  					long arg3) {
  				// The note type is read back from the row's label view, not from the adapter item.
  				noteText_textView = (TextView) arg1.findViewById(R.id.is_quran_note);
  				note_text = noteText_textView.getText().toString();
  				// an empty Quran label means the note belongs to a siagh
  				if(note_text.equals("")){
  				notesItemSelected=true;
  				// The siagh id comes from the adapter item at the tapped position and is passed as
  				// the "SIAGH_ID" extra.
  				NoteListViewObject notesAdapter =(NoteListViewObject) notes_list_adapter.getItem(arg2);
  				Long siaghId = notesAdapter.getSiagh_id();
  		        ip=1;
  		        
  				Intent myIntent = new Intent(NotesActivity.this,SecondMainActivity.class);
  				myIntent.putExtra("SIAGH_ID",siaghId);
  				startActivity(myIntent);
  				
  				}else{
  					
				    View toolbar = arg1.findViewById(R.id.noteActivityToolbar);
				   // Creating a new ExpandAnimation object
				   ExpandAnimation expandAni = new ExpandAnimation (toolbar, 500);
				   
				    // start the animation!
				    toolbar.startAnimation(expandAni);
  				}
  				
	            }
	    });
        
        
        
	}
	
		/**
		 * Reloads all notes into the static notes field and replaces the list's adapter.
		 */
		public static void setNoteListViewAdapter(Context context){
		
        notes = new ArrayList<NoteListViewObject>();
        
        
        //add notes from greenDao Noes Database to nots ListView
      	DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB" ,null);
      	SQLiteDatabase db = helper.getWritableDatabase();
      	DaoMaster daoMaster = new DaoMaster(db);
      	DaoSession daoSession = daoMaster.newSession();
      	NoteDao noteDao = daoSession.getNoteDao();
      	
      	//import all note
      	notesDBlist = noteDao.loadAll();
      	helper.close();
      	db.close();
      	//if there is a note in DB : 
          if(notesDBlist.size()!=0){
  	      	for(int i=0;i<notesDBlist.size();i++){
  	      		String quranText="";
  		      		if(notesDBlist.get(i).getIsQuranNote()){
  		      			// The label differs from the one set in onCreate. The click test only
  		      			// needs it to be non-empty.
  		      			quranText="القرآن الکریم";
  		      		}
  	    	  NoteListViewObject listObject = new NoteListViewObject(notesDBlist.get(i).getId(),notesDBlist.get(i).getSuraName(),notesDBlist.get(i).getStartAyahNumber().toString()+" الی "+notesDBlist.get(i).getEndAyahNumber().toString(),notesDBlist.get(i).getNoteDate(),notesDBlist.get(i).getNoteText(),quranText,notesDBlist.get(i).getSiaghId());
  	    	  notes.add(listObject);		
  	      	}
  	      	
  	      	
          }
          
          

        	notes_list_adapter = new NoteListViewAdapter(context,
        			R.layout.past_aye_listview_item, notes);
          
    		
    		// notes_listView is assigned only in onCreate; before then (a note edited in a past
    		// entry reached from another screen) there is no list to refresh.
    		if (notes_listView != null) notes_listView.setAdapter(notes_list_adapter);
		
	}
	

	
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // display view for selected nav drawer item
            displayView(position);
        }
    }
    
    /**
     * Opens the screen for the selected nav drawer list item
     * */
    private void displayView(int position) {
        // Position 4 is this screen, so it only closes the drawer, and position 5 opens favorites.
        switch (position) {
        case 1:
			Intent myIntent3 = new Intent(this,
					MainActivity.class);
			// CLEAR_TOP returns to an existing MainActivity and removes the screens above it.
			myIntent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent3);
			
			// After 750 ms, closes MainActivity's drawer. Any exception from its static fields is
			// ignored.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					try {
				        MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList);
					} catch (Exception e) {
					}
				}
			}, 750);
			
			
			
			
			
			
			break;
		case 2:
			int page = QuranSettings.getLastPage(this);
			Intent showSuraIntent = new Intent(this, PagerActivity.class);
			showSuraIntent.putExtra("page", page);
			startActivity(showSuraIntent);
			finish();
        
			break;
        case 3:
            
      	  Intent myIntent = new Intent(this, PastAyeActivity.class);
      	  startActivity(myIntent);
    	  finish();
            break;
            
        case 4:
	          mDrawerLayout.closeDrawer(mDrawerList);

            break;
        case 5:
      	  Intent FavoritIntent = new Intent(this, FavoritesActivity.class);
      	  startActivity(FavoritIntent);
    	  finish();

            break;
            
        case 6:
      	  Intent messageIntent = new Intent(this,PushNotificationActivity.class);
          startActivity(messageIntent);
          finish();

            break;
            
        case 7:
      	  Intent aboutIntent = new Intent(this, AboutActivity.class);
			startActivity(aboutIntent);
			finish();
            break;
            
        case 8:
      	  Intent supportIntent = new Intent(this,SupportZekranehActivity.class);
		  startActivity(supportIntent);
		  finish();
            break;
            
        case 9:
      	  Intent contestIntent = new Intent(this,RightelContestActivity.class);
		  startActivity(contestIntent);
		  finish();
            break;
            
        default:
            break;
        
        }

    }
    @Override
	public void onBackPressed() {
			super.onBackPressed();
		// Same delayed, error-ignoring drawer close as in displayView, run after back is handled.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				try {
			        MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList);
				} catch (Exception e) {
				}
			}
		}, 750);
		}

}
