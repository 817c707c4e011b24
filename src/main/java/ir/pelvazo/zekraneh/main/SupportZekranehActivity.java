/*
 * Shows the support text screen inside the shared about layout and builds the app's navigation
 * drawer. onCreate fills static lists through DBHandling and counts favorites and unread push
 * messages to badge two drawer entries. It then renders the HTML support string with clickable
 * links. Drawer clicks go through SlideMenuClickListener to displayView, which maps list positions
 * to screens. Most branches start a screen and finish this one. Position 1 returns to MainActivity
 * and, like onBackPressed, closes MainActivity's static drawer after a delay.
 */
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SupportZekranehActivity extends Activity {

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private NavDrawerListAdapter adapter;
    String[] navMenuTitles;
    TypedArray navMenuIcons;
    ArrayList<NavDrawerItem> navDrawerItems;
    /**
     * Badge value for the favorites entry: favorite entries in SIAGH_LIST plus favorite Quran
     * pages.
     */
    int favoritesNumber;
    /**
     * Badge value for the messages entry; when it is zero, the entry is built without a badge.
     */
    int unReadMsgNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_activity);
        TextView title = (TextView) findViewById(R.id.app_name);
        title.setText(R.string.support_title);
        ParseAnalytics.trackEvent("SupportZekranehActivity");
        // Registers this instance in the static NotesActivity.lastActivityFinish field.
        NotesActivity.lastActivityFinish = this;

        mDrawerLayout = (DrawerLayout) findViewById(R.id.about_drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.about_list_slidermenu);

        /** menue Favorite number */
        favoritesNumber = 0;
        DBHandling mDbHandling = new DBHandling();
        // Called before the fill methods below, which load the static DBHandling lists this method
        // reads.
        mDbHandling.insertDB(null,this);
        mDbHandling.fillQuranFavoritePages(this);
        for (int i=0 ; i< DBHandling.SIAGH_LIST.size() ;i++){
            if(DBHandling.SIAGH_LIST.get(i).getIsFavorite()) favoritesNumber++;
        }
        // For example, 3 favorite entries and 2 favorite pages give the badge "5".
        favoritesNumber += DBHandling.QURAN_FAVORITE_PAGES.size();
        String favoritesNumberString = Integer.toString(favoritesNumber);

        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navMenuIcons = getResources().obtainTypedArray(
                R.array.nav_drawer_icons);

        navDrawerItems = new ArrayList<>();
        // A null placeholder at index 0 shifts every entry by one, so navMenuTitles[i] sits at
        // list position i+1, as displayView expects.
        navDrawerItems.add(null);

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
                .getResourceId(0, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
                .getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
                .getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
                .getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
                .getResourceId(4, -1), true, favoritesNumberString));

        /** menue Message number */
        mDbHandling.fillPushNotificationMessage(this);
        unReadMsgNumber=0;
        for (PushNotificationMessage message : DBHandling.PUSH_NOTIFICATION_MESSAGE){
            if (!message.getIsRead())  unReadMsgNumber++;
        }
        if (unReadMsgNumber == 0){
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
                    .getResourceId(5, -1)));
        }else{
            String unReadMsgString = Integer.toString(unReadMsgNumber);
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
                    .getResourceId(5, -1), true, unReadMsgString));
        }

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons
                .getResourceId(6, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons
                .getResourceId(7, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons
                .getResourceId(8, -1)));
        // The TypedArray is read for all nine icons first, then recycled, so it must not be used
        // after this line.
        navMenuIcons.recycle();

        adapter = new NavDrawerListAdapter(this,
                navDrawerItems);
        mDrawerList.setAdapter(adapter);

        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        TextView aboutUsTextView = (TextView) findViewById(R.id.about_text);
        aboutUsTextView.setText(Html.fromHtml(this.getString(R.string.support_zekraneh)));
        aboutUsTextView.setVerticalScrollBarEnabled(true);
        aboutUsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        ImageButton about_navdrawer = (ImageButton) findViewById(R.id.about_navdrawer_btn);
        about_navdrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(mDrawerList);
            }
        });

        Button btn_feed_back = (Button) findViewById(R.id.feed_back_btn);
        // The shared layout's feedback button is hidden on this screen.
        btn_feed_back.setVisibility(View.GONE);
    }

    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Forwards the raw list position, so position 0 (the null placeholder) falls to the
            // default branch and does nothing.
            displayView(position);
        }
    }

    private void displayView(int position) {
        Intent myIntent;
        switch (position) {
            case 1:
                // CLEAR_TOP brings an existing MainActivity to the front and removes activities
                // above it. This screen is not finished explicitly here.
                myIntent = new Intent(this, MainActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                // After 750 ms, closes MainActivity's drawer through its static fields; any
                // exception, such as when those fields are unset, is ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList);
                        }catch (Exception e){}
                    }
                }, 750);
                break;
            case 2:
                // Reopens the Quran pager at the last saved page from QuranSettings.
                int page = QuranSettings.getLastPage(this);
                Intent showSuraIntent = new Intent(this, PagerActivity.class);
                showSuraIntent.putExtra("page", page);
                startActivity(showSuraIntent);
                finish();
                break;
            case 3:
                myIntent = new Intent(this, PastAyeActivity.class);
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
                Intent aboutActivity = new Intent(this, AboutActivity.class);
                startActivity(aboutActivity);
                finish();
                break;
            case 8:
                // Position 8 only closes the drawer and stays on this screen.
                mDrawerLayout.closeDrawer(mDrawerList);
                break;
            case 9:
                Intent contestIntent = new Intent(this, RightelContestActivity.class);
                startActivity(contestIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation runs first; MainActivity's drawer is then closed 750 ms later, with any
        // failure ignored.
        super.onBackPressed();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MainActivity.mDrawerLayout.closeDrawer(MainActivity.mDrawerList);
                }catch (Exception e){}
            }
        }, 750);
    }
}
