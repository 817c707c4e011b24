/*
 * On each broadcast, counts the stored Comment rows, posts a default serialized Comment to the
 * server's allComment endpoint through PostService1, and processes a JSON array reply. When the
 * reply has more rows than were stored, the table is rebuilt in one transaction that keeps each
 * stored row's favourite flag, DBHandling refills its comment list, and MainActivity's pagers
 * redraw. For any array reply, like counts are then copied from the reply into stored rows paired
 * by position, and the lower pager redraws if any count changed.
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
import ir.pelvazo.zekraneh.greenDao.Comment;
import ir.pelvazo.zekraneh.greenDao.CommentDao;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastReceiverComment extends BroadcastReceiver {

    public List<Comment> commentList;
    public List<Comment> commentListDB;
    /**
     * Stored count before the request; e.g. 8 stored and 9 received triggers the rebuild, while 8
     * received does not.
     */
    int sizeOfCommentList;

    @Override
    public void onReceive(final Context context, Intent argIntent) {

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        CommentDao commentDao = daoSession.getCommentDao();
        commentListDB = commentDao.loadAll();
        db.close();
        helper.close();
        sizeOfCommentList = commentListDB.size();
        final Gson gson = new GsonBuilder().setDateFormat("MMM d, yyyy").create();
        Comment allComment = new Comment();
        JSONObject j = new JSONObject();
        try {
            String str = gson.toJson(allComment);
            j.put("", str);
        } catch (JSONException e) {
            // A serialization failure stops the receiver with an unchecked exception instead of
            // sending the request.
            throw new RuntimeException("AlarmReceiverComment");
        }
        final String url = context.getResources().getString(R.string.url) + "allComment";
        new PostService1(context, url, j, new ServiceCallback() {
            @Override
            public void onTaskComplete(String result) {
                if (!result.equals("") && result.startsWith("[") && result.endsWith("]")) {

                    try {
                        // On a parse failure commentList keeps its previous value; if that is
                        // null, the size check and each like comparison throw and are caught.
                        commentList = gson.fromJson(result, new TypeToken<List<Comment>>() {
                        }.getType());
                    } catch (Exception e1) {
                    }
                    try { // insert received CommentList to DB
                        if (commentList.size() > sizeOfCommentList) {
                            DaoMaster.DevOpenHelper daoHelper = new DaoMaster.DevOpenHelper(context, "DB", null);
                            SQLiteDatabase db2 = daoHelper.getWritableDatabase();
                            DaoMaster daoMaster2 = new DaoMaster(db2);
                            DaoSession daoSession2 = daoMaster2.newSession();
                            CommentDao commentDao2 = daoSession2.getCommentDao();
                            // Deleting and reinserting share one transaction, so a failed insert
                            // rolls back to the previous rows.
                            db2.beginTransaction();
                            try {
                                commentDao2.deleteAll();
                                for (Comment comt : commentList) {
                                    // A stored row matching by id passes its favourite flag to the
                                    // received row, which is then inserted once.
                                    for (Comment oldComment : commentListDB) {
                                        if (oldComment.getId() == comt.getId()){
                                            if (oldComment.getIsFavorite()) comt.setIsFavorite(true);
                                            else comt.setIsFavorite(false);
                                            commentDao2.insert(comt);
                                            break;
                                        }
                                    }
                                    // An unmatched received row is inserted only when its
                                    // favourite flag arrived null, after setting it false; a
                                    // matched row already has the flag set and skips this.
                                    if (comt.getIsFavorite() == null){
                                        comt.setIsFavorite(false);
                                        commentDao2.insert(comt);
                                    }
                                }
                                db2.setTransactionSuccessful();
                            } finally {
                                db2.endTransaction();
                            }
                            DBHandling dbh = new DBHandling();
                            // Here this is the anonymous callback.
                            dbh.fillCommentList(this, context);
                            try { // Refresh pages after download and insert Comments
                                // Pager errors, e.g. from unset static references, are swallowed
                                // so the committed rows stand.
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

                    //Resive Likes
                    DaoMaster.DevOpenHelper daoHelper2 = new DaoMaster.DevOpenHelper(context, "DB", null);
                    // The like pass runs for any array reply and reloads the table so it sees the
                    // rebuilt rows.
                    SQLiteDatabase db3 = daoHelper2.getWritableDatabase();
                    DaoMaster daoMaster3 = new DaoMaster(db3);
                    DaoSession daoSession3 = daoMaster3.newSession();
                    CommentDao commentDao3 = daoSession3.getCommentDao();
                    commentListDB = commentDao3.loadAll();
                    boolean isnew = false;
                    // Rows are paired by list index; each iteration has its own try, so an index
                    // past the reply's end skips that position and the loop carries on.
                    for (int i = 0; i < commentListDB.size(); i++) {
                        try {
                            if (commentList.get(i).getLikeNumber() != commentListDB.get(i).getLikeNumber()) {
                                // Reloads by the reply row's id and overwrites only the like
                                // count.
                                Comment comment3 = commentDao3.load(commentList.get(i).getId());
                                comment3.setLikeNumber(commentList.get(i).getLikeNumber());
                                commentDao3.update(comment3);
                                isnew = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The lower pager redraws only when at least one like count changed.
                    if (isnew) {
                        try {
                            MainActivity.downViewPagerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                    db3.close();
                    daoHelper2.close();
                } else {
                    System.out.println("NO New Data Recived....!!!");
                }
            }
        }).execute(new String[0]);

    }
}
