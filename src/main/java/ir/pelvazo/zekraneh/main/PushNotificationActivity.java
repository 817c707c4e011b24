/*
 * Lists the stored push notification messages and marks a message read when its unread row is
 * tapped. Each such tap keeps the unread count in step in this class, in
 * MainActivity.unReadMsgNumber, in the database and in the drawer badge. onCreate builds the same
 * navigation drawer as the other screens, then loads every message through a greenDAO session on
 * the database named "DB" and copies each into a PushNotificationMessageObject. messages and
 * objects are filled in the same order, so a row position indexes both. The drawer items, its
 * adapter, both message lists and the unread count are static fields, shared beyond this instance
 * and replaced on each onCreate.
 */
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

import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.adapter.PushMessageAdapter;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.firstFragment.ExpandAnimation;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessageDao;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;
import ir.pelvazo.zekraneh.listViewObject.PushNotificationMessageObject;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationActivity extends Activity {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ListView messagesListView;
	private PushMessageAdapter messagesListAdapter;
	/**
	 * Display copies of messages, index for index, passed to the row adapter; their read flags are
	 * changed along with messages.
	 */
	public static ArrayList<PushNotificationMessageObject> objects;
	public static NavDrawerListAdapter adapter;
	/**
	 * Entities from loadAll; tapped rows are looked up here by position and written back through
	 * the DAO.
	 */
	public static List<PushNotificationMessage> messages;
	/**
	 * Counted in onCreate and decremented on each tap of an unread row; also copied into
	 * MainActivity.unReadMsgNumber.
	 */
	public static int unReadMsgNumber;
	/**
	 * Holds the null head at index 0, so the messages entry built from title 5 sits at index 6,
	 * the index the row click replaces.
	 */
	public static ArrayList<NavDrawerItem> navDrawerItems;
	String[] navMenuTitles;
	TypedArray navMenuIcons;
	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   // Hiding action bar
		setContentView(R.layout.push_notification_messages);
//	================================================================================= anale analytics
		ParseAnalytics.trackEvent("PushNotificationActivity");
		NotesActivity.lastActivityFinish=this;
		// Kept so the anonymous row listener can open the database helper with this activity as
		// context.
		context=this;
//	================================================================================= navigation drawer
		mDrawerLayout = (DrawerLayout) findViewById(R.id.push_notification_drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.push_notification_slidermenu);
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
//		navDrawer
		int favoritesNumber = 0;
		DBHandling mDbHandling = new DBHandling();
		// As in the other drawer screens, DBHandling fills its static lists first and the
		// favorites badge is summed from them; e.g. 2 favorite entries and 1 favorite page give
		// "3".
		mDbHandling.insertDB(null, PushNotificationActivity.this);
		mDbHandling.fillQuranFavoritePages(PushNotificationActivity.this);
		for (int i = 0; i < DBHandling.SIAGH_LIST.size(); i++) {
			if (DBHandling.SIAGH_LIST.get(i).getIsFavorite()) favoritesNumber += 1;
		}
		favoritesNumber += DBHandling.QURAN_FAVORITE_PAGES.size();
		String favoritesNumberString = Integer.toString(favoritesNumber);

		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		navDrawerItems = new ArrayList<NavDrawerItem>();
		navDrawerItems.add(null); // first item is null
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), true, favoritesNumberString));
		// The unread loop below reads the static PUSH_NOTIFICATION_MESSAGE list that this call
		// fills.
		DBHandling handlingDB = new DBHandling();
		handlingDB.fillPushNotificationMessage(PushNotificationActivity.this);
		unReadMsgNumber=0;
		for (PushNotificationMessage msg:DBHandling.PUSH_NOTIFICATION_MESSAGE) {
			if (!msg.getIsRead()) unReadMsgNumber++;
		}
		// MainActivity's static counter is overwritten with the fresh count, so both screens hold
		// the same number.
		if (MainActivity.unReadMsgNumber!=unReadMsgNumber) MainActivity.unReadMsgNumber=unReadMsgNumber;
		// The badge appears only when the count is above 0.
		if (unReadMsgNumber==0) navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
		else{
			String unReadMsgString = Integer.toString(unReadMsgNumber);
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), true, unReadMsgString));
		}
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();
		adapter = new NavDrawerListAdapter(this, navDrawerItems);
		mDrawerList.setAdapter(adapter);

		ImageButton pushMsgNavDrawerBtn = (ImageButton) findViewById(R.id.push_notification_navdrawer);
		pushMsgNavDrawerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		});
//	================================================================================= navigation drawer
		objects = new ArrayList<PushNotificationMessageObject>();
		// A helper and session are opened for a single loadAll and closed right away; the click
		// handler opens its own helper for each update.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		PushNotificationMessageDao messageDao = daoSession.getPushNotificationMessageDao();
		messages = messageDao.loadAll();
		helper.close();
		db.close();
		// With no stored messages both lists stay empty and the list shows no rows.
		if (messages.size()!=0) {
			for (int i = 0; i < messages.size(); i++) {
				PushNotificationMessageObject messageObject = new PushNotificationMessageObject(messages.get(i).getId(), messages.get(i).getMessage(), messages.get(i).getDate(), messages.get(i).getIsRead());
				objects.add(messageObject);
			}
		}
		messagesListAdapter = new PushMessageAdapter(PushNotificationActivity.this, R.layout.push_message_list_item, objects);
		messagesListView = (ListView) findViewById(R.id.push_notification_listView);
		messagesListView.setAdapter(messagesListAdapter);
		messagesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Only a tap on an unread row touches the database and the counters; a read row
				// only runs the animation below.
				if (!messages.get(position).getIsRead()){
					System.out.println("PPPPPP   :   "+position);
					DaoMaster.DevOpenHelper helper=new DaoMaster.DevOpenHelper(context,"DB",null);
					SQLiteDatabase db=helper.getWritableDatabase();
					DaoMaster daoMaster=new DaoMaster(db);
					DaoSession daoSession=daoMaster.newSession();
					PushNotificationMessageDao messageDao=daoSession.getPushNotificationMessageDao();
					PushNotificationMessage entity=new PushNotificationMessage();
					// The entity, the messages entry and the objects entry are all marked read, so
					// the database, later tap checks and the row adapter agree.
					entity=messages.get(position);
					messages.get(position).setIsRead(true);
					objects.get(position).setRead(true);
					entity.setIsRead(true);
					messageDao.update(entity);
					db.close();
					helper.close();
					// The unread highlight is cleared on this row view directly, not through the
					// adapter.
					view.setBackgroundColor(getResources().getColor(R.color.transparent));
					// Both counters drop by one; e.g. 3 unread becomes 2 here and in MainActivity.
					unReadMsgNumber--;
					MainActivity.unReadMsgNumber--;

					navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
					navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
					// Index 6 is replaced rather than edited: at 0 or below the plain entry is
					// used, otherwise one with the new count as its badge, e.g. "2".
					// notifyDataSetChanged then redraws the drawer.
					if (unReadMsgNumber<=0){
						navDrawerItems.remove(6);
						navDrawerItems.add(6, new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
					}
					else{
						String unreadString = Integer.toString(unReadMsgNumber);
						navDrawerItems.remove(6);
						navDrawerItems.add(6, new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), true, unreadString));
					}
					navMenuIcons.recycle();
					adapter.notifyDataSetChanged();
				}
				// Every tap, read or not, runs ExpandAnimation on the row's toolbar view with the
				// value 500.
				View toolbar = view.findViewById(R.id.push_message_toolbar);
				ExpandAnimation expandAni = new ExpandAnimation(toolbar, 500);
				toolbar.startAnimation(expandAni);
			}
		});
	}

	private void displayView(int position) {
		// Same position mapping as the other drawer screens: position 0 is the null head, and
		// position 6 is this screen.
		switch (position) {
			case 1:
				Intent homeIntent = new Intent(PushNotificationActivity.this, MainActivity.class);
				// CLEAR_TOP returns to an existing MainActivity in the task; finish() also closes
				// this screen, and any exception it throws is ignored.
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				try {
					finish();
				} catch (Exception exception) {

				}
				// MainActivity's drawer is closed 750 ms later through its static fields; an
				// exception there, such as from unset fields, is caught.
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
				int page = QuranSettings.getLastPage(PushNotificationActivity.this);
				Intent showSuraIntent = new Intent(PushNotificationActivity.this, PagerActivity.class);
				showSuraIntent.putExtra("page", page);
				startActivity(showSuraIntent);
				// Here opening the Quran pager at the last stored page also finishes this screen.
				finish();
				break;
			case 3:
				Intent myIntent = new Intent(PushNotificationActivity.this, PastAyeActivity.class);
				startActivity(myIntent);
				finish();
				break;
			case 4:
				Intent notesIntent = new Intent(PushNotificationActivity.this, NotesActivity.class);
				startActivity(notesIntent);
				finish();
				break;
			case 5:
				Intent FavoritIntent = new Intent(PushNotificationActivity.this, FavoritesActivity.class);
				startActivity(FavoritIntent);
				finish();
				break;
			case 6:
				// Position 6 is this screen, so the drawer only closes.
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 7:
				Intent aboutIntent = new Intent(PushNotificationActivity.this, AboutActivity.class);
				startActivity(aboutIntent);
				finish();
				break;
			case 8:
				Intent supportIntent = new Intent(PushNotificationActivity.this, SupportZekranehActivity.class);
				startActivity(supportIntent);
				finish();
				break;
			case 9:
				Intent contestIntent = new Intent(PushNotificationActivity.this, RightelContestActivity.class);
				startActivity(contestIntent);
				finish();
				break;
			default:
				break;
		}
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

	@Override
	public void onBackPressed() {
		// After the default back handling, the same 750 ms delayed close of MainActivity's drawer
		// runs as for the home entry.
		super.onBackPressed();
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
