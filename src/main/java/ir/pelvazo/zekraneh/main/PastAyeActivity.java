/*
 * Shows the stored SIAGH_LIST entries as a list and offers a button that opens a date selection
 * dialog; tapping an entry opens SecondMainActivity at that entry's index. onCreate first has
 * DBHandling fill its static lists, then derives the favorites badge and the unread-message badge
 * for the navigation drawer from them, then builds the drawer and the entry list. Drawer clicks go
 * through SlideMenuClickListener to displayView, which maps a drawer position to a screen. The
 * drawer list's leading null entry is what makes positions 1 to 9 line up with resource titles 0
 * to 8. Leaving for the home screen, by drawer or back key, schedules a delayed close of
 * MainActivity's drawer through its static fields.
 */
package ir.pelvazo.zekraneh.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.CustomListViewAdapter;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.dialogWindow.PastAyahDateSelectionDialogWin;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.listViewObject.ListViewObject;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;

import java.util.ArrayList;

public class PastAyeActivity extends Activity {
	private ListView favorits;
	private CustomListViewAdapter favoritsAdapter;
	/**
	 * Position of the last tapped entry; it is also the SIAGH_LIST index, because the rows are
	 * built in that list's order.
	 */
	private int listView_item_index;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private NavDrawerListAdapter adapter;
	/**
	 * Sum of favorite SIAGH_LIST entries and QURAN_FAVORITE_PAGES size, shown as the badge of the
	 * fifth drawer title.
	 */
	int favoritesNumber;
	int unReadMsgNumber;
	String[] navMenuTitles;
	TypedArray navMenuIcons;
	ArrayList<NavDrawerItem> navDrawerItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   // Hiding action bar
		setContentView(R.layout.past_aye_activity);

//	================================================================================= anale analytics
		ParseAnalytics.trackEvent("PastSiaghsActivity");
//	================================================================================= navigation drawer
		mDrawerLayout = (DrawerLayout) findViewById(R.id.past_drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.past_list_slidermenu);

//		navDrawer
		favoritesNumber = 0;
		// insertDB and fillQuranFavoritePages run before SIAGH_LIST and QURAN_FAVORITE_PAGES are
		// read below, so the counts use whatever those calls leave in DBHandling's static lists.
		DBHandling mDbHandling = new DBHandling();
		mDbHandling.insertDB(null,this);
		mDbHandling.fillQuranFavoritePages(this);
		for (int i = 0; i < DBHandling.SIAGH_LIST.size(); i++) {
			if (DBHandling.SIAGH_LIST.get(i).getIsFavorite()) favoritesNumber += 1;
		}
		// Example: 3 favorite entries plus 2 favorite Quran pages give a badge of "5".
		favoritesNumber += DBHandling.QURAN_FAVORITE_PAGES.size();
		String favoritesNumberString = Integer.toString(favoritesNumber);

		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// The null head shifts every menu entry by one, so title k sits at position k+1;
		// displayView depends on this offset.
		navDrawerItems.add(null); // first item is null
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), true, favoritesNumberString));
		mDbHandling.fillPushNotificationMessage(this);
		unReadMsgNumber=0;
		for (PushNotificationMessage msg:DBHandling.PUSH_NOTIFICATION_MESSAGE) {
			if (!msg.getIsRead()) unReadMsgNumber++;
		}
		// The messages entry gets a count badge only when some message is unread; with 0 unread it
		// is added without one.
		if (unReadMsgNumber==0) navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
		else{
			String unReadMsgString = Integer.toString(unReadMsgNumber);
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), true, unReadMsgString));
		}
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));
		// The typed array is released only after every icon id has been read from it.
		navMenuIcons.recycle();
		adapter = new NavDrawerListAdapter(this, navDrawerItems);
		mDrawerList.setAdapter(adapter);
		// Slide menu item click listener
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		ImageButton past_navdrawer = (ImageButton) findViewById(R.id.past_navdrawer);
		past_navdrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		});
//	================================================================================= navigation drawer
		NotesActivity.lastActivityFinish=this;
//		insert siagh list in listView
		ArrayList<ListViewObject> favorList = new ArrayList<ListViewObject>();
		// Each row shows the sura name, the ayah range as the start and end numbers joined by a
		// fixed word, the date and the text; the last flag is false for every row built here.
		for (int i = 0; i < DBHandling.SIAGH_LIST.size(); i++) {
			ListViewObject listObject = new ListViewObject(DBHandling.SIAGH_LIST.get(i).getSuraName(), DBHandling.SIAGH_LIST.get(i).getStartAyahNumber().toString() + " الی " + DBHandling.SIAGH_LIST.get(i).getEndAyahNumber().toString(), DBHandling.SIAGH_LIST.get(i).getSiaghDate(), DBHandling.SIAGH_LIST.get(i).getSiaghText(), false);
			favorList.add(listObject);
		}
		//  create custom listView
		favoritsAdapter = new CustomListViewAdapter(this, R.layout.past_aye_listview_item, favorList);
		//  initial and set favorites
		favorits = (ListView) findViewById(R.id.past_aye_listView);
		favorits.setAdapter(favoritsAdapter);

		favorits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is passed unchanged as LIST_ITEM_INDEX, so SecondMainActivity
				// receives the SIAGH_LIST index of the tapped entry.
				listView_item_index = position;
				Intent myIntent = new Intent(getBaseContext(), SecondMainActivity.class);
				myIntent.putExtra("LIST_ITEM_INDEX", listView_item_index);
				startActivity(myIntent);
			}
		});
		Button btnOk = (Button) findViewById(R.id.btnDateFrom);
		// The typeface is loaded from the app assets on each onCreate and applied only to this
		// button.
		Typeface btn_btnOk_typeface = Typeface.createFromAsset(getAssets(), "DroidNaskhRegularSystemUI.ttf");
		btnOk.setTypeface(btn_btnOk_typeface);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PastAyahDateSelectionDialogWin dateSelection = new PastAyahDateSelectionDialogWin(PastAyeActivity.this);
				// Touching outside the dialog dismisses it.
				dateSelection.setCanceledOnTouchOutside(true);
				dateSelection.show();
			}
		});
	}
//	================================================================================= drawer menu onItemClick listener
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}
	//	================================================================================= handle nav drawer selection
	private void displayView(int position) {
		// Positions follow navDrawerItems: 1 is the first resource title, because position 0 holds
		// the null head.
		switch (position) {
			case 1:
				Intent homeIntent = new Intent(PastAyeActivity.this, MainActivity.class);
				// When MainActivity is already in the task, CLEAR_TOP brings it back and removes
				// the activities above it, this one included.
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				// MainActivity's drawer is closed 750 ms later, once that screen is back in front;
				// any exception, such as when its static drawer fields are not set, is caught and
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
				// Opens the Quran pager at the last page stored by QuranSettings; this screen
				// stays in the back stack.
				int page = QuranSettings.getLastPage(PastAyeActivity.this);
				Intent showSuraIntent = new Intent(PastAyeActivity.this, PagerActivity.class);
				showSuraIntent.putExtra("page", page);
				startActivity(showSuraIntent);
				break;
			case 3:
				// Position 3 is this screen, so the drawer only closes.
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				Intent notesIntent = new Intent(PastAyeActivity.this, NotesActivity.class);
				startActivity(notesIntent);
				// Positions 4 to 9 start their screen and finish this one, so back does not return
				// here.
				finish();
				break;
			case 5:
				Intent FavoritIntent = new Intent(PastAyeActivity.this, FavoritesActivity.class);
				startActivity(FavoritIntent);
				finish();
				break;
			case 6:
				Intent messageIntent = new Intent(PastAyeActivity.this, PushNotificationActivity.class);
				startActivity(messageIntent);
				finish();
				break;
			case 7:
				Intent aboutIntent = new Intent(PastAyeActivity.this, AboutActivity.class);
				startActivity(aboutIntent);
				finish();
				break;
			case 8:
				Intent supportIntent = new Intent(PastAyeActivity.this, SupportZekranehActivity.class);
				startActivity(supportIntent);
				finish();
				break;
			case 9:
				Intent contestIntent = new Intent(PastAyeActivity.this, RightelContestActivity.class);
				startActivity(contestIntent);
				finish();
				break;
			default:
				break;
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
