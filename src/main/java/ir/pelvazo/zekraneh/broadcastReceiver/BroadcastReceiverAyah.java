/*
 * On each broadcast, counts the stored Siagh rows, posts a freshly built Siagh to the server's
 * allSiagh endpoint through PostService1, and handles a JSON array reply in two passes. When the
 * reply holds more rows than were stored, the table is rebuilt inside one transaction, carrying
 * over each matching row's shown, favourite and liked flags. DBHandling then reloads,
 * MainActivity's page count and pagers are refreshed, and a notification shows the newest entry.
 * For any array reply, a second pass copies like counts from the reply into stored rows paired by
 * list position.
 */
package ir.pelvazo.zekraneh.broadcastReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Siagh;
import ir.pelvazo.zekraneh.greenDao.SiaghDao;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastReceiverAyah extends BroadcastReceiver {

    /**
     * Local rows loaded before the request; reloaded in the like pass so that pass sees the table
     * as it stands after any rebuild.
     */
    public List<Siagh> AyeListDB;
    List<Siagh> receivedSiaghs;
    /**
     * Stored count before the request; the rebuild runs only when the reply is larger, e.g. 20
     * stored and 21 received.
     */
    int sizeOfAyeList;
    @Override
    public void onReceive(final Context context, Intent argIntent) {

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        SiaghDao siaghDao = daoSession.getSiaghDao();
        AyeListDB = siaghDao.loadAll();
        db.close();
        helper.close();
        sizeOfAyeList = AyeListDB.size();
        final Gson gson = new GsonBuilder().setDateFormat("MMM d, yyyy").create();
        // A default Siagh is serialized as the request body under the empty-string key.
        Siagh allSiagh = new Siagh();
        JSONObject j = new JSONObject();
        try {
            String str = gson.toJson(allSiagh);
            j.put("", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String url = context.getResources().getString(R.string.url) + "allSiagh";
        new PostService1(context, url, j, new ServiceCallback() {
            @Override
            public void onTaskComplete(String result) {
                // The reply must be non-empty and bracketed like a JSON array; otherwise the table
                // is left as it is.
                if (!result.equals("") && result.startsWith("[") && result.endsWith("]")) {

                    try {
                        // If Gson throws, receivedSiaghs keeps its earlier value; when that is
                        // null, the size check throws and the rebuild is skipped.
                        receivedSiaghs = gson.fromJson(result, new TypeToken<List<Siagh>>() {
                        }.getType());
                    } catch (Exception e1) {
                    }
                    try { // insert received AyaList to DB
                        if (receivedSiaghs.size() > sizeOfAyeList) {
                            DaoMaster.DevOpenHelper daoHelper = new DaoMaster.DevOpenHelper(context, "DB", null);
                            SQLiteDatabase db2 = daoHelper.getWritableDatabase();
                            DaoMaster daoMaster2 = new DaoMaster(db2);
                            DaoSession daoSession2 = daoMaster2.newSession();
                            SiaghDao siaghDAo = daoSession2.getSiaghDao();
                            // deleteAll and the reinserts form one transaction, so an insert
                            // failure rolls back to the previous rows.
                            db2.beginTransaction();
                            try {
                                siaghDAo.deleteAll();
                                for (Siagh ay : receivedSiaghs) {
                                    // Each received row is matched to a stored row by id; shown
                                    // and favourite are only ever raised to true from the stored
                                    // row, while liked takes the stored value either way.
                                    for (Siagh altcmt : AyeListDB) {
                                        if (altcmt.getId().equals(ay.getId())){
                                            if (altcmt.getIsShown()) ay.setIsShown(true);
                                            if (altcmt.getIsFavorite()) ay.setIsFavorite(true);
                                            if (altcmt.getIsLiked()) ay.setIsLiked(true);
                                            else ay.setIsLiked(false);
                                            siaghDAo.insert(ay);
                                            break;
                                        }
                                    }
                                    // A received row with no stored match is inserted only when
                                    // its liked flag arrived null, and it is then set false; a
                                    // matched row already has liked set, so it is not inserted a
                                    // second time.
                                    if (ay.getIsLiked() == null){
                                        ay.setIsLiked(false);
                                        siaghDAo.insert(ay);
                                    }
                                }
                                db2.setTransactionSuccessful();
                            } finally {
                                db2.endTransaction();
                            }
                            DBHandling dbh = new DBHandling();
                            // Here this is the anonymous callback, passed as the first argument.
                            dbh.insertDB(this, context);
                            // Set after insertDB so the page count reflects SIAGH_LIST as it
                            // stands once that call returns.
                            MainActivity.numberOfTopViewPagerPage = DBHandling.SIAGH_LIST.size();

                            try { // Refresh pages after download and insert siaghs
                                // Errors from the static pager references, e.g. when they are
                                // unset, are swallowed so the committed rows still stand.
                                MainActivity.topViewPager.getAdapter().notifyDataSetChanged();
                                MainActivity.topViewPager.getAdapter().notifyDataSetChanged();
                                MainActivity.bottomViewPager.getAdapter().notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                            db2.close();
                            daoHelper.close();
                            // The notification shows the last received row; since the reply
                            // outnumbered the stored rows it holds at least one, and start 3 and
                            // end 5 would read "Name [3-5]: text".
                            Siagh notif = receivedSiaghs.get(receivedSiaghs.size()-1);
                            if (receivedSiaghs.size() != 0){
                                noti(context , notif.getSuraName()+" ["+notif.getStartAyahNumber()+"-"+notif.getEndAyahNumber()+"]: "+notif.getSiaghText());
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // Resive Likes
                    DaoMaster.DevOpenHelper daoHelper2 = new DaoMaster.DevOpenHelper(context, "DB", null);
                    // This like pass runs for every array reply, whether or not the rebuild
                    // happened, on a fresh writable connection.
                    SQLiteDatabase db3 = daoHelper2.getWritableDatabase();
                    DaoMaster daoMaster3 = new DaoMaster(db3);
                    DaoSession daoSession3 = daoMaster3.newSession();
                    SiaghDao siaghDAo2 = daoSession3.getSiaghDao();
                    AyeListDB = siaghDAo2.loadAll();
                    try {
                        if (receivedSiaghs.size() != 0) {
                            // Rows are paired by index rather than id; because the try wraps the
                            // whole loop, an index past the end of the reply ends the remaining
                            // updates.
                            for (int i = 0; i < AyeListDB.size(); i++) {
                                if (AyeListDB.get(i).getLikeNumber() != receivedSiaghs.get(i).getLikeNumber()) {
                                    // The stored row is reloaded by the reply row's id, and only
                                    // its like count is overwritten.
                                    Siagh siagh3 = siaghDAo2.load(receivedSiaghs.get(i).getId());
                                    siagh3.setLikeNumber(receivedSiaghs.get(i).getLikeNumber());
                                    siaghDAo2.update(siagh3);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    db3.close();
                    daoHelper2.close();
                } else {
                    System.out.println("NO New Data Recived!!!");
                }
            }
        }).execute(new String[0]);
    }
    /**
     * Posts a notification that opens MainActivity when tapped; the fixed ID 110 makes each new
     * one replace the previous ayah notification instead of stacking.
     */
    public void noti(Context mContext, String text) {
        NotificationManager mgr = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = new Notification(R.drawable.notification_icon, mContext.getResources().getString(R.string.new_ayah_notification), System.currentTimeMillis());
        Intent i = new Intent(mContext, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, i, 0);

        note.setLatestEventInfo(mContext,mContext.getResources().getString(R.string.app_name)+" "+mContext.getResources().getString(R.string.new_ayah_notification),text, pi);
        // Auto-cancel removes it once tapped; lights, sound and vibration use the system defaults.
        note.flags |= Notification.FLAG_AUTO_CANCEL;
        note.defaults |= Notification.DEFAULT_LIGHTS;
        note.defaults |= Notification.DEFAULT_SOUND;
        note.defaults |= Notification.DEFAULT_VIBRATE;

        int noteId = 110;

        mgr.notify(noteId, note);
    }
}
