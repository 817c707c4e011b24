/*
 * Shows a login dialog that posts the typed user name and password as JSON to the server's login
 * endpoint. On success it stores the returned session id in General.sessionId, optionally saves
 * the credentials through greenDAO, and opens the follow-up dialog chosen by the constructor
 * flags. On failure it opens a fresh instance of itself with the error text shown and the same
 * mode flags, so each retry is a new dialog. The flags isAnswComntDoialog, isRightelLogin and
 * isSmsLogin pick the next dialog. In sms mode, cancel or back also finishes the host Activity.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.google.gson.Gson;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.LoginDao;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.listViewObject.CommentListViewObject;
import ir.pelvazo.zekraneh.main.General;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.SecondMainActivity;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own buttons, so onClick tells login and cancel apart by view id.
 */
public class LoginDialogWindow extends Dialog implements android.view.View.OnClickListener {

    public Context context;
    public Button yes, no;
    private TextView errorTextView;
    private TextView loginInformationTextView;
    public CheckBox checkbox;
    public EditText userNameEditText,passwordEditText;
    /**
     * Captured when login is pressed and read again inside the server callback to name the
     * follow-up dialog and the saved row.
     */
    public String mPassword,mUserName;
    private boolean isErrorTextShow, isAnswComntDoialog, isSmsLogin,isRightelLogin;
    /**
     * Constructor prefill values; a non-null smsPassword also selects
     * SecondMainActivity.pastSiaghPosition after a successful Rightel login.
     */
    public String smsUserName,smsPassword;
    private CommentListViewObject commentListViewObject;

    /**
     * Only stores arguments; the view fields stay null until onCreate runs on show().
     */
    public LoginDialogWindow(Context context, boolean isErrorTextShow, String userName,String password, boolean isSmsLogin, boolean isAnswComntDoialog, CommentListViewObject commentListViewObject,boolean isRightelLogin) {
        super(context);
        this.context = context;
        this.isErrorTextShow = isErrorTextShow;
        smsPassword = password;
        smsUserName = userName;
        this.isSmsLogin = isSmsLogin;
        this.isAnswComntDoialog = isAnswComntDoialog;
        this.commentListViewObject = commentListViewObject;
        this.isRightelLogin = isRightelLogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which is why the title is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.login_dialog_window);
        yes = (Button) findViewById(R.id.login_btn_yes);
        no = (Button) findViewById(R.id.login_btn_no);
        errorTextView = (TextView) findViewById(R.id.error_login_textView);
        loginInformationTextView = (TextView) findViewById(R.id.login_information_TXT);
        // The info link replaces this dialog with LoginInformationDialogWindow rather than
        // stacking on top of it.
        loginInformationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginInformationDialogWindow loginInformation = new LoginInformationDialogWindow(getContext());
                loginInformation.setCanceledOnTouchOutside(true);
                loginInformation.show();
                LoginDialogWindow.this.dismiss();
            }
        });
        if (isErrorTextShow) {
            errorTextView.setVisibility(View.VISIBLE);
        }
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        no.setTypeface(typeface);
        yes.setTypeface(typeface);
        userNameEditText = (EditText) findViewById(R.id.user_name_edit_text);
        passwordEditText = (EditText) findViewById(R.id.password_edit_text);
        checkbox = (CheckBox) findViewById(R.id.login_checkBox);
        // Fields are prefilled only for non-null values, otherwise the layout's defaults stay.
        if(smsPassword != null) {
            passwordEditText.setText(smsPassword);
        }
        if(smsUserName != null) {
            userNameEditText.setText(smsUserName);
        }
        userNameEditText.setTypeface(typeface);
        passwordEditText.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_yes:
                mUserName = userNameEditText.getText().toString();
                mPassword = passwordEditText.getText().toString();
                // The user object is serialised by Gson to a string and stored as a string value
                // inside a JSONObject, so the posted body holds JSON text nested as a string.
                LoginUser user = new LoginUser(mUserName, mPassword);
                Gson gson = new Gson();
                JSONObject object = new JSONObject();
                try {
                    String jsonObjecetString = gson.toJson(user);
                    object.put("", jsonObjecetString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // "login" is appended directly to the url resource, so that resource must end with
                // any separator the path needs.
                String url1= getContext().getResources().getString(R.string.url) + "login";
                new PostService(getContext(), url1, object, new ServiceCallback() {

                    @Override
                    public void onTaskComplete(String response) {
                        // A response of "0" or an empty string counts as rejection; any other text
                        // is taken as the session id.
                        if (!response.equals("0") && !response.equals("")) {
                            General.sessionId = response;

                            // Only when the checkbox is ticked; each such login inserts another
                            // Login row into database "DB", opening and closing the helper around
                            // the single insert.
                            if (checkbox.isChecked()) {

                                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
                                        context, "DB", null);
                                SQLiteDatabase db = helper.getWritableDatabase();
                                DaoMaster daoMaster = new DaoMaster(db);
                                DaoSession daoSession = daoMaster.newSession();
                                Login login = new Login();
                                login.setUserName(mUserName);
                                login.setPassword(mPassword);
                                LoginDao loginDao = daoSession.getLoginDao();
                                loginDao.insert(login);
                                db.close();
                                helper.close();
                            }
                            // Branch order matters: answer-comment mode wins over Rightel mode,
                            // which wins over the sms and plain cases.
                            if (isAnswComntDoialog) {
                                // In this mode commentListViewObject must be non-null, since its
                                // comment and aye ids are read here.
                                AnswerCommentDialogWindow commentWin = new AnswerCommentDialogWindow(context, commentListViewObject.getCommentId(), commentListViewObject.getAyeId());
                                commentWin.setCanceledOnTouchOutside(true);
                                commentWin.show();
                            } else if (isRightelLogin) {
                                // A null smsPassword uses MainActivity.siaghPosition; a non-null
                                // one uses SecondMainActivity.pastSiaghPosition.
                                if(smsPassword == null) {
                                    RightelContestDialogWindow commentWin = new RightelContestDialogWindow(mUserName, context, MainActivity.siaghPosition, false);
                                    commentWin.setCanceledOnTouchOutside(true);
                                    commentWin.show();
                                    dismiss();
                                } else {
                                    RightelContestDialogWindow commentWin = new RightelContestDialogWindow(mUserName, context, SecondMainActivity.pastSiaghPosition, false);
                                    commentWin.setCanceledOnTouchOutside(true);
                                    commentWin.show();
                                    dismiss();
                                }
                            } else {
                                if (isSmsLogin) {
                                    // Sms login opens the contest dialog with its last flag true
                                    // and ignores outside touches, so it closes only through its
                                    // own controls.
                                    RightelContestDialogWindow commentWin = new RightelContestDialogWindow(mUserName, context, MainActivity.siaghPosition, true);
                                    commentWin.setCanceledOnTouchOutside(false);
                                    commentWin.show();
                                    dismiss();
                                } else {
                                    // Plain login goes to CommentDialogWin for the current
                                    // MainActivity.siaghPosition.
                                    CommentDialogWin commentWin = new CommentDialogWin(mUserName, context, MainActivity.siaghPosition, false);
                                    commentWin.setCanceledOnTouchOutside(true);
                                    commentWin.show();
                                    dismiss();
                                }
                            }
                        } else {
                            // Failure retries copy the current mode flags and set isErrorTextShow
                            // true, so the next success leads to the same follow-up dialog.
                            if (isAnswComntDoialog) {
                                if(isSmsLogin){
                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true,null,null, true, true, commentListViewObject,false);
                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                    loginDialogWin.show();
                                } else {
                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true,null,null, false, true, commentListViewObject,false);
                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                    loginDialogWin.show();
                                }
                            } else if(isRightelLogin) {
                                if(isSmsLogin) {
                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true,null,null, true, false, null,true);
                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                    loginDialogWin.show();
                                } else {
                                    if(smsPassword == null) {
                                        LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true,null,null, false, false, null,true);
                                        loginDialogWin.setCanceledOnTouchOutside(true);
                                        loginDialogWin.show();
                                    } else {
                                        // Passing "a" keeps smsPassword non-null in the retry, so
                                        // its success still picks pastSiaghPosition; the password
                                        // field is prefilled with it too.
                                        LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true,null,"a", false, false, null,true);
                                        loginDialogWin.setCanceledOnTouchOutside(true);
                                        loginDialogWin.show();
                                    }
                                }
                            } else {
                                if (isSmsLogin) {
                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true,null,null, true, false, null,false);
                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                    loginDialogWin.show();
                                } else {
                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true,null,null, false, false, null,false);
                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                    loginDialogWin.show();
                                }
                            }
                            System.out.println("LOGIN ERROR !!!");
                        }
                    }
                }).execute();
                break;
            case R.id.login_btn_no:
                dismiss();
                // The cast assumes context is an Activity; any other Context would throw
                // ClassCastException here.
                if (isSmsLogin) {
                    if (context != null)
                        ((Activity) context).finish();
                }
                break;
        }
        // Runs after either case, so the dialog closes on every button press, login included,
        // without waiting for the server response.
        dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isSmsLogin) {
            if (context != null)
                ((Activity) context).finish();
        }
    }
}
