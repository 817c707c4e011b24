package ir.pelvazo.zekraneh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import ir.pelvazo.zekraneh.broadcastReceiver.BroadcastReceiverAnswerComment;
import ir.pelvazo.zekraneh.broadcastReceiver.BroadcastReceiverAyah;
import ir.pelvazo.zekraneh.broadcastReceiver.BroadcastReceiverComment;
import ir.pelvazo.zekraneh.broadcastReceiver.RightelContestAnswerReceiver;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.main.DBHandling;

import java.net.Socket;
import java.util.concurrent.Callable;

import stubserver.ZekranehServer;

/** Test helpers: the stand-in server on this machine, the app's database, waiting for requests. */
public class TestServer {

    private static ZekranehServer server;
    private static DaoMaster.DevOpenHelper helper;
    private static Context helperContext;

    /** A fresh server seeded from stubs/server/seed.json, replacing one a test started before. */
    public static ZekranehServer restart() throws Exception {
        if (server != null) server.stop();

        server = new ZekranehServer("stubs/server/seed.json").start(ZekranehServer.PORT);
        return server;
    }

    /** Starts the server unless one already listens on its port. */
    public static void ensureRunning() throws Exception {
        try (Socket ignored = new Socket("127.0.0.1", ZekranehServer.PORT)) {
            return;
        } catch (Exception notRunning) {
            restart();
        }
    }

    /** The list's row at the position, laid out as the screen shows it. */
    public static View row(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    public static void clickRow(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        list.performItemClick(row(a, listId, position), position, position);
    }

    /** Runs the main looper until the condition holds (requests finish on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** A session on the app's database "DB", as the app opens it. */
    public static DaoSession db(Context context) {
        // every test has its own application and database
        if (helperContext != context) {
            if (helper != null) helper.close();
            helper = new DaoMaster.DevOpenHelper(context, "DB", null);
            helperContext = context;
        }
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /** Stores the nickname and the remembered login of the seeded user. */
    public static void signUp(Context context) {
        UserNickName nick = new UserNickName();
        nick.setUserNickName("hamid");
        db(context).getUserNickNameDao().insert(nick);
        Login login = new Login();
        login.setUserName("zekr");
        login.setPassword("1234");
        db(context).getLoginDao().insert(login);
    }

    /** Stores an entry (a Siagh row) as the app would have received it. */
    public static Siagh addSiagh(Context context, long id, String suraName, int day, boolean shown) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(2015, 2, day);
        Siagh siagh = new Siagh(id, "\u0642\u0644 \u0647\u0648", "ترجمه " + suraName, suraName, 1, 4, 112, 7, cal.getTime(),
                "درنگ " + suraName, "نکته " + suraName, false, shown, false);
        db(context).getSiaghDao().insert(siagh);
        return siagh;
    }

    /** Runs the background syncs as their alarms do: entries, comments, replies, contest answers. */
    public static void syncAll(Context context) throws Exception {
        new BroadcastReceiverAyah().onReceive(context, new Intent());
        waitFor(() -> DBHandling.SIAGH_LIST.size() == 3);
        new BroadcastReceiverComment().onReceive(context, new Intent());
        new BroadcastReceiverAnswerComment().onReceive(context, new Intent());
        new RightelContestAnswerReceiver().onReceive(context, new Intent());
        waitFor(() -> DBHandling.COMMENT_LIST.size() == server.table("comment").size() && DBHandling.ANSWER_COMMENT_LIST.size() == 1
                && DBHandling.RIGHTEL_ANSWERS.size() == 1);
    }
}
