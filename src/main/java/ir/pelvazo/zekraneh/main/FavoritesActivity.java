package ir.pelvazo.zekraneh.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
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
import ir.pelvazo.zekraneh.adapter.CustomListViewAdapter;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.greenDao.QuranFavoritePages;
import ir.pelvazo.zekraneh.listViewObject.ListViewObject;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;

import java.util.ArrayList;

/**
 * Shows favorite siagh entries first, then favorite Quran pages, and hosts the same navigation
 * drawer as the other screens. The click handler depends on this order.
 */
public class FavoritesActivity extends Activity{
	
	ArrayList<ListViewObject> favorList;
	private CustomListViewAdapter favoritsAdapter;
	private ListView favorits;
	public static String favorite_date_item_selected = null;
	/**
	 * Number of siagh rows at the head of favorList. The click handler subtracts it to turn a list
	 * position into a QURAN_FAVORITE_PAGES index.
	 */
	int siaghFavoriteListSize;
	
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private NavDrawerListAdapter adapter;
    ArrayList<NavDrawerItem> navDrawerItems;
    TypedArray navMenuIcons;
    
	int favoritesNumber;
	String[] navMenuTitles;
	int unReadMsgNumber;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.favorite_activity);
		ParseAnalytics.trackEvent("FavoritesActivity");
		siaghFavoriteListSize=0;
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.favorites_drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.favorites_list_slidermenu);
		
		//number Of favorites
		favoritesNumber=0;
		DBHandling mDbHandling = new DBHandling();
		// The loops below read DBHandling's static lists, so these calls have to come before them.
		mDbHandling.insertDB(null,FavoritesActivity.this);
		mDbHandling.fillQuranFavoritePages(FavoritesActivity.this);
		for (int i=0;i<DBHandling.SIAGH_LIST.size();i++){
			if(DBHandling.SIAGH_LIST.get(i).getIsFavorite()){
				favoritesNumber++;
			}
		}
		// The badge counts favorite siagh entries plus favorite Quran pages. For example, 3 and 2
		// give "5".
		favoritesNumber =favoritesNumber+DBHandling.QURAN_FAVORITE_PAGES.size();
		String favoritesNumberString = Integer.toString(favoritesNumber);
		//endOfNumberOfFavorites
			
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items); 
		navMenuIcons = getResources()
                .obtainTypedArray(R.array.nav_drawer_icons);
	
 		navDrawerItems = new ArrayList<NavDrawerItem>();
        // The null placeholder at index 0 puts title k at drawer position k + 1, which is what the
        // cases in displayView expect.
        navDrawerItems.add(null);
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
     
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
       
        // favorites item shows the number of favorites
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), true, favoritesNumberString));
     
        
        mDbHandling.fillPushNotificationMessage(FavoritesActivity.this);
   		unReadMsgNumber=0;
   		for (PushNotificationMessage message:DBHandling.PUSH_NOTIFICATION_MESSAGE){
   			if(!message.getIsRead()){
   				unReadMsgNumber++;
   			}
   		}
           // The messages entry shows a badge only when at least one message is unread.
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

        adapter = new NavDrawerListAdapter(FavoritesActivity.this, navDrawerItems);
        mDrawerList.setAdapter(adapter);
        // setting the nav drawer list item click listener
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
        
		ImageButton favorites_navdrawer = (ImageButton) findViewById(R.id.favorites_navdrawer);
		favorites_navdrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		});
		
		
		NotesActivity.lastActivityFinish=this;
		// Cleared on every creation so a date from an earlier visit never carries over.
		favorite_date_item_selected =null;
		favorList = new ArrayList<ListViewObject>();
		// Siagh favorites must be added before any Quran page so that siaghFavoriteListSize equals
		// the index of the first Quran row.
		for (int i=0;i<DBHandling.SIAGH_LIST.size();i++){
			if(DBHandling.SIAGH_LIST.get(i).getIsFavorite()){
				ListViewObject listObject = new ListViewObject(DBHandling.SIAGH_LIST.get(i).getSuraName(),DBHandling.SIAGH_LIST.get(i).getStartAyahNumber().toString()+" الی "+DBHandling.SIAGH_LIST.get(i).getEndAyahNumber().toString(),DBHandling.SIAGH_LIST.get(i).getSiaghDate(),DBHandling.SIAGH_LIST.get(i).getSiaghText(),false);
				favorList.add(listObject);
				
				siaghFavoriteListSize++;
			}
		}	
		

		DBHandling dbHandling = new DBHandling();
		dbHandling.fillQuranFavoritePages(getApplicationContext());
		// Each Quran page becomes list row i + siaghFavoriteListSize.
		for (int i=0;i<DBHandling.QURAN_FAVORITE_PAGES.size();i++){
			QuranFavoritePages qFavoriteObject = DBHandling.QURAN_FAVORITE_PAGES.get(i);
			ListViewObject listViewObject = new ListViewObject();
			listViewObject.setAye_date(qFavoriteObject.getDate());
			listViewObject.setAye_number(qFavoriteObject.getStartAyahNumber().toString());
			listViewObject.setSoora_name(qFavoriteObject.getSuraName());
			listViewObject.setAye_text("قرآن کریم");
			// This flag, not the label text, is what the click handler checks to tell Quran rows
			// from siagh rows.
			listViewObject.setQuranFavorite(true);
			favorList.add(listViewObject);
			
		}
		
		favoritsAdapter = new CustomListViewAdapter(this, R.layout.past_aye_listview_item, favorList);
		favorits =(ListView) findViewById(R.id.favorite_aye_listView);
		favorits.setAdapter(favoritsAdapter);

		
		favorits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				
				if(favorList.get(position).isQuranFavorite()){
					
					// Quran favorites are listed after the siagh favorites
					Intent showSuraIntent = new Intent(FavoritesActivity.this, PagerActivity.class);
					// Quran rows start after the siagh rows. For example, with 3 siagh favorites,
					// tapping position 4 opens QURAN_FAVORITE_PAGES index 1.
					showSuraIntent.putExtra("page", DBHandling.QURAN_FAVORITE_PAGES.get(position-siaghFavoriteListSize).getPageNumber());
					startActivity(showSuraIntent);
					// Opening a Quran page finishes this screen. Opening a siagh entry does not,
					// so back returns here.
					finish();
										
				}else{
				TextView myTextView = (TextView) arg1.findViewById(R.id.aye_date);
				// The tapped row's date text goes into the static field rather than into an intent
				// extra.
				favorite_date_item_selected = myTextView.getText().toString();
				
				@SuppressWarnings("rawtypes")
				Class myClass =  SecondMainActivity.class;
				Intent myIntent = new Intent(getBaseContext(),myClass);
				startActivity(myIntent);
				}
				
            }
    });
		
		
	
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
	   * Position p opens the screen for navMenuTitles[p - 1]. Position 5 is this screen, so it
	   * only closes the drawer. Position 0 is the placeholder and falls to default.
	   */
	  private void displayView(int position) {
	      switch (position) {
	      case 1:
				Intent myIntent3 = new Intent(this,
						MainActivity.class);
				// CLEAR_TOP brings back an existing MainActivity and drops the activities above
				// it, so this screen is not finished explicitly.
				myIntent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent3);

				// After 750 ms, closes MainActivity's drawer through its static fields. Any
				// exception is ignored so a drawer that is not ready does not crash the app.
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
				// The reader opens at the last page stored in QuranSettings.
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
	    	  Intent notesIntent = new Intent(this,NotesActivity.class);
	    	  startActivity(notesIntent);
	    	  finish();

	          break;
	          
	      case 5:
		      mDrawerLayout.closeDrawer(mDrawerList);

	          break;
	      case 6:
	    	  Intent messageIntent = new Intent(this,PushNotificationActivity.class);
	          startActivity(messageIntent);
	          finish();
	          break;
	          
	      case 7:
	    	  Intent aboutIntent = new Intent(this,AboutActivity.class);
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
		// Once back has been handled, MainActivity's drawer is closed after 750 ms, with errors
		// ignored as in displayView.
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
