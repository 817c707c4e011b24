/*
 * On each broadcast, reads the stored AnswerComment rows only to count them, posts that count to
 * the server's allAnswerComment endpoint through PostService1, and in the callback replaces the
 * whole local table with the server's list when it holds more rows. The count is kept in a field
 * so the asynchronous callback can compare against it after the read connection has been closed.
 * After a rewrite, DBHandling refills its answer-comment list and the MainActivity pagers are told
 * to redraw.
 */
package ir.pelvazo.zekraneh.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.AnswerComment;
import ir.pelvazo.zekraneh.greenDao.AnswerCommentDao;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.jsonClasses.AllAnswerComment;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastReceiverAnswerComment extends BroadcastReceiver {
    /**
     * Parsed server reply; if Gson throws, it keeps whatever value it held before.
     */
    public List<AnswerComment> answerCommentList;
    public List<AnswerComment> answerCommentListDB;
    /**
     * Row count taken before the request; the callback writes only when the reply is larger, e.g.
     * 10 stored and 12 received rewrites the table, while 10 received leaves it alone.
     */
    int sizeOfACommentList;

    @Override
    public void onReceive(final Context context, Intent argIntent) {

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        AnswerCommentDao answerCommentDao = daoSession.getAnswerCommentDao();
        answerCommentListDB = answerCommentDao.loadAll();
        // The read connection is closed before the request goes out; the callback opens its own
        // writable connection later.
        db.close();
        helper.close();
        sizeOfACommentList = answerCommentListDB.size();
        // The same Gson instance writes the request and parses the reply, with dates in the "MMM
        // d, yyyy" pattern.
        final Gson gson = new GsonBuilder().setDateFormat("MMM d, yyyy").create();
        AllAnswerComment allAnsComnt = new AllAnswerComment(sizeOfACommentList);
        JSONObject j = new JSONObject();
        try {
            String str = gson.toJson(allAnsComnt);
            // The request body is one JSON object whose empty-string key maps to the serialized
            // AllAnswerComment built from the local count.
            j.put("", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String url = context.getResources().getString(R.string.url) + "allAnswerComment";

        new PostService1(context, url, j, new ServiceCallback() {
            @Override
            public void onTaskComplete(String result) {
                // Only a non-empty reply other than "0" that is bracketed like a JSON array is
                // parsed; anything else is just logged.
                if (!result.equals("") && !result.equals("0") && result.startsWith("[") && result.endsWith("]")) {
                    try {
                        answerCommentList = gson.fromJson(result, new TypeToken<List<AnswerComment>>() {
                        }.getType());
                    } catch (Exception e1) {
                    }
                    try { // insert received AnswerComment List to DB
                        // If parsing failed and the list is still null, this size check throws and
                        // the outer catch skips the write.
                        if (answerCommentList.size() > sizeOfACommentList) {
                            DaoMaster.DevOpenHelper daoHelper = new DaoMaster.DevOpenHelper(context, "DB", null);
                            SQLiteDatabase db2 = daoHelper.getWritableDatabase();
                            DaoMaster daoMaster2 = new DaoMaster(db2);
                            DaoSession daoSession2 = daoMaster2.newSession();
                            AnswerCommentDao answerCommentDao2 = daoSession2.getAnswerCommentDao();
                            // The delete and the reinserts share one transaction: if an insert
                            // throws, endTransaction runs without setTransactionSuccessful and
                            // rolls back, so the old rows remain.
                            db2.beginTransaction();
                            try {
                                answerCommentDao2.deleteAll();
                                for (AnswerComment altcmt : answerCommentList) {
                                    answerCommentDao2.insert(altcmt);
                                }
                                db2.setTransactionSuccessful();
                            } finally {
                                db2.endTransaction();
                            }
                            DBHandling dbh = new DBHandling();
                            // Here this is the anonymous callback, passed as the first argument.
                            dbh.fillAnswerCommentList(this, context);
                            try { // Refresh pages after download and insert answerComments
                                // Errors from MainActivity's static pager references, e.g. when
                                // they are unset, are swallowed so the committed rows still stand.
                                MainActivity.topViewPager.getAdapter().notifyDataSetChanged();
                                MainActivity.downViewPagerAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                            db2.close();
                            daoHelper.close();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    System.out.println("NO New Data Recived....!!!");
                }
            }
        }).execute(new String[0]);
    }


}
