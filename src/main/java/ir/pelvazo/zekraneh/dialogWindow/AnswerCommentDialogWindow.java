/*
 * Shows a dialog that collects a reply to a comment and posts it to the "createAnswerComment"
 * endpoint. onCreate inflates the layout and builds a CommentListViewObject holding the comment
 * and siagh ids. That holder is handed to LoginDialogWindow whenever login is needed. When "yes"
 * is clicked with text entered, onClick loads the nickname row with key 1, builds an
 * AnswerCommentCreation and posts it. A reply of "0" starts a re-login with the first stored Login
 * row; a non-"0" login reply is kept in General.sessionId and the same payload is posted again. A
 * reply of "1" shows a success toast and any other reply shows an error toast.
 */
package ir.pelvazo.zekraneh.dialogWindow;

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
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.AnswerCommentCreation;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.listViewObject.CommentListViewObject;
import ir.pelvazo.zekraneh.main.General;
import ir.pelvazo.zekraneh.main.GetIPAddress;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCommentDialogWindow extends Dialog implements View.OnClickListener {
    public Dialog d;
    public Button yes, no;
    public EditText edtxt;
    public Context c;
    public String comment;
    /**
     * Both ids come from the constructor and go into the request payload and into the holder
     * passed to the login dialog.
     */
    public  long commentId;
    public   long siaghId;
    private CommentListViewObject commentListViewObject;

    /**
     * Only stores the context and ids; the views are looked up later in onCreate.
     */
    public AnswerCommentDialogWindow(Context context,long commentId,long siaghId) {
        super(context);

        this.c = context;
        this.commentId=commentId;
        this.siaghId=siaghId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView adds the content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_dialog_win);
        // Carries the ids to LoginDialogWindow so it has them if the session must be
        // re-established.
        commentListViewObject = new CommentListViewObject();
        commentListViewObject.setAyeId(siaghId);
        commentListViewObject.setCommentId(commentId);
        yes = (Button) findViewById(R.id.create_comment_btn_yes);
        no = (Button) findViewById(R.id.create_comment_btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        // Both buttons and the edit field get the same Naskh font, loaded from the app's assets.
        Typeface btn_yes_typeface =  Typeface.createFromAsset(c.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        Typeface btn_no_typeface =  Typeface.createFromAsset(c.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        no.setTypeface(btn_no_typeface);
        yes.setTypeface(btn_yes_typeface);
        edtxt = (EditText) findViewById(R.id.createCommentEditTextView);
        Typeface mTypeface =
                Typeface.createFromAsset(c.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        edtxt.setTypeface(mTypeface);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_comment_btn_no:
                dismiss();
                break;
            case R.id.create_comment_btn_yes:

                comment = edtxt.getText().toString();

                // An empty entry sends nothing, but the dialog is still dismissed at the end of
                // onClick; text made only of spaces is not empty and is sent.
                if (!comment.equals("")) {

                    // The MAC lookups' return values are not kept.
                    GetIPAddress.getMACAddress("wlan0");
                    GetIPAddress.getMACAddress("eth0");
                    // Only the address from the true flag goes into the payload.
                    String IP = GetIPAddress.getIPAddress(true);
                    String ip2 = GetIPAddress.getIPAddress(false);


                    LoginUser loginUser = new LoginUser("demo_user", "PASSWORD_PLACEHOLDER");
                    final Gson gson = new Gson();




                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(c, "DB", null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    DaoSession daoSession = daoMaster.newSession();
                    UserNickNameDao userNickNameDao = daoSession.getUserNickNameDao();
                    // The nickname always comes from the row with key 1.
                    UserNickName userNickName =userNickNameDao.load((long)1);
                    db.close();
                    helper.close();


                    // Built once and captured by the callbacks, so a retry after re-login sends
                    // exactly this payload.
                    final AnswerCommentCreation answerCommentCreation=new AnswerCommentCreation(userNickName.getUserNickName(),comment,commentId,IP,siaghId);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String jsonObjecetString = gson.toJson(answerCommentCreation);
                        // Every request here sends its JSON text stored under an empty key of a
                        // wrapper object.
                        jsonObject.put("", jsonObjecetString);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    String url = getContext().getResources().getString(R.string.url) + "createAnswerComment";
                    new PostService(getContext(), url, jsonObject, new ServiceCallback() {
                        @Override
                        public void onTaskComplete(final String result) {
                            // "0" is handled as a rejected session: the code tries to log in again
                            // with stored credentials instead of reporting failure.
                            if (result.equals("0")) {


                                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getContext(), "DB", null);
                                SQLiteDatabase db = helper.getReadableDatabase();
                                DaoMaster daoMaster = new DaoMaster(db);
                                DaoSession daoSession = daoMaster.newSession();
                                LoginDao loginDao = daoSession.getLoginDao();
                                // Only the first stored Login row is used for the retry.
                                List<Login> loginList = loginDao.loadAll();
                                db.close();
                                helper.close();

                                if (loginList.size() != 0) {
                                    LoginUser loginUser = new LoginUser(loginList.get(0).getUserName(), loginList.get(0).getPassword());
                                    JSONObject jsonObject = new JSONObject();

                                    try {
                                        String jsonObjecetString = gson.toJson(loginUser);
                                        jsonObject.put("", jsonObjecetString);
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                    String url = getContext().getResources().getString(R.string.url) + "login";
                                    new PostService1(getContext(), url, jsonObject, new ServiceCallback() {
                                        @Override
                                        public void onTaskComplete(final String result) {
                                            // Any login reply other than "0" is taken as the new
                                            // session id and stored globally before the comment is
                                            // posted again.
                                            if (!result.equals("0")) {
                                                General.sessionId = result;
                                                JSONObject jsonObject = new JSONObject();

                                                try {
                                                    String jsonObjecetString = gson.toJson(answerCommentCreation);
                                                    jsonObject.put("", jsonObjecetString);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                String url = getContext().getResources().getString(R.string.url) + "createAnswerComment";

                                                new PostService1(getContext(), url, jsonObject, new ServiceCallback() {
                                                    @Override
                                                    public void onTaskComplete(String result) {
                                                        // After the retry, only "1" produces feedback; any
                                                        // other reply stays silent.
                                                        if (result.equals("1")) {
                                                            Toast toast = Toast.makeText(c, c.getResources().getString(R.string.success_comment_send_message), Toast.LENGTH_SHORT);
                                                            TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                                                            v.setTextColor(Color.WHITE);
                                                            v.setGravity(Gravity.CENTER);
                                                            Typeface option =  Typeface.createFromAsset(c.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                                            v.setTypeface(option);
                                                            toast.show();
                                                        }
                                                    }
                                                }).execute();
                                            } else {
                                                // The login reply was "0", so the user is asked to
                                                // log in by hand; the holder keeps the comment and
                                                // siagh ids for that dialog.
                                                LoginDialogWindow loginDialogWin = new LoginDialogWindow(getContext(), false, null, null, false, true, commentListViewObject, false);
                                                loginDialogWin.setCanceledOnTouchOutside(true);
                                                loginDialogWin.show();
                                                dismiss();
                                            }
                                        }
                                    }).execute();


                                } else {
                                    // No saved credentials exist, so the login dialog is shown
                                    // directly.
                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(getContext(), false, null, null, false, true, commentListViewObject, false);
                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                    loginDialogWin.show();
                                    dismiss();
                                }
                            }
                            else if(!result.equals("1")){
                                Toast toast = Toast.makeText(c, c.getResources().getString(R.string.send_comment_error_message), Toast.LENGTH_SHORT);
                                // The toast's message view is given white, centred text in the
                                // Naskh font to match the dialog.
                                TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                                v.setTextColor(Color.WHITE);
                                v.setGravity(Gravity.CENTER);
                                Typeface option =  Typeface.createFromAsset(c.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                v.setTypeface(option);
                                toast.show();
                            }
                            if(result.equals("1")) {
                                Toast toast = Toast.makeText(c, c.getResources().getString(R.string.success_comment_send_message), Toast.LENGTH_SHORT);
                                TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                                v.setTextColor(Color.WHITE);
                                v.setGravity(Gravity.CENTER);
                                Typeface option =  Typeface.createFromAsset(c.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                v.setTypeface(option);
                                toast.show();
                            }

                        }
                    }).execute();
                }


                break;

        }
        // Runs after every click, so after "yes" the dialog closes as soon as the request is
        // started, and the reply is handled only by the callbacks above.
        dismiss();
    }
}
