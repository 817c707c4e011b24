/*
 * Shows a dialog where the user types a comment about the item at a given position of
 * DBHandling.SIAGH_LIST and posts it to the server's createCommentV2 endpoint. On confirm, onClick
 * reads the nickname from row 1 of the local greenDAO database, builds a CommentCreation and sends
 * it, and the reply callback decides what happens next. A reply of "1" shows a success toast. A
 * reply of "0" triggers a new login with the first stored Login row and one resend. Any other
 * reply saves the text as an OffLineComment. For an SMS host, confirming, cancelling or pressing
 * back also finishes the host Activity.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.LoginDao;
import ir.pelvazo.zekraneh.greenDao.OffLineComment;
import ir.pelvazo.zekraneh.greenDao.OffLineCommentDao;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.CommentCreation;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.General;
import ir.pelvazo.zekraneh.main.GetIPAddress;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDialogWin extends Dialog implements View.OnClickListener {

    public Dialog d;
    public Button yes, no;
    /**
     * When true, context must be an Activity, because confirm, cancel and back cast it and finish
     * it; the reply callbacks also skip showing the login dialog in that case.
     */
    private boolean isSmsComment;
    public Context context;
    public EditText edtxt;
    /**
     * Text of the last confirmed entry. Inside onClick a local CommentCreation named comment
     * shadows this field, which is why the code reaches the text as this.comment and
     * CommentDialogWin.this.comment.
     */
    public String comment;
    /**
     * Index into DBHandling.SIAGH_LIST. It is read when the comment is built and again when a
     * failed reply is stored offline, so the list must still hold this index when the reply
     * arrives.
     */
    public int position;
    /**
     * Sent as the first CommentCreation argument; the nickname dialog passes the stored login user
     * name here.
     */
    String userId;

    public CommentDialogWin(String userId,Context a, int position, boolean isSmsComment) {
        super(a);
        this.context = a;
        this.position = position;
        this.isSmsComment = isSmsComment;
        this.userId = userId;
    }

    /**
     * The title feature must be requested before setContentView, or the window rejects it; buttons
     * and text field then share one font loaded from assets.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_dialog_win);

        yes = (Button) findViewById(R.id.create_comment_btn_yes);
        no = (Button) findViewById(R.id.create_comment_btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        no.setTypeface(font);
        yes.setTypeface(font);

        this.edtxt = (EditText) findViewById(R.id.createCommentEditTextView);
        edtxt.setTypeface(font);
    }

    @Override
    public void onClick(View v) {
        // Handles both buttons. The dismiss after the switch runs for every branch, so the reply
        // callbacks run after this dialog has already closed.
        switch (v.getId()) {
            case R.id.create_comment_btn_yes:

                comment = edtxt.getText().toString();
                // An empty comment sends nothing, but the dialog still closes and an SMS host is
                // still finished below.
                if (!comment.equals("")) {
                    // Any exception up to starting the request lands in the outer catch and shows
                    // the out-of-app error toast. For example, an invalid position, or a missing
                    // nickname row that makes the getUserNickName call throw.
                    try {
                        GetIPAddress.getMACAddress("wlan0");
                        GetIPAddress.getMACAddress("eth0");
                        String IP = GetIPAddress.getIPAddress(true);
                        String MAC = GetIPAddress.getIPAddress(false);
                        final Gson gson = new Gson();
                        SQLiteDatabase db;
                        // Opens the "DB" database only long enough to load the nickname with key
                        // 1, then closes database and helper before any network call.
                        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                                "DB", null);
                        db = helper.getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(db);
                        DaoSession daoSession = daoMaster.newSession();
                        UserNickNameDao userNickNameDao =daoSession.getUserNickNameDao();
                        final UserNickName userNickName = userNickNameDao.load((long) 1);
                        db.close();
                        helper.close();
                        final CommentCreation comment = new CommentCreation(userId,userNickName.getUserNickName(),0,this.comment,DBHandling.SIAGH_LIST.get(position).getId(),IP);
                        // The Gson JSON of the object is stored as a string value in a JSONObject,
                        // so the request body is JSON text nested inside JSON; every request in
                        // this file is wrapped the same way.
                        JSONObject json = new JSONObject();
                        try {
                            String jsonfromPOJO = gson.toJson(comment);
                            json.put("", jsonfromPOJO);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String url = getContext().getResources().getString(R.string.url) + "createCommentV2";
                        // The first attempt goes through PostService; its reply string s is a
                        // status code that picks one of three paths in the callback.
                        new PostService(getContext(), url, json, new ServiceCallback() {
                            @Override
                            public void onTaskComplete(String s) {
                                // Worked case: s = "0" runs only this branch. The offline branch
                                // is an else-if and is skipped, and the final success check
                                // compares against "1", so it stays silent.
                                if (s.equals("0")) {
                                    // session is not valid: log in again and resend the comment
                                    final ServiceCallback firstReply = this;
                                    SQLiteDatabase db;
                                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getContext(),
                                            "DB", null);
                                    db = helper.getReadableDatabase();
                                    // This is DAO session for high level data persistence operations
                                    DaoMaster daoMaster = new DaoMaster(db);
                                    DaoSession daoSession = daoMaster.newSession();
                                    LoginDao loginDao = daoSession.getLoginDao();
                                    // Only the first stored Login row is used; an empty table goes
                                    // straight to the login dialog.
                                    List<Login> loginList = loginDao.loadAll();
                                    db.close();
                                    helper.close();
                                    if(loginList.size() != 0){
                                        LoginUser loginUser = new LoginUser(loginList.get(0).getUserName(), loginList.get(0).getPassword());
                                        JSONObject json = new JSONObject();
                                        try {
                                            String jsonfromPOJO = gson.toJson(loginUser);
                                            json.put("", jsonfromPOJO);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String url = getContext().getResources().getString(R.string.url) + "login";
                                        new PostService1(getContext(), url, json, new ServiceCallback() {
                                            @Override
                                            public void onTaskComplete(String response) {
                                                // Any login reply other than "0" is taken as the new
                                                // session id and put in the shared General.sessionId
                                                // before the comment is resent.
                                                if (!response.equals("0")) {
                                                    General.sessionId = response;
                                                    JSONObject json = new JSONObject();
                                                    try {
                                                        // The same CommentCreation object is serialized
                                                        // again, so the resend carries the original text,
                                                        // item id and IP.
                                                        String jsonfromPOJO = gson.toJson(comment);
                                                        json.put("", jsonfromPOJO);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    String url = getContext().getResources().getString(R.string.url) + "createCommentV2";
                                                    new PostService1(getContext(), url, json, new ServiceCallback() {
                                                        @Override
                                                        public void onTaskComplete(String response) {
                                                            // Only "1" counts as success here. Any other resend
                                                            // reply calls firstReply with "", which is neither
                                                            // "0" nor "1", so the outer callback stores the
                                                            // comment offline and shows the error toast. No
                                                            // second login is tried.
                                                            if (response.equals("1")) {
                                                                Toast toast = Toast.makeText(context, context.getResources().getString(R.string.success_comment_send_message), Toast.LENGTH_SHORT);
                                                                TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                                                                v.setTextColor(Color.WHITE);
                                                                v.setGravity(Gravity.CENTER);
                                                                Typeface font = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                                                v.setTypeface(font);
                                                                toast.show();
                                                            } else {
                                                                // the resend failed too: keep the comment offline
                                                                firstReply.onTaskComplete("");
                                                            }
                                                        }
                                                    }).execute();
                                                } else {
                                                    // A login reply of "0" opens the login dialog
                                                    // instead of resending. The comment is not kept
                                                    // offline on this path.
                                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(getContext(), false, null, null, false, false, null,false);
                                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                                    // an SMS host activity is finished by now and has no window
                                                    if (!isSmsComment) loginDialogWin.show();
                                                    dismiss();
                                                }
                                            }
                                        }).execute();
                                    }else{
                                        // No stored Login row: same handling as a refused login,
                                        // and the comment is not saved offline either.
                                        LoginDialogWindow loginDialogWin = new LoginDialogWindow(getContext(), false, null, null, false, false, null,false);
                                        loginDialogWin.setCanceledOnTouchOutside(true);
                                        if (!isSmsComment) loginDialogWin.show();
                                        dismiss();
                                    }
                                }else if (!s.equals("1")) {
                                    // sending failed: keep the comment offline
                                    SQLiteDatabase db;
                                    // Every reply other than "0" and "1", including "", lands
                                    // here. The database is opened again for writing because the
                                    // one used in onClick was already closed.
                                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                                            "DB", null);
                                    db = helper.getWritableDatabase();
                                    // This is DAO session for high level data persistence operations
                                    DaoMaster daoMaster = new DaoMaster(db);
                                    DaoSession daoSession = daoMaster.newSession();
                                    OffLineCommentDao offLineCommentDao = daoSession.getOffLineCommentDao();
                                    OffLineComment offLineComment = new OffLineComment();
                                    UserNickNameDao userNickNameDao = daoSession.getUserNickNameDao();
                                    // The author field is filled with the nickname from row 1
                                    // rather than with userId.
                                    offLineComment.setAuthorId(userNickNameDao.load((long) 1).getUserNickName());
                                    offLineComment.setCommentDate(new Date());
                                    offLineComment.setCommentText(CommentDialogWin.this.comment);
                                    // The contact IP field holds the literal "offLineMode" instead
                                    // of an address. The date records when the reply was handled,
                                    // not when the user confirmed.
                                    offLineComment.setContactIp("offLineMode");
                                    offLineComment.setLikeNumber(0);
                                    offLineComment.setSiaghId(DBHandling.SIAGH_LIST.get(position).getId());
                                    offLineCommentDao.insert(offLineComment);
                                    db.close();
                                    helper.close();
                                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.send_comment_error_message), Toast.LENGTH_LONG);
                                    TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                                    v.setTextColor(Color.WHITE);
                                    v.setGravity(Gravity.CENTER);
                                    Typeface font = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                    v.setTypeface(font);

                                    toast.show();
                                }
                                // Success on the first attempt. This is a separate if, so it is
                                // checked after the chain above, and that chain never handles "1".
                                if (s.equals("1")) {
                                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.success_comment_send_message), Toast.LENGTH_SHORT);
                                    TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                                    v.setTextColor(Color.WHITE);
                                    v.setGravity(Gravity.CENTER);
                                    Typeface font = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                    v.setTypeface(font);
                                    toast.show();
                                }
                            }
                        }).execute();
                    }catch (Exception e){
                        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.send_comment_error_message_out_of_app), Toast.LENGTH_SHORT);
                        TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                        textView.setTextColor(Color.WHITE);
                        textView.setGravity(Gravity.CENTER);
                        Typeface font = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                        textView.setTypeface(font);
                        toast.show();
                    }
                }
                // Runs for empty and non-empty comments alike. The host is finished right after
                // the request is started, before its reply comes back.
                if(isSmsComment){
                    ((Activity)context).finish();
                }
                break;
            case R.id.create_comment_btn_no:
                // Cancel sends nothing; the dismiss after the switch runs too.
                dismiss();
                if(isSmsComment){
                    ((Activity)context).finish();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // The superclass cancels the dialog; an SMS host is then finished as well, matching the
        // cancel button.
        super.onBackPressed();
        if(isSmsComment){
            ((Activity)context).finish();
        }

    }
}
