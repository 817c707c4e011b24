/*
 * Shows the about-us screen: HTML text with tappable links, a button that opens the navigation
 * drawer, and a feedback button that opens a dialog. On creation it loads data through DBHandling
 * into that class's static lists. It then counts favorites and unread push messages and shows
 * those counts as badges on the drawer rows. Drawer taps go through SlideMenuClickListener to
 * displayView, which starts the chosen screen and usually finishes this one. Going home or
 * pressing back schedules a task that closes MainActivity's drawer through MainActivity's static
 * fields.
 */
package ir.pelvazo.zekraneh.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.dialogWindow.FeedbackDialogWin;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;

import java.util.ArrayList;

public class AboutActivity extends Activity {
    /**
     * Drawer rows in display order; index 0 holds null, so the menu title at index k sits at list
     * position k + 1, which is the position displayView receives.
     */
    ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    String[] navMenuTitles;
    TypedArray navMenuIcons;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    /**
     * Number of push notification messages whose read flag is false, computed once in onCreate and
     * not refreshed afterwards.
     */
    int unReadMsgNumber;
    /**
     * Favorite Siagh entries plus favorite Quran pages, computed once in onCreate for the
     * favorites badge.
     */
    int favoritesNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_activity);
        ParseAnalytics.trackEvent("AboutUsActivity");
        // Publishes this instance through a static field of NotesActivity, which keeps a reference
        // to it beyond this method.
        NotesActivity.lastActivityFinish=this;


        mDrawerLayout = (DrawerLayout) findViewById(R.id.about_drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.about_list_slidermenu);

        //-----------------Navigation Drawer-----------------------------------
        favoritesNumber=0;
        DBHandling mDbHandling=new DBHandling();

        // insertDB seeds the database when it is empty and fills SIAGH_LIST, which the counting
        // loop below reads, so it has to run first.
        mDbHandling.insertDB(null,this);
        mDbHandling.fillQuranFavoritePages(this);

        // Example: 2 Siagh rows flagged favorite and 3 favorite Quran pages give a badge of "5";
        // the count reflects the database only at creation time.
        for (int i=0;i<DBHandling.SIAGH_LIST.size();i++)
        {
            if (DBHandling.SIAGH_LIST.get(i).getIsFavorite())
                favoritesNumber++;
        }
        favoritesNumber+=DBHandling.QURAN_FAVORITE_PAGES.size();
        String favoritesNumber_string=Integer.toString(favoritesNumber);

        // load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

        // nav drawer icons from resources
        navMenuIcons = getResources()
                .obtainTypedArray(R.array.nav_drawer_icons);
        navDrawerItems = new ArrayList<NavDrawerItem>();

        // adding nav drawer top views
        //top picture View
        navDrawerItems.add(null);
        // Home
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        // Last Page visited menu
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        // Past Ayeh visited page
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        // Notes menu
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        // Favorites menu
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), true, favoritesNumber_string));

        // get Push notification messages and count unread ones
        mDbHandling.fillPushNotificationMessage(this);
        // Only unread messages count; when none are unread the row is built without a badge rather
        // than with "0".
        unReadMsgNumber=0;
        for (PushNotificationMessage i:DBHandling.PUSH_NOTIFICATION_MESSAGE)
        {
            if (! i.getIsRead())
                unReadMsgNumber++;
        }
        // Push notification
        if (unReadMsgNumber==0)
        {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
        }
        else
        {
            String unReadMsgNumber_string=Integer.toString(unReadMsgNumber);
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), true, unReadMsgNumber_string));
        }
        // About Us Menu
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
        // Support Zekraneh
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
        // Rightel contest
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));
        // Recycling hands the TypedArray back to the system, so it must follow the last
        // getResourceId call; the array can't be read once recycled.
        navMenuIcons.recycle();


        // Clicks arrive with the adapter position, which includes the null header row at 0.
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(this,
                navDrawerItems);
        mDrawerList.setAdapter(adapter);
        //-----------------Navigation Drawer-----------------------------------

        TextView aboutUsTextView=(TextView)findViewById(R.id.about_text);
        // Html.fromHtml renders the markup held in the string resource, and LinkMovementMethod
        // makes the links in it respond to taps and lets the text scroll.
        aboutUsTextView.setText(Html.fromHtml(getString(R.string.app_about_us)));
        aboutUsTextView.setVerticalScrollBarEnabled(true);
        aboutUsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        ImageButton about_navdrawer=(ImageButton)findViewById(R.id.about_navdrawer_btn);
        about_navdrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open the Navigation Drawer
                mDrawerLayout.openDrawer(mDrawerList);
            }
        });

        Button feedback_btn=(Button)findViewById(R.id.feed_back_btn);
        //Setting up Custom Font Typeface(DroidNaskhRegularSystemUI.ttf)
        Typeface custom_font_create_note_btn = Typeface.createFromAsset(getAssets(), "DroidNaskhRegularSystemUI.ttf");
        feedback_btn.setTypeface(custom_font_create_note_btn);
        feedback_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackDialogWin feedback_win = new FeedbackDialogWin(AboutActivity.this);
                // Touching outside the dialog dismisses it.
                feedback_win.setCanceledOnTouchOutside(true);
                feedback_win.show();
            }
        });
    }


    //-----------------Navigation Drawer-----------------------------------

    /**
     * Slide menu item click listener
     * */
    private class SlideMenuClickListener implements ListView.OnItemClickListener {

        /**
         * Forwards the raw adapter position, so position numbering stays defined solely by the row
         * order built in onCreate.
         */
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
        // Cases match the rows built in onCreate. Position 0 is the null header and does nothing,
        // and 7 is this screen, so the drawer only closes. Every other case starts its activity,
        // and all of them except 1 also call finish(), so back does not return here.
        switch (position) {
            case 0:
                break;
            case 1:
                // HomePage Contents
                Intent homeIntent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task it is brought forward and
                // the activities above it, this one included, are finished, so no finish() call
                // follows here.
                homeIntent.addFlags(homeIntent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);

                // After 750 ms, once MainActivity is in front, its drawer is closed through its
                // static fields. Any exception thrown there, such as when those fields are null,
                // is caught and ignored.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList);
                        }catch (Exception e){}
                    }
                }, 750);
                break;
            case 2:
                // Reopens the Quran pager at the last page stored by QuranSettings, passed under
                // the "page" extra.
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
                Intent NotesIntent = new Intent(this, NotesActivity.class);
                startActivity(NotesIntent);
                finish();
                break;
            case 5:
                Intent FavoritIntent = new Intent(this, FavoritesActivity.class);
                startActivity(FavoritIntent);
                finish();
                break;
            case 6:
                Intent messageIntent = new Intent(this, PushNotificationActivity.class);
                startActivity(messageIntent);
                finish();
                break;
            case 7:
                mDrawerLayout.closeDrawer(mDrawerList);
                break;
            case 8:
                Intent supportIntent = new Intent(this, SupportZekranehActivity.class);
                startActivity(supportIntent);
                finish();
                break;
            case 9:
                Intent contestIntent = new Intent(this, RightelContestActivity.class);
                startActivity(contestIntent);
                finish();
                break;
        }

    }
    //-----------------Navigation Drawer-----------------------------------
    @Override
    public void onBackPressed() {
        // super finishes this activity and returns to the previous screen; 750 ms later the same
        // drawer-closing task used by the home case runs against MainActivity.
        super.onBackPressed();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList);
                }catch (Exception e){}
            }
        }, 750);
    }
}
