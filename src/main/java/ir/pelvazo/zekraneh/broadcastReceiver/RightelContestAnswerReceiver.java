/*
 * Compares the server's contest answers with the local table and replaces the table when the
 * server has more rows. It first loads the local rows only to count them, then posts a request to
 * the "allRightelAnswers" endpoint. If the reply is a JSON array with more entries than that
 * count, it deletes every local row, inserts the reply's rows, asks DBHandling to refill the
 * answers list and tries to refresh MainActivity's bottom pager. The count stored in
 * sizeOfCommentList is taken in onReceive and read later by the callback, so the comparison is
 * against the row count at broadcast time.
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
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.RightelContestAnswers;
import ir.pelvazo.zekraneh.greenDao.RightelContestAnswersDao;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RightelContestAnswerReceiver extends BroadcastReceiver {
    public  List<RightelContestAnswers> commentList;
    public List<RightelContestAnswers> commentListDB;
    /**
     * Local row count taken before the request; the callback compares the reply's size against it.
     */
    int sizeOfCommentList;
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The database is opened here only to count rows and is closed again before any network
        // work begins.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,"DB",null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        RightelContestAnswersDao commentDao= daoSession.getRightelContestAnswersDao();
        commentListDB = commentDao.loadAll();
        db.close();
        helper.close();

        // Example: with 5 local rows, a reply of 7 entries triggers the rewrite, while a reply of
        // 5 or 3 leaves the table alone.
        sizeOfCommentList=commentListDB.size();

        // The date pattern applies when the reply's date fields are parsed into
        // RightelContestAnswers.
        final Gson gson = new GsonBuilder().setDateFormat("MMM d, yyyy").create();

        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is an empty object serialized to text and stored under an empty
            // key.
            String jsonObjecetString = gson.toJson(new Object());
            jsonObject.put("", jsonObjecetString);
        } catch (JSONException e1) {
            throw new RuntimeException("AlarmReceiverComment");

        }

        String url = context.getResources().getString(R.string.url) + "allRightelAnswers";

        new PostService1(context, url, jsonObject, new ServiceCallback() {
            @Override
            public void onTaskComplete(String result)
            {
                // Only text wrapped in square brackets is treated as a list; an empty reply or any
                // other text only prints a message.
                if (!result.equals("") && result.startsWith("[") && result.endsWith("]")) {

                    try {
                        // If parsing fails, commentList keeps whatever value it held before.
                        commentList = gson.fromJson(result, new TypeToken<List<RightelContestAnswers>>(){}.getType());
                    } catch (Exception ex) {
                        // todo: write error
                    }
                        // Any exception from the comparison, the rewrite or the reload below is
                        // caught and ignored.
                        try
                        {

                            // A reply with the same count as the local table is not saved, even if
                            // its contents differ.
                            if(commentList.size()>sizeOfCommentList) {



                                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
                                SQLiteDatabase db = helper.getWritableDatabase();
                                DaoMaster daoMaster = new DaoMaster(db);
                                DaoSession daoSession = daoMaster.newSession();
                                RightelContestAnswersDao commentDao = daoSession.getRightelContestAnswersDao();

                                // The table is cleared and then refilled so that it holds exactly
                                // the reply's rows in reply order.
                                commentDao.deleteAll();


                                for (RightelContestAnswers requestComment : commentList) {
                                    commentDao.insert(requestComment);
                                }

                                db.close();
                                helper.close();

                                DBHandling dbHandling=new DBHandling();
                                // Passes the callback object itself along with the context.
                                dbHandling.fillRightelAnswerstList(this,context);


                                try {

                                    // Any exception from this refresh is swallowed, so it cannot
                                    // undo the rows already saved.
                                    MainActivity.bottomViewPager.getAdapter().notifyDataSetChanged();

                                }catch (Exception ex){}

                                db.close();
                                helper.close();
                        }

                    } catch (Exception ex) {
                        // todo: write error
                    }



                }
                else
                    System.out.println("NO New Data Recived....!!!");


            }

        }).execute();
    }

}
