/*
 * Shows one stored entry (text, sura name, ayah range, date, like count) in a full-screen
 * activity, with share, bookmark/like, note and comment buttons and a navigation drawer that leads
 * to the app's other screens. On create it chooses which entry to show by checking, in turn, a
 * date picked in the favorites screen, a note picked in the notes screen, and the list index
 * passed in the intent. It stores the result in the static fields position and pastSiaghPosition,
 * which the buttons and the nested SwipeFragment read. Toggling the bookmark writes the flag to
 * the local greenDAO database, updates the drawer's favorites counter, and, when online, posts the
 * change to the server and records the server's like count on success.
 */
package ir.pelvazo.zekraneh.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.method.ArrowKeyMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.adapter.ViewPagerAdapter2;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.dialogWindow.CreateNickNameDialogWindow;
import ir.pelvazo.zekraneh.dialogWindow.NoteAndCommentDialogWin;
import ir.pelvazo.zekraneh.dialogWindow.ShareDialogWin;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.greenDao.SiaghDao;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.SiaghUpdate;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the single-entry view; much of its state is static so the nested fragment
 * and other activities can read it.
 */
public class SecondMainActivity extends SherlockFragmentActivity
{
	/**
	 * Bookmark button; kept as a field so the click listener can swap its background between the
	 * off and on drawables.
	 */
	ImageButton like;

	/**
	 * Lower pager with tabs, driven by ViewPagerAdapter2; the page it opens on comes from
	 * viewPager2CurrentPosition.
	 */
	private ViewPager					viewPager2;
	private ViewPagerAdapter2			planetFragmentPagerAdapter2;

	private NavDrawerListAdapter		adapter;
	
	/**
	 * Upper pager holding the single SwipeFragment that renders the entry text.
	 */
	private ViewPager					viewPager;
	pastPlanetFragmentPagerAdapter		planetFragmentPagerAdapter;

	/**
	 * Set each time SwipeFragment builds its view, so it points at the text view of the fragment
	 * created most recently.
	 */
	public static TextView				matne_soore;

	/**
	 * Tab index for viewPager2: 4 by default, 1 when opened from a note, then kept up to date by
	 * the tab listener.
	 */
	public static int					viewPager2CurrentPosition;
	/**
	 * Index into DBHandling.SIAGH_LIST and DB_IRANIAN_DATE_LIST of the entry shown; SwipeFragment
	 * reads it to fill its views.
	 */
	public static int					position;
	/**
	 * Entry the share, like and comment buttons act on; setPastSiaghPosition can change it after onCreate.
	 */
	public static int					pastSiaghPosition;

	/**
	 * Count shown on the favorites drawer item: favorite entries plus favorite Quran pages,
	 * adjusted by one on each bookmark toggle.
	 */
	String like_number_str;
	public boolean						secondMainActivity;
	int									like_number;
	
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	
    String[] navMenuTitles;
    TypedArray navMenuIcons;

    /**
     * Drawer rows; index 0 is a null placeholder, so the row at list index n uses title and icon
     * n-1, and the favorites row sits at index 5.
     */
    ArrayList<NavDrawerItem> navDrawerItems;

	/**
	 * Shared instance the click listeners and SwipeFragment use to reach DBHandling's static
	 * lists.
	 */
	static final DBHandling		dbHandling	= new DBHandling();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme and the overlay action-bar feature are set before setContentView, because
		// window features must be requested before content is added.
		super.onCreate(savedInstanceState);
		setTheme(R.style.QuranAndroid);
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.main_activity);
		getSherlock().getActionBar().hide();
		secondMainActivity = true;
		
		// Reset on every create so the lookups below start from "not found".
		SecondMainActivity.position = -1;
		SecondMainActivity.viewPager2CurrentPosition = 4;

		Bundle bundle = getIntent().getExtras();
		int i;
		
		// find the item to show: a selected favorite date, a selected note, or the given list index
		if (FavoritesActivity.favorite_date_item_selected != null) 
		{
			// Linear search for the date chosen in FavoritesActivity; if nothing matches, position
			// stays -1.
			for (i = 0; i < DBHandling.DB_IRANIAN_DATE_LIST.size(); i++)
			{
				if (DBHandling.DB_IRANIAN_DATE_LIST.get(i).equals(FavoritesActivity.favorite_date_item_selected))
				{
					SecondMainActivity.position = i;
					break;
				}
			}
		}
		else if (NotesActivity.notesItemSelected && SecondMainActivity.position == -1) 
		{
			SecondMainActivity.viewPager2CurrentPosition = 1;
			// Reads the id of the note's entry from the intent extras and searches SIAGH_LIST for
			// the element with that id.
			Long SIAGH_ID = bundle.getLong("SIAGH_ID");
			for (int j = 0; j < DBHandling.DB_IRANIAN_DATE_LIST.size(); j++)
			{
				if (DBHandling.SIAGH_LIST.get(j).getId().equals(SIAGH_ID))
				{
					SecondMainActivity.position = j;
					break;
				}
			}
		}
		else if (SecondMainActivity.position == -1) 
		{
			// Plain entry from a list: the caller passes the index directly.
			SecondMainActivity.position = bundle.getInt("LIST_ITEM_INDEX");

		}

		// From here on the buttons use pastSiaghPosition rather than position.
		SecondMainActivity.pastSiaghPosition = SecondMainActivity.position;
		
		mDrawerLayout		= (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList			= (ListView) findViewById(R.id.list_slidermenu);
		
		// Favorites total, e.g. 3 entries marked favorite plus 2 saved Quran pages gives a badge
		// of "5".
		like_number = 0;
        for (i = 0; i < DBHandling.SIAGH_LIST.size(); i++)
        {
        	if (DBHandling.SIAGH_LIST.get(i).getIsFavorite())
        		like_number++;
        }
        
        like_number += DBHandling.QURAN_FAVORITE_PAGES.size();
        
        like_number_str = Integer.toString(like_number);
        
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
 
        // nav drawer icons from resources
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
 
        // Built in the order the drawer shows them; displayView's case numbers depend on these
        // positions.
        navDrawerItems = new ArrayList<NavDrawerItem>();

        // first empty item
        navDrawerItems.add(null);  
        
        // Home
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
        		.getResourceId(0, -1)));
        
        // Quran
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
        		.getResourceId(1, -1)));
        
        // گزيده اي از روزها
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
        		.getResourceId(2, -1)));
        
        // يادداشت ها و نظرات
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
        		.getResourceId(3, -1)));

        // علاقه مندي ها
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
        		.getResourceId(4, -1), true, like_number_str));

        DBHandling dbHandling = new DBHandling();
        
        // Loads the push messages into DBHandling.PUSH_NOTIFICATION_MESSAGE, which the loop below
        // counts.
        dbHandling.fillPushNotificationMessage(this);
        
        int unReadMsgNumber = 0;
        for (PushNotificationMessage msg: DBHandling.PUSH_NOTIFICATION_MESSAGE)
        {
        	if (!msg.getIsRead())
        		unReadMsgNumber++;
        }
        
        // The messages row gets a counter only when at least one message is unread; with none, it
        // is built without a counter.
        if (unReadMsgNumber == 0)
        {
            // پيام هاي سامانه
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
            		.getResourceId(5, -1)));
        }
        else
        {
        	String unReadMsgString = Integer.toString(unReadMsgNumber);
            // پيام هاي سامانه
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
            		.getResourceId(5, -1), true, unReadMsgString));
        }
        
        // در باره سامانه
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons
        		.getResourceId(6, -1)));
        
        // حمايت از سامانه
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons
        		.getResourceId(7, -1)));
        
        // مسابقه
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons
        		.getResourceId(8, -1)));
        
        // The listener passes the clicked row index to displayView, whose cases match the row
        // order above.
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
         
        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        mDrawerList.setAdapter(adapter);
        
		viewPager2 = (ViewPager) findViewById(R.id.pager2);
		planetFragmentPagerAdapter2 = new ViewPagerAdapter2(
				getSupportFragmentManager(), this);
		viewPager2.setAdapter(planetFragmentPagerAdapter2);
		// Opens the tab chosen during the entry lookup above.
		viewPager2.setCurrentItem(SecondMainActivity.viewPager2CurrentPosition);

		// A FragmentPagerAdapter with a count of one, so this pager shows exactly one
		// SwipeFragment.
		planetFragmentPagerAdapter = new pastPlanetFragmentPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager1);
		viewPager.setAdapter(planetFragmentPagerAdapter);
		
		TextView aye_date = (TextView) findViewById(R.id.date_textview);
		final Typeface custom_font_aye_date = Typeface.createFromAsset(getAssets(),"Byekan.ttf");// custom font
		aye_date.setTypeface(custom_font_aye_date); 
		
		// Indexes the date list with position, so the lookup above must have produced a valid
		// index.
		String iranianDate = DBHandling.DB_IRANIAN_DATE_LIST.get(SecondMainActivity.position);
		aye_date.setText(iranianDate);

		
		siaghLikeNumber = (TextView) findViewById(R.id.siagh_like_number_textView);
		// The like count comes from the local copy of the entry; the like callback later changes
		// it in place after a successful sync.
		siaghLikeNumber.setText(DBHandling.SIAGH_LIST.get(SecondMainActivity.position).getLikeNumber().toString());

		/////define buttons
		ImageButton share			= (ImageButton) findViewById(R.id.share);
		like						= (ImageButton) findViewById(R.id.like);
		ImageButton comment			= (ImageButton) findViewById(R.id.comment);
		ImageButton navdrawer		= (ImageButton) findViewById(R.id.navdrawer);
		final int bookmarkImages[]	= {R.drawable.bookmark_off, R.drawable.bookmark_on};

		// Sets the first bookmark image from the stored flag; later clicks re-read the flag rather
		// than this captured value.
		final boolean isFavorite = DBHandling.SIAGH_LIST.get(SecondMainActivity.position).getIsFavorite();
		if (isFavorite) 
			like.setBackgroundResource(bookmarkImages[1]);
		else 
			like.setBackgroundResource(bookmarkImages[0]);
		

		share.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ParseAnalytics.trackEvent("ShareSiagh");
				// Passes pastSiaghPosition rather than position, so a changed pastSiaghPosition
				// takes effect without recreating the activity.
				ShareDialogWin ShareWin = new ShareDialogWin(SecondMainActivity.this, pastSiaghPosition, DBHandling.SIAGH_LIST);
				ShareWin.setCanceledOnTouchOutside(true);
				ShareWin.show();

			}
		});

		like.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ParseAnalytics.trackEvent("LikeSiagh");
				// This object is changed in place, so the updated flag is seen everywhere
				// SIAGH_LIST is read.
				Siagh siagh = SecondMainActivity.dbHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition);
			
				// Server like count before this click; the success callback adds or subtracts one
				// from it.
				final int SiaghEntryLikeNumber = SecondMainActivity.dbHandling.SIAGH_LIST.get(pastSiaghPosition).getLikeNumber();

				// The new favorite state is the opposite of the stored one; the icon and both
				// counters change right away, before any server reply.
				final boolean isFavorite;
				if (SecondMainActivity.dbHandling.SIAGH_LIST.get(pastSiaghPosition).getIsFavorite())
				{
					like.setBackgroundResource(bookmarkImages[0]);
					like_number--;
					MainActivity.like_number--;
					isFavorite = false;
				}
				else
				{
					like.setBackgroundResource(bookmarkImages[1]);
					like_number++;
					MainActivity.like_number++;
					isFavorite = true;
				}
					
				// update the server only if is not already updated
				boolean updateLike = false; 
				// Still reads the old favorite flag, since setIsFavorite runs after this. A sync
				// is needed when the old favorite and liked flags agree (the server matches the
				// old local state); when they differ, the server already holds the new state.
				if (SecondMainActivity.dbHandling.SIAGH_LIST.get(pastSiaghPosition).getIsFavorite() &&
						SecondMainActivity.dbHandling.SIAGH_LIST.get(pastSiaghPosition).getIsLiked())
				{
					updateLike = true; 
				}
				else if (!SecondMainActivity.dbHandling.SIAGH_LIST.get(pastSiaghPosition).getIsFavorite()
								&& !SecondMainActivity.dbHandling.SIAGH_LIST.get(pastSiaghPosition).getIsLiked())
				{
					updateLike = true; 
				}
				
				// The flag is written only after updateLike is decided; doing it earlier would
				// invert that check.
				if (isFavorite)
				{
					siagh.setIsFavorite(true); 
				}
				else
				{
					siagh.setIsFavorite(false); 
				}
				
				// save the new favorite state in the database
				DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(SecondMainActivity.this, "DB", null);
				SQLiteDatabase db = helper.getWritableDatabase();
				DaoMaster daoMaster = new DaoMaster(db);
				DaoSession daoSession = daoMaster.newSession();				
				SiaghDao AyeDao = daoSession.getSiaghDao();
				AyeDao.update(siagh);
				db.close();
				helper.close(); 
								
				String like_number_str = Integer.toString(like_number);
				
				// set the like_number in the Nav-Menu
				// by replacing the old element with a new one
		        navDrawerItems.remove(5);
		        
		        navDrawerItems.add(5, new NavDrawerItem(navMenuTitles[4], navMenuIcons
		        		.getResourceId(4, -1), true, like_number_str));
				
		        adapter.notifyDataSetChanged(); 
		        
				// Offline clicks, or clicks where no sync is needed, end here with only the local
				// change saved.
				if (isOnline() && updateLike)
				{

					Gson gson = new Gson();
					// Sends the entry id, its like count before the click, and the new favorite
					// state.
					SiaghUpdate updateSiagh = new SiaghUpdate(SecondMainActivity.dbHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getId(), SiaghEntryLikeNumber, isFavorite);
					JSONObject object = new JSONObject();
					try
					{
						String jsonObjecetString  = gson.toJson(updateSiagh);
						// The Gson JSON string is stored as a string value inside the JSONObject
						// that PostService posts.
						object.put("", jsonObjecetString);
					} catch (JSONException e)
					{
						e.printStackTrace();
					}

					// Endpoint is the base URL from resources with "updateSiagh" appended.
					String url_getAllMessages = SecondMainActivity.this.getResources().getString(R.string.url) + "updateSiagh";
					PostService postService = new PostService(SecondMainActivity.this, url_getAllMessages, object, new ServiceCallback(){
						public void onTaskComplete(String response)
						{
							// An empty reply and "1" both count as no error; any other reply shows
							// the error toast.
							if (response.equals("") || response.equals("1"))
							{
								// Only "1" counts as a confirmed update: liked is set to match the
								// new favorite state and the count moves by one, e.g. 10 becomes
								// 11 when bookmarking.
								if (response.equals("1"))
								{	
									// sync was a success, and so update database
									Siagh siagh = SecondMainActivity.dbHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition);
									if (isFavorite)
									{
										siagh.setIsLiked(true);
										siagh.setLikeNumber(SiaghEntryLikeNumber+1);
										siaghLikeNumber.setText(Integer.toString(SiaghEntryLikeNumber+1));
									}
									else
									{
										siagh.setIsLiked(false);
										siagh.setLikeNumber(SiaghEntryLikeNumber-1);
										siaghLikeNumber.setText(Integer.toString(SiaghEntryLikeNumber-1));
									}
									DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(SecondMainActivity.this, "DB", null);
									SQLiteDatabase db = helper.getWritableDatabase();
									DaoMaster daoMaster = new DaoMaster(db);
									DaoSession daoSession = daoMaster.newSession();				
									SiaghDao AyeDao = daoSession.getSiaghDao();
									AyeDao.update(siagh);
									db.close();
									helper.close(); 
								}
							}
							else
							{
								// Error toast restyled with white, centered text in the app's
								// Naskh font.
								Toast toast = Toast.makeText(SecondMainActivity.this, getResources().getString(R.string.update_siagh_error), Toast.LENGTH_SHORT);
								TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
								tv.setTextColor(Color.WHITE);
								tv.setGravity(Gravity.CENTER);
								Typeface typeface_option= Typeface.createFromAsset(SecondMainActivity.this.getAssets(), "DroidNaskhRegularSystemUI.ttf");
								tv.setTypeface(typeface_option);
								toast.show();
							}
						}
					});
					postService.execute();
				}
			}
		});

		comment.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {

				ParseAnalytics.trackEvent("NoteAndComment");
				
				 DaoMaster.DevOpenHelper helper 	= new DaoMaster.DevOpenHelper(SecondMainActivity.this, "DB", null);
				 SQLiteDatabase db 	= helper.getWritableDatabase();
				 DaoMaster daoMaster = new DaoMaster(db);
				 DaoSession daoSession = daoMaster.newSession();
				 UserNickNameDao userNickNameDao = daoSession.getUserNickNameDao();
				 // The nickname is stored under id 1; a null result means none has been created
				 // yet.
				 UserNickName userNickName = userNickNameDao.load((long) 1);
				 db.close();
				 helper.close(); 
				 
				 // With no nickname, the nickname dialog opens instead of the note dialog.
				 if (userNickName == null)
				 {
					 CreateNickNameDialogWindow NickNameDialogWin = new CreateNickNameDialogWindow(SecondMainActivity.this, 5, null);
					 NickNameDialogWin.setCanceledOnTouchOutside(true);
					 NickNameDialogWin.show();
				 }
				 else
				 {
						NoteAndCommentDialogWin NoteCommentDialogWin = new NoteAndCommentDialogWin(SecondMainActivity.this, pastSiaghPosition, false);
						NoteCommentDialogWin.setCanceledOnTouchOutside(true);
						NoteCommentDialogWin.show();
				 }
			}
			});
		
		navdrawer.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				mDrawerLayout.openDrawer(mDrawerList);
			}
		});
		
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// Links the tab strip to the lower pager; its page-change listener records the chosen tab.
		tabs.setViewPager(viewPager2, true);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

				// Stored so the tab index can be read outside this activity.
				SecondMainActivity.viewPager2CurrentPosition = viewPager2
						.getCurrentItem();

			}
		});
		
	}


	private class SlideMenuClickListener implements
	ListView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	/*
	 * Opens the activity for the selected nav drawer list item
	 */
	private void displayView(int position)
	{
		// Cases 1 to 9 match drawer rows; case 0 is the empty placeholder row and falls to
		// default.
		switch (position)
		{
		case 1:
		{
			Intent myIntent = new Intent(SecondMainActivity.this, MainActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);

			// After MainActivity is brought to the front, its drawer is closed 750 ms later;
			// exceptions such as an unset static field are ignored.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					try { MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList); }
					catch (Exception ex) { }
				}
			}, 750);

		}
		break;

		case 2:
		{
			// Opens the Quran reader at the last page saved in QuranSettings.
			int page = QuranSettings.getLastPage(this);

			Intent intent = new Intent(this, PagerActivity.class);
			intent.putExtra("page", page);
			startActivity(intent);
			
			SecondMainActivity.this.finish();
			// Besides this activity, the activity held in NotesActivity.lastActivityFinish is
			// finished too; the same pair of finishes follows each remaining case.
			NotesActivity.lastActivityFinish.finish();
		}
		break;
		
		case 3:
		{
			Intent myIntent = new Intent(SecondMainActivity.this, PastAyeActivity.class);
			startActivity(myIntent);

			SecondMainActivity.this.finish();
			NotesActivity.lastActivityFinish.finish();
		}
		break;

		case 4:
		{
			Intent myIntent = new Intent(SecondMainActivity.this, NotesActivity.class);
			startActivity(myIntent);

			SecondMainActivity.this.finish();
			NotesActivity.lastActivityFinish.finish();
		}
		break;

		case 5:
		{
			Intent myIntent = new Intent(SecondMainActivity.this, FavoritesActivity.class);
			startActivity(myIntent);

			SecondMainActivity.this.finish();
			NotesActivity.lastActivityFinish.finish();
		}
		break;

		case 6:
		{
			Intent myIntent = new Intent(SecondMainActivity.this, PushNotificationActivity.class);
			startActivity(myIntent);

			SecondMainActivity.this.finish();
			NotesActivity.lastActivityFinish.finish();
		}
		break;

		case 7:
		{
			Intent myIntent = new Intent(SecondMainActivity.this, AboutActivity.class);
			startActivity(myIntent);

			SecondMainActivity.this.finish();
			NotesActivity.lastActivityFinish.finish();
		}
		break;
		case 8:
		{
			Intent myIntent = new Intent(SecondMainActivity.this, SupportZekranehActivity.class);
			startActivity(myIntent);

			SecondMainActivity.this.finish();
			NotesActivity.lastActivityFinish.finish();
		}
		break;

		case 9:
		{
			Intent myIntent = new Intent(SecondMainActivity.this, RightelContestActivity.class);
			startActivity(myIntent);

			SecondMainActivity.this.finish();
			NotesActivity.lastActivityFinish.finish();
		}
		break;

		default:
		break;
		}
	}

	/**
	 * True when there is an active network that is connected or connecting; the like listener
	 * checks it before posting.
	 */
	public boolean isOnline()
	{
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Static access so the dialogs can read which entry the buttons act on.
	 */
	public static int getPastSiaghPosition()
	{
		return pastSiaghPosition;
	}

	public static void setPastSiaghPosition(int pastSiaghPosition)
	{
		SecondMainActivity.pastSiaghPosition = pastSiaghPosition;
	}

	/**
	 * Its one page is built by SwipeFragment.newInstance with index 0.
	 */
	public static class pastPlanetFragmentPagerAdapter extends
	FragmentPagerAdapter
	{

		public pastPlanetFragmentPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			return SwipeFragment.newInstance(position);
		}

		@Override
		public int getCount()
		{
			return 1;
		}
	}
	/**
	 * Like-count view, written in onCreate and again by the like sync callback.
	 */
	private TextView		siaghLikeNumber;
	public static class SwipeFragment extends Fragment
	{

		/**
		 * Stores the page index in the arguments; onCreateView reads the static position instead.
		 */
		static SwipeFragment newInstance(int position)
		{
			SwipeFragment swipeFragment = new SwipeFragment();
			Bundle args = new Bundle();
			args.putInt("position", position);
			swipeFragment.setArguments(args);
			return swipeFragment;

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View swipeView = inflater.inflate(R.layout.swipe_fragment, container, false);
			int[] mImages = {R.drawable.viewpager2, R.drawable.viewpager1 };
			// Clears the favorites and notes selections, so the next onCreate falls through to the
			// intent index unless one is chosen again.
			FavoritesActivity.favorite_date_item_selected = null;
			NotesActivity.notesItemSelected = false;
			
			int posi = 0;
			RelativeLayout rela = (RelativeLayout) swipeView.findViewById(R.id.layoutrelation);

			// Alternates the background by parity: even positions use viewpager2, odd ones
			// viewpager1; posi starts at 0, so any other remainder also uses viewpager2.
			if (SecondMainActivity.position % 2 == 0)
			{
				posi = 0;
			} else if (SecondMainActivity.position % 2 == 1)
			{
				posi = 1;
			}

			rela.setBackgroundResource(mImages[posi]);

			matne_soore = (TextView) swipeView.findViewById(R.id.matne_soore);
			TextView soora_name = (TextView) swipeView.findViewById(R.id.soora_name_swipe_fragment);
			TextView aye_number = (TextView) swipeView.findViewById(R.id.aye_number_swipe_fragmet);

			final Typeface custom_font_soora_name = Typeface.createFromAsset(getActivity().getAssets(), "DroidNaskhRegularSystemUI.ttf");// custom font
			final Typeface custom_font_aye_number = Typeface.createFromAsset(getActivity().getAssets(),"Byekan.ttf");// custom font
			final Typeface custom_font_matne_soore = Typeface.createFromAsset(getActivity().getAssets(),"DroidNaskhRegularSystemUI.ttf");// custom font

			// Selecting text in the body shows the menu supplied by StyleCallbackSecondActivity;
			// ArrowKeyMovementMethod keeps the text selectable.
			matne_soore.setCustomSelectionActionModeCallback(
					new StyleCallbackSecondActivity(matne_soore,getActivity(),1));
			matne_soore.setMovementMethod(ArrowKeyMovementMethod.getInstance());

			matne_soore.setTypeface(custom_font_matne_soore); // set custom font
			soora_name.setTypeface(custom_font_soora_name); // set custom font
			aye_number.setTypeface(custom_font_aye_number); // set custom font

			// The text, sura name and ayah range all come from SIAGH_LIST at the static position.
			matne_soore.setText(SecondMainActivity.dbHandling.SIAGH_LIST.get(SecondMainActivity.position).getSiaghText());
			soora_name.setText(SecondMainActivity.dbHandling.SIAGH_LIST.get(SecondMainActivity.position).getSuraName());

			// Shows the start and end ayah numbers joined by a fixed separator string.
			aye_number.setText(SecondMainActivity.dbHandling.SIAGH_LIST.get(SecondMainActivity.position).getStartAyahNumber().toString()
					+ " \u0627\u0644\u06cc "+
					SecondMainActivity.dbHandling.SIAGH_LIST.get(SecondMainActivity.position).getEndAyahNumber().toString().toString());

			return swipeView;
		}


	}

}
