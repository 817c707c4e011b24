/*
 * Handles Parse push broadcasts: onReceive reads the push payload's JSON, stores its message and
 * date as an unread PushNotificationMessage row, then posts a notification that opens
 * PushNotificationActivity. onPushOpen starts MainActivity and passes along the push extras. The
 * json field carries the parsed payload from the first try block to the second.
 */
package ir.pelvazo.zekraneh.broadcastReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessage;
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessageDao;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.PushNotificationActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Receiver extends ParsePushBroadcastReceiver {
    private static final String TAG = "MyCustomReceiver";
    /**
     * If the payload fails to parse, this keeps whatever value it held before.
     */
    JSONObject json;

    @Override
    public void onPushOpen(Context context, Intent intent) {
        Log.e("Push", "Clicked");
        Intent i = new Intent(context, MainActivity.class);
        i.putExtras(intent.getExtras());
        // NEW_TASK is needed because the activity is started from a receiver context rather than
        // from an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        super.onPushReceive(context, intent);
    }

    /**
     * Overrides the parent's onReceive without calling super, so every intent this receiver gets
     * is handled here and the parent's own handling does not run from it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try
        {
            // The payload is the JSON string stored under the "com.parse.Data" extra.
            json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            // A missing "Message" or "Date" key throws JSONException, caught below, so nothing is
            // stored and no notification is shown.
            String message = json.getString("Message");
            Date notificationDate = null;
            try {
                String dd = json.getString("Date");
                SimpleDateFormat date_format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // The date must match "yyyy-MM-dd HH:mm:ss"; if it does not, notificationDate
                // stays null and the message is still stored and shown.
                notificationDate = date_format.parse(dd);
            } catch (ParseException e) {
                System.out.println("Date Format Wrong !!!!!!!!!!");
                e.printStackTrace();
            }

            DaoMaster.DevOpenHelper daoHelper = new DaoMaster.DevOpenHelper(context, "DB", null);
            SQLiteDatabase db = daoHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            PushNotificationMessageDao notificationDao = daoSession.getPushNotificationMessageDao();
            PushNotificationMessage notificationMessage = new PushNotificationMessage();
            notificationMessage.setMessage(message);
            notificationMessage.setDate(notificationDate);
            // New rows start unread.
            notificationMessage.setIsRead(false);
            notificationDao.insert(notificationMessage);
            db.close();
            daoHelper.close();

            noti(context, message);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the ayah notification, but it opens PushNotificationActivity and uses ID 210,
     * so a push message replaces only the previous push notification.
     */
    public  void noti(Context mContext, String text) {
        NotificationManager mgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = new Notification(R.drawable.notification_icon, mContext.getResources().getString(R.string.push_notification_new_message), System.currentTimeMillis());
        Intent i = new Intent(mContext, PushNotificationActivity.class);
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, i, 0);

        note.setLatestEventInfo(mContext, mContext.getResources().getString(R.string.app_name) + " " + mContext.getResources().getString(R.string.push_notification_new_message), text, pi);
        note.flags |= Notification.FLAG_AUTO_CANCEL;
        note.defaults |= Notification.DEFAULT_LIGHTS;
        note.defaults |= Notification.DEFAULT_SOUND;
        note.defaults |= Notification.DEFAULT_VIBRATE;

        int noteId = 210;
        mgr.notify(noteId, note);
    }
}
