package ir.pelvazo.zekraneh.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;

import java.util.ArrayList;

public class RightelContestActivity extends Activity
{
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private NavDrawerListAdapter adapter;
	ArrayList<NavDrawerItem> navDrawerItems;
	String[] navMenuTitles;
	TypedArray navMenuIcons;
	int favoritesNumber;
	int unReadMsgNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rightel_contest_activity);
		NotesActivity.lastActivityFinish = this;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.contest_drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.contest_list_slidermenu);
		
		TextView aboutUsTextView = (TextView) findViewById(R.id.contest_content_txtView);
		aboutUsTextView.setText(Html.fromHtml(getString(R.string.rightel_contest_desc)));
		aboutUsTextView.setVerticalScrollBarEnabled(true);
		aboutUsTextView.setMovementMethod(LinkMovementMethod.getInstance());
		
		
		
		
		favoritesNumber = 0;
		DBHandling mDbHandling;
		mDbHandling = new DBHandling();
		mDbHandling.insertDB(null, this);
		mDbHandling.fillQuranFavoritePages(this);
		// Listview Favorites Number Badge
		for (int i = 0; i < DBHandling.SIAGH_LIST.size(); i++)
		{
			if (DBHandling.SIAGH_LIST.get(i).getIsFavorite())
			{
				favoritesNumber += 1;
			}
			
		}
		favoritesNumber += DBHandling.QURAN_FAVORITE_PAGES.size();
		String favoritesNumberString = Integer.toString(favoritesNumber);
		
		
		
		// set slide Menu adapter
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		navDrawerItems = new ArrayList<NavDrawerItem>();
		navDrawerItems.add(null);// For logo Image technique
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));//
																									// Continue To last page Quran
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1))); // Past
																									// Ayeh
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1))); // Notes
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1),
								true, favoritesNumberString)); // Favorite
		mDbHandling.fillPushNotificationMessage(this);
		unReadMsgNumber = 0;
		// //// Listview Message Badge ////
		for (PushNotificationMessage mes : DBHandling.PUSH_NOTIFICATION_MESSAGE)
		{
			if (!mes.getIsRead())
			{
				unReadMsgNumber++;
			}
		}
		if (unReadMsgNumber == 0)
		{
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
		}
		else
		{
			String unReadMsgString = Integer.toString(unReadMsgNumber);
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1),
									true, unReadMsgString));
		}
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));// About
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));// Support
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));// close
																									// drawer
		navMenuIcons.recycle();
		
		adapter = new NavDrawerListAdapter(this, navDrawerItems);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		ImageButton contestNavDrawer = (ImageButton) findViewById(R.id.contest_navdrawer_btn);
		contestNavDrawer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDrawerLayout.openDrawer(mDrawerList);
			}
		});
		
	}
	
	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// display view for selected nav drawer item
			displayView(position);
		}
	}
	
	/**
	 * Displays the screen for the selected nav drawer list item
	 * */
	private void displayView(int position)
	{
		int p;
		Intent homeIntent = null;
		Intent myIntent = null;
		Intent NotesIntent = null;
		Intent FavoritIntent = null;
		Intent messageIntent = null;
		Intent aboutIntent = null;
		Intent supportIntent = null;
		Intent showSuraIntent = null;
		switch (position)
		{
			case 1: // Home //
				homeIntent = new Intent(RightelContestActivity.this, MainActivity.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				// close the main screen's drawer once it is shown again
				(new Handler()).postDelayed(new Runnable()
				{
					public void run()
					{
						try
						{
							MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList);
						}
						catch (Exception e)
						{
						}
					}
				}, 750);
				break;
			case 2: // last Page Quran//
				
				p = QuranSettings.getLastPage(this);
				showSuraIntent = new Intent(this, PagerActivity.class);
				showSuraIntent.putExtra("page", p);
				this.startActivity(showSuraIntent);
				this.finish();
				break;
			case 3: // Past ayeh//
				myIntent = new Intent(RightelContestActivity.this, PastAyeActivity.class);
				startActivity(myIntent);
				this.finish();
				break;
			case 4: // Notes //
				NotesIntent = new Intent(RightelContestActivity.this, NotesActivity.class);
				startActivity(NotesIntent);
				this.finish();
				break;
			
			case 5: // Favorit //
				FavoritIntent = new Intent(RightelContestActivity.this, FavoritesActivity.class);
				startActivity(FavoritIntent);
				this.finish();
				break;
			
			case 6: // Message //
				messageIntent = new Intent(RightelContestActivity.this, PushNotificationActivity.class);
				startActivity(messageIntent);
				this.finish();
				break;
			
			case 7: // About //
				aboutIntent = new Intent(RightelContestActivity.this, AboutActivity.class);
				startActivity(aboutIntent);
				this.finish();
				
				break;
			
			case 8: // Support US //
				supportIntent = new Intent(RightelContestActivity.this, SupportZekranehActivity.class);
				startActivity(supportIntent);
				this.finish();
				break;
			
			case 9: // close Drawer //
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			
			default:
				break;
		}
		
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		(new Handler()).postDelayed(new Runnable()
		{
			public void run()
			{
				try
				{
					MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList);
				}
				catch (Exception e)
				{
				}
			}
		}, 750);
	}
	
}
