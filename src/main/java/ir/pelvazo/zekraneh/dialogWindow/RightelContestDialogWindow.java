/*
 * Collects a typed answer for one item of DBHandling.SIAGH_LIST, chosen by the constructor's
 * position, and posts it as JSON to the server's createRightelAnswer endpoint. The reply string
 * decides what happens next. A "1" shows a success toast. A "0" logs in again with the stored
 * credentials and resends once, or opens the login dialog when that is not possible. Any other
 * reply stores the answer in the local OffLineComment table and shows an error. In the SMS flow,
 * closing the dialog by either button or Back also finishes the host activity.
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
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.jsonClasses.RightelCreateAnswers;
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

/**
 * Dialog that lets the user send an answer to the Rightel contest.
 */
public class RightelContestDialogWindow extends Dialog implements
        View.OnClickListener {

    public Dialog d;
    public Button yes, no;
    public EditText edtxt;
    public Context context;
    /**
     * Index into DBHandling.SIAGH_LIST of the item being answered. It is read both when the
     * request is built and when the answer is saved offline, so it must still point at the same
     * item when the reply arrives.
     */
    public int position;
    /**
     * Holds the text last read from the edit box. The offline copy takes its text from this field,
     * not from the request object.
     */
    public String comment;
    /**
     * When true, context is cast to Activity and finished whenever the dialog closes through a
     * button or Back, so context must then be an Activity.
     */
    private boolean isSmsComment;
    /**
     * Sent as the answer's user id. The offline copy does not use it and stores the nickname as
     * its author id instead.
     */
    String mUserId;

    /**
     * Only stores its arguments. The buttons and edit box are looked up in onCreate, so those
     * fields stay null until the dialog is first shown.
     */
    public RightelContestDialogWindow(String userId, Context activity,
                                      int position, boolean isSmsComment) {
        super(activity);
        this.context = activity;
        this.position = position;
        this.isSmsComment = isSmsComment;
        mUserId= userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the platform
        // refuses feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rightel_contest_dialog_win);
        yes = (Button) findViewById(R.id.send_answer_yes);
        no = (Button) findViewById(R.id.send_answer_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        // One typeface loaded from assets is shared by both buttons and the edit box.
        Typeface custom_font_yes = Typeface.createFromAsset(
                context.getAssets(), "NotoNaskhUI-Regular.ttf");
        // Apply font to buttons
        no.setTypeface(custom_font_yes);
        yes.setTypeface(custom_font_yes);

        edtxt = (EditText) findViewById(R.id.rightelRaceEditText);
        edtxt.setTypeface(custom_font_yes);
    }

    @Override
    public void onClick(View v) {

        // Both buttons share this listener and are told apart by view id. Whichever branch runs,
        // the dialog is dismissed at the end of the method.
        switch (v.getId()) {
            case R.id.send_answer_yes:
                comment = edtxt.getText().toString();

                // Empty text sends nothing and shows no message, but the SMS host is still
                // finished and the dialog still closes below.
                if (!comment.equals("")){

                    try {
                        final String WIRELESS_INTERFACE_NAME = "wlan0";
                        final String ETHERNET_INTERFACE_NAME = "eth0";

                        //gets the phone IP address and MAC Address
                        GetIPAddress.getMACAddress(WIRELESS_INTERFACE_NAME);
                        GetIPAddress.getMACAddress(ETHERNET_INTERFACE_NAME);
                        boolean useIPv4 = true;
                        // Only the IPv4 address is kept; it is sent as the answer's contact IP.
                        String phoneIp = GetIPAddress.getIPAddress(useIPv4);
                        GetIPAddress.getIPAddress(!useIPv4);

                        final Gson gson = new Gson();

                        /*gets the user nickname */
                        DaoMaster.DevOpenHelper helper =
                                new DaoMaster.DevOpenHelper(context, "DB", null);
                        SQLiteDatabase db = helper.getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(db);
                        DaoSession daoSession = daoMaster.newSession();
                        final UserNickNameDao userNickNameDao = daoSession.getUserNickNameDao();
                        UserNickName userNickName = userNickNameDao.load(1L);
                        /* close db */
                        db.close();
                        helper.close();

                        // This local variable shadows the field. Inside this block this.comment is
                        // the typed text, while comment is the request object that both the first
                        // post and the later resend serialize.
                        final RightelCreateAnswers comment = new RightelCreateAnswers(mUserId,
                                userNickName.getUserNickName(),
                                this.comment,
                                DBHandling.SIAGH_LIST.get(this.position).getId(),
                                phoneIp );

                        /*Connect to server*/
                        JSONObject jsonObject = new JSONObject();
                        try {
                            String jsonObjecetString = gson.toJson(comment);
                            jsonObject.put("", jsonObjecetString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The endpoint is the base url string resource with the action name
                        // appended; the login and resend URLs are formed the same way.
                        String url = getContext().getResources().getString(R.string.url)
                                + "createRightelAnswer";
                        new PostService(this.getContext(), url, jsonObject,
                                new ServiceCallback() {
                                    @Override
                                    public void onTaskComplete(String result) {
                                        // The reply splits into three cases: "0" takes the relogin
                                        // path, "1" shows success, and anything else saves the
                                        // answer offline.
                                        if (result.equals("0")) {
                                            // session expired: log in again and resend the answer
                                            final ServiceCallback firstReply = this;
                                            // Reads the saved credentials. Only the first stored
                                            // Login row is used, and the database is closed before
                                            // any network call starts.
                                            DaoMaster.DevOpenHelper loginhelper = new DaoMaster.DevOpenHelper(
                                                    RightelContestDialogWindow.this.getContext(), "DB", null);
                                            SQLiteDatabase logindb = loginhelper.getReadableDatabase();
                                            DaoMaster loginDaoMaster = new DaoMaster(logindb);
                                            DaoSession loginDaoSession = loginDaoMaster.newSession();
                                            final LoginDao loginDao = loginDaoSession.getLoginDao();
                                            List<Login> userList = loginDao.loadAll();
                                            logindb.close();
                                            loginhelper.close();
                                            // With no saved credentials there is nothing to log in
                                            // with, so control goes to the else branch, which
                                            // opens the login dialog instead.
                                            if (userList.size() != 0) {
                                                final LoginUser loginUser = new LoginUser(
                                                        userList.get(0).getUserName(), userList.get(0).getPassword());
                                                String loginUrl = getContext().getResources().getString(
                                                        R.string.url)
                                                        + "login";
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    String jsonObjecetString = gson
                                                            .toJson(loginUser);
                                                    jsonObject.put("", jsonObjecetString);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // Logs in with the saved user name and password. The
                                                // reply is either "0" for a refused login or,
                                                // otherwise, the value kept as the new session id.
                                                new PostService1(RightelContestDialogWindow.this.getContext(),
                                                        loginUrl, jsonObject, new ServiceCallback() {
                                                    @Override
                                                    public void onTaskComplete(String result1) {
                                                        // A refused login closes this dialog and, outside
                                                        // the SMS flow, offers the login dialog so new
                                                        // credentials can be entered. On this path the
                                                        // answer is not kept offline.
                                                        if (result1.equals("0")) {
                                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(
                                                                    RightelContestDialogWindow.this.getContext(),
                                                                    false, null, null, false, false, null,
                                                                    true);
                                                            loginDialogWin
                                                                    .setCanceledOnTouchOutside(true);
                                                            // An SMS host activity is finished by
                                                            // now, so it has no window to show it.
                                                            if (!isSmsComment) loginDialogWin.show();
                                                            RightelContestDialogWindow.this.dismiss();
                                                        } else {
                                                            // Any login reply other than "0" is stored as the
                                                            // shared session id before the answer is posted
                                                            // again.
                                                            General.sessionId = result1;
                                                            // The body is rebuilt from the same request object,
                                                            // so the resend carries the same user, nickname,
                                                            // text, item id and IP as the first attempt.
                                                            JSONObject jsonObject1 = new JSONObject();
                                                            try {
                                                                String jsonObjecetString1 = gson
                                                                        .toJson(comment);
                                                                jsonObject1.put("",
                                                                        jsonObjecetString1);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            String answerUrl = RightelContestDialogWindow.this.getContext()
                                                                    .getResources()
                                                                    .getString(R.string.url)
                                                                    + "createRightelAnswer";
                                                            // The resend is tried only once. Any reply
                                                            // other than "1" keeps the answer offline as the
                                                            // first attempt does.
                                                            new PostService1(
                                                                    RightelContestDialogWindow.this.getContext(),
                                                                    answerUrl, jsonObject1,
                                                                    new ServiceCallback() {
                                                                        @Override
                                                                        public void onTaskComplete(
                                                                                String result2) {
                                                                            // A "1" reply shows the comment-success string,
                                                                            // which is a different resource from the
                                                                            // answer-success string used after a first-attempt
                                                                            // success.
                                                                            if (result2.equals("1")) {
                                                                                Toast toast = Toast
                                                                                        .makeText(
                                                                                                RightelContestDialogWindow.this.context,
                                                                                                RightelContestDialogWindow.this.context
                                                                                                        .getResources()
                                                                                                        .getString(
                                                                                                                R.string.success_comment_send_message),
                                                                                                Toast.LENGTH_SHORT);
                                                                                // Restyles the toast's message view as white,
                                                                                // centered text in the asset font; every toast in
                                                                                // this class gets the same styling.
                                                                                TextView tv = (TextView) toast
                                                                                        .getView()
                                                                                        .findViewById(
                                                                                                android.R.id.message);
                                                                                tv.setTextColor(Color.WHITE);
                                                                                tv.setGravity(Gravity.CENTER);
                                                                                Typeface custom_font1 = Typeface
                                                                                        .createFromAsset(
                                                                                                RightelContestDialogWindow.this.context
                                                                                                        .getAssets(),
                                                                                                "DroidNaskhRegularSystemUI.ttf");
                                                                                tv.setTypeface(custom_font1);
                                                                                toast.show();
                                                                            } else {
                                                                                // Re-enters the first callback with a reply that is
                                                                                // neither "0" nor "1". It therefore falls into the
                                                                                // offline-save branch instead of starting another
                                                                                // login.
                                                                                firstReply.onTaskComplete("");
                                                                            }

                                                                        }
                                                                    }).execute();

                                                        }
                                                    }
                                                }).execute();
                                            } else {
                                                // Handled like a refused login: this dialog closes,
                                                // and the login dialog is shown unless the host is
                                                // an SMS activity.
                                                LoginDialogWindow loginDialogWin = new LoginDialogWindow(
                                                        RightelContestDialogWindow.this.getContext(), false,
                                                        null, null, false, false, null, true);
                                                loginDialogWin
                                                        .setCanceledOnTouchOutside(true);
                                                if (!isSmsComment) loginDialogWin.show();
                                                RightelContestDialogWindow.this.dismiss();
                                            }
                                        } else {

                                            // Any reply other than "0" and "1" stores the answer
                                            // locally and shows the long error toast. That
                                            // includes the reply fed back after a failed resend.
                                            if (!result.equals("1")) {
                                                // keep the answer locally to send it later
                                                DaoMaster.DevOpenHelper helper =
                                                        new DaoMaster.DevOpenHelper(context, "DB", null);
                                                SQLiteDatabase db = helper
                                                        .getWritableDatabase();
                                                DaoMaster daoMaster = new DaoMaster(
                                                        db);
                                                DaoSession daoSession = daoMaster
                                                        .newSession();
                                                final OffLineCommentDao offLineCommentDao = daoSession.getOffLineCommentDao();

                                                OffLineComment offLineComment = new OffLineComment();
                                                final UserNickNameDao userNickNameDao = daoSession.getUserNickNameDao();

                                                // The nickname at key 1, not mUserId, becomes the
                                                // offline author id. A missing row makes load return
                                                // null and the next line throw.
                                                UserNickName userNickName = userNickNameDao.load(1L);

                                                offLineComment.setAuthorId(userNickName.getUserNickName());
                                                offLineComment.setCommentDate(new Date());
                                                offLineComment.setCommentText(RightelContestDialogWindow.this.comment);
                                                // The contact IP holds a fixed marker instead of an
                                                // address, the like count starts at zero, and the
                                                // date is the moment of saving.
                                                offLineComment.setContactIp("offLineMode");
                                                offLineComment.setLikeNumber(0);
                                                // Reads the position field when the reply arrives,
                                                // so the saved row points at the same item as the
                                                // request only if position was not changed
                                                // meanwhile.
                                                offLineComment.setSiaghId(DBHandling.SIAGH_LIST.get(position).getId());

                                                offLineCommentDao.insert(offLineComment);


                                                db.close();
                                                helper.close();

                                                Toast toast = Toast
                                                        .makeText(
                                                                RightelContestDialogWindow.this.context,
                                                                RightelContestDialogWindow.this.context
                                                                        .getResources()
                                                                        .getString(
                                                                                R.string.send_answer_error_message),
                                                                Toast.LENGTH_LONG);
                                                TextView tv = (TextView) toast.getView()
                                                        .findViewById(android.R.id.message);
                                                tv.setTextColor(Color.WHITE);
                                                tv.setGravity(Gravity.CENTER);
                                                Typeface custom_font1 = Typeface
                                                        .createFromAsset(RightelContestDialogWindow.this.context
                                                                        .getAssets(),
                                                                "DroidNaskhRegularSystemUI.ttf");
                                                tv.setTypeface(custom_font1);
                                                toast.show();
                                            }
                                            // Kept apart from the check above. For any reply other
                                            // than "0", exactly one of the two blocks runs.
                                            if (result.equals("1")) {
                                                Toast toast = Toast
                                                        .makeText(
                                                                RightelContestDialogWindow.this.context,
                                                                RightelContestDialogWindow.this.context
                                                                        .getResources()
                                                                        .getString(
                                                                                R.string.success_answer_send_message),
                                                                Toast.LENGTH_SHORT);
                                                TextView tv = (TextView) toast.getView()
                                                        .findViewById(android.R.id.message);
                                                tv.setTextColor(Color.WHITE);
                                                tv.setGravity(Gravity.CENTER);
                                                Typeface custom_font1 = Typeface
                                                        .createFromAsset(context.getAssets(),
                                                                "DroidNaskhRegularSystemUI.ttf");
                                                tv.setTypeface(custom_font1);
                                                toast.show();
                                            }
                                        }
                                    }
                                }).execute();
                    } catch (Exception e) {
                        // Catches exceptions thrown directly inside this try, such as a missing
                        // nickname row or a position outside SIAGH_LIST. For failures before the
                        // request is built, the answer is neither sent nor kept offline, and only
                        // this message is shown.
                        Toast toast = Toast
                                .makeText(
                                        context,
                                        context.getResources()
                                                .getString(
                                                        R.string.send_answer_error_message_out_of_app),
                                        Toast.LENGTH_SHORT);
                        TextView tv = (TextView) toast.getView().findViewById(
                                android.R.id.message);
                        tv.setTextColor(Color.WHITE);
                        tv.setGravity(Gravity.CENTER);
                        Typeface custom_font1 = Typeface.createFromAsset(
                                context.getAssets(),
                                "DroidNaskhRegularSystemUI.ttf");
                        tv.setTypeface(custom_font1);
                        toast.show();

                    }

                }

                // Runs right after the request is handed to the service, for empty and non-empty
                // text alike, so the host activity may be finishing before a reply is handled.
                if (isSmsComment){
                    ((Activity) context).finish();
                }
                break;
            // Cancelling sends nothing; in the SMS flow it also finishes the host activity.
            case R.id.send_answer_no:
                this.dismiss();
                if (isSmsComment){
                    ((Activity) context).finish();
                }
                break;
            default:
                break;
        }
        // Every click path, including unknown ids, ends here, so the dialog closes after each
        // click whatever the branch.
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // The base call closes the dialog; in the SMS flow the host activity is then finished, as
        // on the buttons.
        super.onBackPressed();

        if (isSmsComment){
            ((Activity) context).finish();
        }
    }

}
