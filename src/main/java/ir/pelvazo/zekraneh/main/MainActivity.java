/*
 * Runs the app's main screen: a top pager with one page per entry of DBHandling.SIAGH_LIST, a
 * bottom pager with a tab strip, a row of share, bookmark, note and drawer buttons, and a
 * navigation drawer. onCreate fills DBHandling's static lists first. The pagers, the date and like
 * labels and the drawer counts all read SIAGH_LIST and index it from 0, so the list must hold at
 * least one entry. onCreate also schedules repeating broadcasts and, when online with a stored
 * login, logs in and uploads comments queued in the local greenDAO database. Most state lives in
 * static fields that the nested fragment and adapter, the listeners and onResume read and write
 * directly, and each database access here opens a fresh DevOpenHelper on "DB" and closes it right
 * after.
 */
package ir.pelvazo.zekraneh.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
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
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.method.ArrowKeyMovementMethod;
import android.util.Log;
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
import ir.pelvazo.zekraneh.adapter.DownViewPagerAdapter;
import ir.pelvazo.zekraneh.adapter.NavDrawerListAdapter;
import ir.pelvazo.zekraneh.amr.arabic.ArabicUtilities;
import ir.pelvazo.zekraneh.androidquran.ui.PagerActivity;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.broadcastReceiver.BroadcastReceiverAnswerComment;
import ir.pelvazo.zekraneh.broadcastReceiver.BroadcastReceiverAyah;
import ir.pelvazo.zekraneh.broadcastReceiver.BroadcastReceiverComment;
import ir.pelvazo.zekraneh.broadcastReceiver.RightelContestAnswerReceiver;
import ir.pelvazo.zekraneh.dialogWindow.CreateNickNameDialogWindow;
import ir.pelvazo.zekraneh.dialogWindow.NoteAndCommentDialogWin;
import ir.pelvazo.zekraneh.dialogWindow.ShareDialogWin;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.LoginDao;
import ir.pelvazo.zekraneh.greenDao.OffLineComment;
import ir.pelvazo.zekraneh.greenDao.OffLineCommentDao;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.greenDao.SiaghDao;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.jsonClasses.SiaghUpdate;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SherlockFragmentActivity {

    /**
     * Shared through static fields so the nested SwipeFragment, the adapters and other classes can
     * reach the pagers without a reference to this activity; onCreate replaces them on each
     * creation.
     */
    public static DownViewPagerAdapter downViewPagerAdapter;
    public static ViewPager bottomViewPager;
    public static ViewPager topViewPager;
    public static TopViewPagerFragmentPagerAdapter topViewPagerFragmentPagerAdapter;
    /**
     * Count of PushNotificationMessage rows not marked read, recomputed only by FillNavDrawerIcon;
     * onResume reads it to badge the messages drawer row.
     */
    public static int unReadMsgNumber = 0;

    /**
     * Resource arrays behind the drawer rows; the icon TypedArray is obtained anew before each
     * rebuild and recycled once its resource ids are read.
     */
    private static TypedArray navMenuIcons;
    /**
     * Drawer rows: index 0 is a null header slot, and indexes 1 to 5 use titles 0 to 4, with the
     * bookmark count on index 5. Index 6 is the messages row and indexes 7 to 9 use titles 6 to 8,
     * so a row index equals the displayView case it opens.
     */
    private static ArrayList<NavDrawerItem> navDrawerItems;
    private static String[] navMenuTitles;

    /**
     * Position argument of the SwipeFragment most recently created; static, so all pages share one
     * value.
     */
    static int topViewPagerPosition;

    /**
     * Views of the most recently inflated SwipeFragment; each onCreateView overwrites them.
     */
    static TextView siaghTextTextView, suraNameTextView, ayahNumbersTextView;
    static Context context;

    public static DrawerLayout mDrawerLayout;
    public static ListView mDrawerList;

    private NavDrawerListAdapter adapter;
    private String like_number_str;
    /**
     * Number of bookmarked entries plus saved Quran pages, shown as the badge on drawer row 5; set
     * in onCreate and moved by one on each bookmark toggle.
     */
    public static int like_number = 0;

    /**
     * Index into DBHandling.SIAGH_LIST of the entry on the visible top page; the buttons and
     * labels all act on this entry.
     */
    public static int siaghPosition = 0;
    /**
     * Item of the bottom pager, starting at 4 and updated when a tab is selected.
     */
    public static int currentViewPager2Item;
    TextView siaghDateTextView;
    private TextView siaghLikeNumber;

    /**
     * Returned by TopViewPagerFragmentPagerAdapter.getCount; it keeps its previous static value, 0
     * on first launch, until onCreate sets it to the size of SIAGH_LIST.
     */
    public static int numberOfTopViewPagerPage;

    Gson gson;

    // Declare an object of DBHandling Class
    static final DBHandling dbHandling = new DBHandling();

    /**
     * Builds the screen in a fixed order: load data, attach both pager adapters, schedule alarms,
     * flush queued comments, count bookmarks and build the drawer, then wire the labels and
     * listeners that read SIAGH_LIST at siaghPosition.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.QuranAndroid);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.main_activity);

        // The theme asks for an overlay action bar, which is hidden at once; the layout's own
        // buttons take its place.
        getSherlock().getActionBar().hide();

        // Static fields outlive the activity, so the position is reset to the first entry before
        // anything reads it.
        siaghPosition = 0;
        context = this;


        //*********** insert data in DB
        dbHandling.insertDB(null, this);

        //*********** fill SIAGH_COMMENTS list
        dbHandling.fillCommentList(null,this);

        //******************** fill SIAGH_ANSWER_COMMENTS list
        dbHandling.fillAnswerCommentList(null, this);

        //*********************** fill RIGHTEL_ANSWERS list
        dbHandling.fillRightelAnswerstList(null, this);

        // topViewPager shows one page per entry; bottomViewPager shows the pages of
        // DownViewPagerAdapter for the current entry.
        topViewPager = (ViewPager) findViewById(R.id.pager1);
        bottomViewPager = (ViewPager) findViewById(R.id.pager2);

        //******** bottomViewPager Implemantations
        downViewPagerAdapter = new DownViewPagerAdapter(getSupportFragmentManager(), this);
        bottomViewPager.setAdapter(downViewPagerAdapter);
        // Page 4 is the start page of the bottom pager; the top page listener returns to it when
        // an entry not yet shown is selected.
        bottomViewPager.setCurrentItem(4);
        currentViewPager2Item = 4;

        //********** topViewPager Implemantations
        topViewPagerFragmentPagerAdapter = new TopViewPagerFragmentPagerAdapter(getSupportFragmentManager());
        topViewPager.setAdapter(topViewPagerFragmentPagerAdapter);

        // The three ten-minute alarms are set 1.5, 2 and 2.5 seconds after onCreate. Each
        // PendingIntent names a different receiver class, so they stay distinct alarms even though
        // all use request code 0. Setting an alarm again with a matching PendingIntent replaces
        // the earlier one, so a new onCreate does not stack them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //*********************Time Comment 10 min
                Intent alarmIntent = new Intent(MainActivity.this, BroadcastReceiverAnswerComment.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0, alarmIntent, 0);

                AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // 10 * 60000 ms = 600000 ms, ten minutes; setInexactRepeating lets the system
                // shift each delivery to batch it with other alarms.
                int interval = 10 * 60000;

                // RTC_WAKEUP with a start time of now makes the first broadcast fire right away
                // and wakes the device for later ones.
                manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent);

            }
        }, 1500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //*********************Time Comment 10 min
                Intent alarmIntent = new Intent(MainActivity.this, BroadcastReceiverComment.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0, alarmIntent, 0);

                AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
                int interval = 10 * 60000;

                manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent);

            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //***************Time Comment 10 min
                Intent alarmIntent = new Intent(MainActivity.this, RightelContestAnswerReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0, alarmIntent, 0);

                AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
                int interval = 10 * 60000;

                manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent);

            }
        }, 2500);


        // ************** Time Comment Ayah every 12 hours
        Intent ayahAlarmIntent = new Intent(this, BroadcastReceiverAyah.class);
        // Fires BroadcastReceiverAyah now and then every AlarmManager.INTERVAL_HALF_DAY, twelve
        // hours; unlike the alarms above, this one uses setRepeating rather than the inexact form.
        PendingIntent ayahPendingIntent = PendingIntent.getBroadcast(this, 0, ayahAlarmIntent, 0);

        AlarmManager ayahManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);

        // The first run is now, not the calendar time set above.
        ayahManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_DAY, ayahPendingIntent);


        //------------- Send Offline Commnet
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
        // A readable handle is enough here: the queued comments and the login are copied into
        // memory and the database is closed before any network call starts.
        final SQLiteDatabase db = helper.getReadableDatabase();
        final DaoMaster daoMaster = new DaoMaster(db);
        final DaoSession daoSession = daoMaster.newSession();
        final LoginDao loginDao = daoSession.getLoginDao();
        OffLineCommentDao offLineCommentDao = daoSession.getOffLineCommentDao();
        final List<OffLineComment> offLineComments = offLineCommentDao.loadAll();
        // The stored login is the row with id 1; load returns null when there is no such row.
        final Login login = loginDao.load((long) 1);


        db.close();
        helper.close();

        // Uploading needs all three: a network, a stored login and at least one queued comment.
        // Otherwise nothing is sent and the queue waits for a later start.
        if (isOnline()) {
            if (login != null) {
                if (offLineComments.size() != 0) {

                    final LoginUser loginUser = new LoginUser(login.getUserName(), login.getPassword());

                    gson = new Gson();
                    JSONObject loginObject = new JSONObject();

                    try {

                        String jsonObjecetString = gson.toJson(loginUser);
                        // The Gson JSON text goes into the JSONObject as a single string value, so
                        // the login travels as a string nested inside the outer object; the catch
                        // only prints the stack trace.
                        loginObject.put("", jsonObjecetString);
                    } catch (JSONException e1) {
                        e1.printStackTrace();

                    }

                    final String loginUrl = context.getResources().getString(R.string.url) + "login";
                    // Logs in first; the comment upload runs only inside this callback, after the
                    // server has answered.
                    PostService1 postService1 = new PostService1(context, loginUrl, loginObject, new ServiceCallback() {
                        @Override
                        public void onTaskComplete(String result) {

                            // Any reply other than "0" or an empty string is taken as a session id
                            // and stored in General.sessionId for later requests.
                            if (!result.equals("0") && !result.equals("")) {

                                General.sessionId = result;
                                String wlan = GetIPAddress.getMACAddress("wlan0");
                                String eth = GetIPAddress.getMACAddress("eth0");
                                String SIM_IP = GetIPAddress.getIPAddress(true);
                                String WIFI_IP = GetIPAddress.getIPAddress(false);

                                Gson gson = new Gson();


                                // Each queued comment gets its contact IP from
                                // GetIPAddress.getIPAddress(true) before the whole list is
                                // serialised into one request.
                                for (int i = 0; i < offLineComments.size(); i++) {
                                    offLineComments.get(i).setContactIp(SIM_IP);
                                }
                                JSONObject commentObject = new JSONObject();

                                try {

                                    String jsonObjecetString = gson.toJson(offLineComments);
                                    commentObject.put("", jsonObjecetString);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();

                                }

                                final String offlineUrl = context.getResources().getString(R.string.url) + "offLineCreateComment";

                                // Sends all queued comments in one request to the
                                // offLineCreateComment endpoint, wrapped the same way as the
                                // login.
                                PostService postService = new PostService(context, offlineUrl, commentObject,
                                        new ServiceCallback() {
                                            @Override
                                            public void onTaskComplete(String result) {

                                                // Only a reply of "1" clears the queue; any other
                                                // reply leaves every row in place, so the same
                                                // comments are sent again on a later start.
                                                if (result.equals("1")) {

                                                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
                                                    SQLiteDatabase db = helper.getWritableDatabase();
                                                    DaoMaster daoMaster = new DaoMaster(db);
                                                    DaoSession daoSession = daoMaster.newSession();

                                                    OffLineCommentDao offLineCommentDao = daoSession.getOffLineCommentDao();
                                                    // Only the rows that were sent are removed; a
                                                    // row written after the list was loaded at
                                                    // startup stays queued.
                                                    offLineCommentDao.deleteInTx(offLineComments);

                                                    db.close();
                                                    helper.close();
                                                }

                                            }
                                        }
                                );
                                postService.execute();

                            }

                        }
                    });

                    postService1.execute();
                }
            }
        }


        // Reset before counting because the field is static and would otherwise keep the total
        // from an earlier creation. Example: 3 bookmarked entries and 2 saved Quran pages give
        // like_number 5.
        like_number = 0;
        dbHandling.fillQuranFavoritePages(context);
        for (int i = 0; i < DBHandling.SIAGH_LIST.size(); i++) {
            if (DBHandling.SIAGH_LIST.get(i).getIsFavorite())
                like_number++;
        }
        like_number = like_number + DBHandling.QURAN_FAVORITE_PAGES.size();

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

        like_number_str = Integer.toString(like_number);

        FillNavDrawerIcon(like_number_str);


        // FillNavDrawerIcon leaves the TypedArray open; it is recycled here, after every
        // getResourceId call has been made.
        navMenuIcons.recycle();


        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        adapter = new NavDrawerListAdapter(this, navDrawerItems);
        mDrawerList.setAdapter(adapter);

        if (savedInstanceState == null) {
            // on first time display view for first nav item
            displayView(0);
        }

        // Set only after the adapter is attached, so this notifyDataSetChanged is what makes the
        // top pager show one page per entry; with getItemPosition returning POSITION_NONE, every
        // page is rebuilt.
        numberOfTopViewPagerPage = DBHandling.SIAGH_LIST.size();
        topViewPagerFragmentPagerAdapter.notifyDataSetChanged();

        ImageButton share = (ImageButton) findViewById(R.id.share);
        final ImageButton like = (ImageButton) findViewById(R.id.like);
        ImageButton noteButoon = (ImageButton) findViewById(R.id.comment);
        ImageButton navdrawer = (ImageButton) findViewById(R.id.navdrawer);

        // Index 0 is the not-bookmarked image and index 1 the bookmarked one; the like button
        // switches between them.
        final int bookmarkImages[] = new int[]{

                R.drawable.bookmark_off,
                R.drawable.bookmark_on

        };

        // FOR DATE
        siaghDateTextView = (TextView) findViewById(R.id.date_textview);
        // The entry's date is printed and split by hand. Example: 03/21/2015 08:30:00 splits on
        // "/" into 03, 21 and 2015 08:30:00, and the last piece split on a space gives 2015. So
        // month 3, day 21 and year 2015 go to JDF, and the label shows the string from
        // getIranianDate.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Date date = DBHandling.SIAGH_LIST.get(siaghPosition).getSiaghDate();
        String reportDate = df.format(date);
        String[] splitReportDate = reportDate.split("/");
        String reportMonth = splitReportDate[0];
        String reportDay = splitReportDate[1];
        String reportYear = splitReportDate[2];
        String[] splitReportYear = reportYear.split(" ");
        String reportYear2 = splitReportYear[0];

        int dayNumber = Integer.parseInt(reportDay);
        int monthNumber = Integer.parseInt(reportMonth);
        int YearNumber = Integer.parseInt(reportYear2);

        JDF jdf= new JDF();
        jdf.setGregorianDate(YearNumber,monthNumber,dayNumber);

        String date2 = jdf.getIranianDate();
        siaghDateTextView.setText(date2);

        // FOR LIKE
        siaghLikeNumber = (TextView) findViewById(R.id.siagh_like_number_textView);
        // Shows the like count stored with the entry, which the server callback below updates, not
        // the local bookmark state.
        siaghLikeNumber.setText(DBHandling.SIAGH_LIST.get(siaghPosition).getLikeNumber().toString());

        // Keeps siaghPosition, the bookmark image, the date and like labels and the bottom pager
        // in step with the selected top page.
        topViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // This runs before siaghPosition is updated, so it marks the page being left as shown,
                // and only when tabs are selectable.
                if (!DBHandling.SIAGH_LIST.get(siaghPosition).getIsShown() && PagerSlidingTabStrip.isSelectable) {

                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MainActivity.this, "DB", null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    DaoSession daoSession = daoMaster.newSession();

                    SiaghDao ayeDao = daoSession.getSiaghDao();

                    // siagh and the list entry are the same object, so memory and the row written
                    // by update hold the same isShown value.
                    Siagh siagh = DBHandling.SIAGH_LIST.get(siaghPosition);
                    DBHandling.SIAGH_LIST.get(siaghPosition).setIsShown(true);
                    siagh.setIsShown(true);
                    ayeDao.update(siagh);

                    db.close();
                    helper.close();
                }

                // From here on siaghPosition points at the newly selected page.
                siaghPosition = topViewPager.getCurrentItem();

                // An entry not yet shown sends the bottom pager back to page 4, resets
                // PagerSlidingTabStrip.counter to -1 and turns isSelectable off; a shown entry
                // turns isSelectable on. Both branches call notifyDataSetChanged so the bottom
                // pages are rebuilt for the new entry.
                if (!DBHandling.SIAGH_LIST.get(siaghPosition).getIsShown()) {
                    bottomViewPager.getAdapter().notifyDataSetChanged();
                    bottomViewPager.setCurrentItem(4);
                    PagerSlidingTabStrip.counter = -1;
                    PagerSlidingTabStrip.isSelectable = false;
                } else {
                    PagerSlidingTabStrip.isSelectable = true;
                    bottomViewPager.getAdapter().notifyDataSetChanged();

                }


                if (DBHandling.SIAGH_LIST.get(siaghPosition).getIsFavorite()) {
                    like.setBackgroundResource(bookmarkImages[1]);
                } else {
                    like.setBackgroundResource(bookmarkImages[0]);
                }

                //**************** Update Date and Like Number
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

                // Same date split and conversion as in onCreate, applied to the newly selected
                // entry.
                Date date = DBHandling.SIAGH_LIST.get(siaghPosition).getSiaghDate();
                String reportDate = df.format(date);
                String[] splitReportDate = reportDate.split("/");
                String reportMonth = splitReportDate[0];
                String reportDay = splitReportDate[1];
                String reportYear = splitReportDate[2];
                String[] splitReportYear = reportYear.split(" ");
                String reportYear2 = splitReportYear[0];

                int dayNumber = Integer.parseInt(reportDay);
                int monthNumber = Integer.parseInt(reportMonth);
                int YearNumber = Integer.parseInt(reportYear2);

                JDF jdf= new JDF();
                jdf.setGregorianDate(YearNumber,monthNumber,dayNumber);

                String date2 = jdf.getIranianDate();
                siaghDateTextView.setText(date2);

                // FOR LIKE
                siaghLikeNumber.setText(DBHandling.SIAGH_LIST.get(siaghPosition).getLikeNumber().toString());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Initial bookmark image for the entry at position 0; later pages get theirs from the page
        // listener.
        if (DBHandling.SIAGH_LIST.get(siaghPosition).getIsFavorite()) {
            like.setBackgroundResource(bookmarkImages[1]);
        } else {
            like.setBackgroundResource(bookmarkImages[0]);
        }

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ParseAnalytics.trackEvent("ShareSiagh");

                // The dialog gets the position and the whole list, so it works on the entry
                // currently shown.
                ShareDialogWin shareWin = new ShareDialogWin(MainActivity.this, siaghPosition, DBHandling.SIAGH_LIST);
                shareWin.setCanceledOnTouchOutside(true);
                shareWin.show();
            }
        });


        // Toggles the bookmark of the current entry. It flips the image and like_number at once,
        // writes isFavorite to the Siagh table and refreshes the drawer badge. When online, and
        // when the local and server like states agree, it also reports the change to the
        // updateSiagh endpoint.
        like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ParseAnalytics.trackEvent("LikeSiagh");


                Siagh newsiagh = new Siagh();
                // newsiagh ends up as the list entry itself, so setIsFavorite below changes
                // SIAGH_LIST as well as the row written to the database.
                newsiagh = DBHandling.SIAGH_LIST.get(siaghPosition);
                // The like count before the toggle; the server callback adds or subtracts one from
                // this value, not from whatever the entry holds when the reply arrives.
                final int currentLikeNumber = DBHandling.SIAGH_LIST.get(siaghPosition).getLikeNumber();

                boolean isFavorite;
                if (DBHandling.SIAGH_LIST.get(siaghPosition).getIsFavorite()) {
                    like.setBackgroundResource(bookmarkImages[0]);
                    like_number--;
                    isFavorite = false;
                } else {
                    like.setBackgroundResource(bookmarkImages[1]);
                    like_number++;
                    isFavorite = true;
                }

                // Computed from the state before the toggle: the server is told only when
                // isFavorite and isLiked match. Example: favorite true and liked true, so
                // unbookmarking sends isFavorite false. With favorite false but liked true,
                // bookmarking sends nothing, since the server already counts that like.
                boolean updateLike = false;
                if (DBHandling.SIAGH_LIST.get(siaghPosition).getIsFavorite() && DBHandling.SIAGH_LIST.get(siaghPosition).getIsLiked())
                    updateLike = true;
                else if (!DBHandling.SIAGH_LIST.get(siaghPosition).getIsFavorite() && !DBHandling.SIAGH_LIST.get(siaghPosition).getIsLiked())
                    updateLike = true;

                //------------- Update DB
                if (isFavorite) {
                    newsiagh.setIsFavorite(true);
                } else {
                    newsiagh.setIsFavorite(false);
                }

                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MainActivity.this, "DB", null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoMaster daoMaster = new DaoMaster(db);
                DaoSession daoSession = daoMaster.newSession();

                SiaghDao ayeDao = daoSession.getSiaghDao();

                ayeDao.update(newsiagh);

                db.close();
                helper.close();

                like_number_str = Integer.toString(like_number);
                navMenuIcons = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);
                navMenuTitles = context.getResources().getStringArray(R.array.nav_drawer_items);

                // Drawer row 5 is replaced by a new item carrying the new count; the titles and
                // icons are reloaded because navMenuIcons was recycled after the last rebuild.
                navDrawerItems.remove(5);
                navDrawerItems.add(5, new NavDrawerItem(navMenuTitles[4],
                        navMenuIcons.getResourceId(4, -1), true, like_number_str));
                navMenuIcons.recycle();
                adapter.notifyDataSetChanged();


                // Toggles made offline, or with updateLike false, change only the local row.
                if (isOnline() && updateLike) {
                    gson = new Gson();
                    // Copies taken before the asynchronous request, since siaghPosition and
                    // isFavorite may differ by the time the reply arrives.
                    final boolean favorite = isFavorite;
                    final int likedPosition = siaghPosition;
                    // SiaghUpdate carries the entry id, the like count before the toggle and the
                    // new bookmark state.
                    SiaghUpdate updateSiagh = new SiaghUpdate(DBHandling.SIAGH_LIST.get(siaghPosition).getId(), currentLikeNumber, isFavorite);

                    JSONObject object = new JSONObject();

                    try {

                        String jsonObjecetString = gson.toJson(updateSiagh);
                        object.put("", jsonObjecetString);
                    } catch (JSONException e1) {
                        e1.printStackTrace();

                    }
                    final String updateUrl = context.getResources().getString(R.string.url) + "updateSiagh";
                    PostService postService = new PostService(context, updateUrl, object,
                            new ServiceCallback() {
                                @Override
                                public void onTaskComplete(String result) {

                                    // An empty reply changes nothing, and "1" means success. Any
                                    // other reply shows the update_siagh_error message as a white,
                                    // centred toast in the app font, and the local bookmark stays
                                    // toggled while the like count stays unchanged.
                                    if (!result.equals("") && !result.equals("1")) {
                                        Toast updateSiaghToast = Toast.makeText(context, context.getResources().getString(R.string.update_siagh_error), Toast.LENGTH_LONG);
                                        TextView v = (TextView) updateSiaghToast.getView().findViewById(android.R.id.message);
                                        v.setTextColor(Color.WHITE);
                                        v.setGravity(Gravity.CENTER);
                                        Typeface option = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                        v.setTypeface(option);
                                        updateSiaghToast.show();
                                    } else if (result.equals("1")) {

                                        // The entry that was liked, even if the pager moved on.
                                        Siagh siagh = DBHandling.SIAGH_LIST.get(likedPosition);

                                        if (favorite) {
                                            // Example: currentLikeNumber 7 and a new bookmark
                                            // store 8 and isLiked true; removing the bookmark
                                            // would store 6 and isLiked false. The label changes
                                            // only if that entry is still on screen.
                                            siagh.setLikeNumber(currentLikeNumber + 1);
                                            siagh.setIsLiked(true);
                                            if (likedPosition == siaghPosition) siaghLikeNumber.setText(Integer.toString(currentLikeNumber + 1));
                                        } else {
                                            siagh.setLikeNumber(currentLikeNumber - 1);
                                            siagh.setIsLiked(false);
                                            if (likedPosition == siaghPosition) siaghLikeNumber.setText(Integer.toString(currentLikeNumber - 1));
                                        }

                                        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MainActivity.this, "DB", null);
                                        SQLiteDatabase db = helper.getWritableDatabase();
                                        DaoMaster daoMaster = new DaoMaster(db);
                                        DaoSession daoSession = daoMaster.newSession();

                                        SiaghDao ayeDao = daoSession.getSiaghDao();

                                        // Persists the new like count and isLiked, which the next
                                        // toggle's updateLike test reads.
                                        ayeDao.update(siagh);

                                        db.close();
                                        helper.close();

                                    }
                                }
                            }
                    );
                    postService.execute();
                }
            }
        });

        // Commenting needs a nickname stored as row 1 of UserNickName; without one, the nickname
        // dialog opens instead of the note and comment dialog.
        noteButoon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ParseAnalytics.trackEvent("NoteAndComment");


                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MainActivity.this, "DB", null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoMaster daoMaster = new DaoMaster(db);
                DaoSession daoSession = daoMaster.newSession();

                UserNickNameDao userNickNameDao = daoSession.getUserNickNameDao();

                UserNickName userNickName = userNickNameDao.load((long) 1);

                db.close();
                helper.close();

                if (userNickName == null) {
                    CreateNickNameDialogWindow nickNameDialogWin = new CreateNickNameDialogWindow(MainActivity.this, 1, null);
                    nickNameDialogWin.setCanceledOnTouchOutside(true);
                    nickNameDialogWin.show();
                } else {

                    NoteAndCommentDialogWin commentWin = new NoteAndCommentDialogWin(MainActivity.this, siaghPosition, true);
                    commentWin.setCanceledOnTouchOutside(true);
                    commentWin.show();
                }

            }
        });

        navdrawer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(mDrawerList);
            }
        });


        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The tab strip starts with the shown state of the entry at siaghPosition, which is 0 here.
        tabs.setViewPager(bottomViewPager, DBHandling.SIAGH_LIST.get(siaghPosition).getIsShown());

        // Tracks selections on the bottom pager through the tab strip's listener.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // ******** Set currentViewPaager2Item
                currentViewPager2Item = bottomViewPager.getCurrentItem();

                // Selecting tab 2 is what marks an unshown entry as shown. It sets isShown in
                // memory and in the database and makes the tabs selectable again, ending the state
                // the top page listener set.
                if (position == 2) {
                    if (!DBHandling.SIAGH_LIST.get(siaghPosition).getIsShown()) {

                        DBHandling.SIAGH_LIST.get(siaghPosition).setIsShown(true);
                        PagerSlidingTabStrip.isSelectable = true;

                        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MainActivity.this, "DB", null);
                        SQLiteDatabase db = helper.getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(db);
                        DaoSession daoSession = daoMaster.newSession();

                        SiaghDao ayeDao = daoSession.getSiaghDao();

                        Siagh siagh = DBHandling.SIAGH_LIST.get(siaghPosition);
                        siagh.setIsShown(true);
                        ayeDao.update(siagh);

                        db.close();
                        helper.close();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (savedInstanceState == null) {
            // on first time display view for first nav item
            displayView(0);
        }
    }


    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        /**
         * position is the row index including the null header at 0, so it maps straight onto the
         * cases of displayView.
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
     */
    private void displayView(int position) {

        // Case numbers are drawer row indexes as built by FillNavDrawerIcon: 0 is the header and
        // does nothing, 1 closes the drawer back to this screen, and 2 to 9 start other
        // activities.
        switch (position) {
            case 0:

                break;

            case 1:
                mDrawerLayout.closeDrawer(mDrawerList);

                break;

            case 2:
                // Opens the Quran pager at the last page QuranSettings recorded, passed as the
                // page extra.
                int page = QuranSettings.getLastPage(MainActivity.this);
                Intent showSuraIntent = new Intent(MainActivity.this, PagerActivity.class);
                showSuraIntent.putExtra("page", page);
                startActivity(showSuraIntent);
                break;

            case 3:
                Intent myIntent = new Intent(MainActivity.this, PastAyeActivity.class);
                startActivity(myIntent);
                break;
            case 4:

                Intent notesIntent = new Intent(MainActivity.this, NotesActivity.class);
                startActivity(notesIntent);
                break;
            case 5:

                Intent FavoritIntent = new Intent(MainActivity.this, FavoritesActivity.class);
                startActivity(FavoritIntent);

                break;
            case 6:
                Intent messageIntent = new Intent(MainActivity.this, PushNotificationActivity.class);
                startActivity(messageIntent);
                break;
            case 7:
                Intent aboutIntent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(aboutIntent);
                break;

            case 8:
                Intent supportIntent = new Intent(MainActivity.this, SupportZekranehActivity.class);
                startActivity(supportIntent);
                break;

            case 9:
                Intent contestIntent = new Intent(MainActivity.this,RightelContestActivity.class);
                startActivity(contestIntent);
                break;
        }
    }

    /**
     * Rebuilds navDrawerItems from scratch in the order displayView expects, with the given
     * bookmark count as the badge on row 5 and the unread message count on row 6. It needs the
     * static context, so it can run only after onCreate has assigned it, and the caller must
     * recycle navMenuIcons afterwards.
     */
    public static void FillNavDrawerIcon(String like_number_str) {

        navMenuTitles = context.getResources().getStringArray(R.array.nav_drawer_items);
        navMenuIcons = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);

        // A fresh list each call, so the adapter built on an older list keeps that one; onCreate
        // creates its adapter after this call.
        navDrawerItems = new ArrayList<>();
        // adding nav drawer items to array

        navDrawerItems.add(null);

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        // My note
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        // favorit siagh & saved quran page's
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), true, like_number_str));

        // Reloads DBHandling.PUSH_NOTIFICATION_MESSAGE, then counts the messages not yet read.
        DBHandling dbHandling = new DBHandling();
        dbHandling.fillPushNotificationMessage(context);

        unReadMsgNumber = 0;

        for (PushNotificationMessage message : DBHandling.PUSH_NOTIFICATION_MESSAGE) {


            if (!message.getIsRead()) {

                unReadMsgNumber++;
            }
        }


        // messages
        if (unReadMsgNumber == 0) {
            // With no unread messages the row has no badge; otherwise the count is shown, so 2
            // unread messages give a badge of 2.
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
        } else {
            String unReadMsgString = Integer.toString(unReadMsgNumber);
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), true, unReadMsgString));
        }

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));

    }

    /**
     * True when the active network is connected or still connecting, false with no active network;
     * it does not check that any server answers.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }

    /**
     * Looks at the Wi-Fi and mobile networks by type: true if either is connected, otherwise
     * false, since the second branch also leaves the flag false.
     */
    public final boolean isInternetOn() {

        boolean isInternetOn = false;
        ConnectivityManager connec =
                (ConnectivityManager) getSystemService(getBaseContext()
                        .CONNECTIVITY_SERVICE);

        if (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .getState() == NetworkInfo.State.CONNECTED ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        .getState() == NetworkInfo.State.CONNECTED) {
            isInternetOn = true;
        } else if (
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        .getState() == NetworkInfo.State.DISCONNECTED ||
                        connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                                .getState() == NetworkInfo.State.DISCONNECTED) {
            isInternetOn = false;
        }
        return isInternetOn;
    }

    /**
     * Returns true once InetAddress.getByName returns for the given string, and false if it
     * throws.
     */
    public boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("https://www.google.com");

            if (ipAddr.equals("")) {
                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            return false;
        }

    }
    //------Method URL Connection
    public static boolean isReachable(Context context) {

        final ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        final android.net.NetworkInfo wifi =
                connMgr.getActiveNetworkInfo();

        HttpURLConnection urlc = null;
        if (wifi != null && wifi.isConnected()) {

            try {
                URL url = new URL("http://www.google.com");
                urlc = (HttpURLConnection)
                        url.openConnection();
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(6000);
                urlc.connect();
                if (urlc.getResponseCode() == 200) {
                    return true;
                } else {

                    return false;
                }

            } catch (IOException e) {
                Log.e("TAG", e.getMessage());
                return false;

            } finally {
                // The connection is closed whatever the outcome, including after an IOException.
                if (urlc != null) urlc.disconnect();
            }


        } else {
            return false;
        }

    }

    //---------------- On Resume
    @Override
    public void onResume() {

        // Refreshes rows 5 and 6 from the static like_number and unReadMsgNumber as they stand,
        // without reloading messages; it relies on navDrawerItems and adapter built in onCreate.
        super.onResume();

        navMenuIcons = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);
        navMenuTitles = context.getResources().getStringArray(R.array.nav_drawer_items);
        String like_number_str = Integer.toString(like_number);

        // Removing and then adding at the same index keeps the row order that displayView depends
        // on.
        navDrawerItems.remove(5);
        navDrawerItems.add(5, new NavDrawerItem(navMenuTitles[4],
                navMenuIcons.getResourceId(4, -1), true, like_number_str));

        if (unReadMsgNumber == 0) {

            navDrawerItems.remove(6);
            navDrawerItems.add(6, new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));

        } else {
            String unreadString = Integer.toString(unReadMsgNumber);
            navDrawerItems.remove(6);
            navDrawerItems.add(6, new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), true, unreadString));
        }
        navMenuIcons.recycle();

        adapter.notifyDataSetChanged();
    }

    /**
     * One top page that shows the text, sura name and ayah range of the SIAGH_LIST entry at its
     * position argument. The views and the position go into static fields of MainActivity shared
     * by all pages, so onResume fills whichever views and position were stored last.
     */
    public static class SwipeFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View swipeView = inflater.inflate(R.layout.swipe_fragment, container, false);

            final int mImages[] = new int[]{

                    R.drawable.viewpager2,
                    R.drawable.viewpager1
            };

            // Set from the bundle written by newInstance; a page built without that bundle has no
            // arguments to read.
            topViewPagerPosition = getArguments().getInt("position");

            int posi = 0;
            RelativeLayout rela = (RelativeLayout) swipeView.findViewById(R.id.layoutrelation);
            // Alternates the page background: even positions use the first image and odd ones the
            // second, so position 3 gives 3 % 2 = 1 and the second image.
            if (topViewPagerPosition % 2 == 0) {
                posi = 0;
            } else if (topViewPagerPosition % 2 == 1) {
                posi = 1;
            }
            rela.setBackgroundResource(mImages[posi]);

            siaghTextTextView = (TextView) swipeView.findViewById(R.id.matne_soore);
            suraNameTextView = (TextView) swipeView.findViewById(R.id.soora_name_swipe_fragment);
            // Text selection opens the StyleCallback action mode, and ArrowKeyMovementMethod lets
            // the text be selected and moved through.
            siaghTextTextView.setCustomSelectionActionModeCallback(new StyleCallback(siaghTextTextView, getActivity(), 1));
            siaghTextTextView.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            ayahNumbersTextView = (TextView) swipeView.findViewById(R.id.aye_number_swipe_fragmet);

            //----Enjad Type Face
            final Typeface custom_font_soora_name = Typeface.createFromAsset(getActivity().getAssets(), "DroidNaskhRegularSystemUI.ttf");
            final Typeface custom_font_aye_number = Typeface.createFromAsset(getActivity().getAssets(), "Byekan.ttf");
            final Typeface custom_font_matne_soore = Typeface.createFromAsset(getActivity().getAssets(), "DroidNaskhRegularSystemUI.ttf");


            // The entry text is passed through ArabicUtilities.reshape before it is set; the sura
            // name and ayah numbers are set as stored.
            siaghTextTextView.setTypeface(custom_font_matne_soore);
            suraNameTextView.setTypeface(custom_font_soora_name);
            ayahNumbersTextView.setTypeface(custom_font_aye_number);

            // Set Data In Text Views
            siaghTextTextView.setText(ArabicUtilities.reshape(DBHandling.SIAGH_LIST.get(topViewPagerPosition).getSiaghText()));

            suraNameTextView.setText(DBHandling.SIAGH_LIST.get(topViewPagerPosition).getSuraName());

            // The start and end ayah numbers are joined by a fixed separator string.
            ayahNumbersTextView.setText(DBHandling.SIAGH_LIST.get(topViewPagerPosition).getStartAyahNumber().toString() + " \u0627\u0644\u06cc " + DBHandling.SIAGH_LIST.get(topViewPagerPosition).getEndAyahNumber().toString());
            return swipeView;
        }

        // Method that will create a new instance of SwipeFragment,
        // and add data to its bundle.
        static SwipeFragment newInstance(int position) {

            // Create new fragment
            SwipeFragment swipeFragment = new SwipeFragment();

            // Create bundle and add data to it.
            Bundle args = new Bundle();
            args.putInt("position", position);

            // Set argument in the fragment and return it.
            swipeFragment.setArguments(args);
            return swipeFragment;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * Sets the text again from SIAGH_LIST before super.onResume, so changes to the list appear
         * when the page comes back.
         */
        @Override
        public void onResume() {

            siaghTextTextView.setText(ArabicUtilities.reshape(DBHandling.SIAGH_LIST.get(topViewPagerPosition).getSiaghText()));

            suraNameTextView.setText(DBHandling.SIAGH_LIST.get(topViewPagerPosition).getSuraName());

            ayahNumbersTextView.setText(DBHandling.SIAGH_LIST.get(topViewPagerPosition).getStartAyahNumber().toString() + " \u0627\u0644\u06cc " + DBHandling.SIAGH_LIST.get(topViewPagerPosition).getEndAyahNumber().toString());

            super.onResume();
        }
    }

    /**
     * Supplies one SwipeFragment per entry; FragmentStatePagerAdapter keeps only the saved state
     * of off-screen pages, not the fragments themselves.
     */
    public static class TopViewPagerFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TopViewPagerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * Only forwards to notifyDataSetChanged.
         */
        public void dateReceived() {
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return SwipeFragment.newInstance(position);
        }


        @Override
        public int getCount() {
            // Reads the static count rather than SIAGH_LIST, so the pager shows no pages until
            // onCreate sets the count and notifies.
            return numberOfTopViewPagerPage;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so each notifyDataSetChanged
            // destroys and recreates all pages, which re-reads their text.
            return POSITION_NONE;
        }
    }
}
