/*
 * Asks the user for a nickname, stores it as a UserNickName row in the local "DB" database, then
 * opens the dialog chosen by the caller's secondDialogWindow code. Codes 1 and 5 go straight to
 * NoteAndCommentDialogWin. Codes 2, 3, 4, 6 and 7 first log in again with Login row 1 through the
 * server's login endpoint. They open the comment, answer or contest dialog only when the reply is
 * a session id. A refused or impossible login opens LoginDialogWindow instead, with arguments
 * picked per code. An empty nickname just closes the dialog.
 */
package ir.pelvazo.zekraneh.dialogWindow;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.LoginDao;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.listViewObject.CommentListViewObject;
import ir.pelvazo.zekraneh.main.General;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.SecondMainActivity;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment1;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateNickNameDialogWindow extends Dialog implements View.OnClickListener {
    public Button yes, no;
    public Activity activity;
    private String nickName;
    private EditText nickNameEditText;
    /**
     * Picks the follow-up dialog after the nickname is saved; a code outside 1 to 7 only closes
     * this dialog.
     */
    private int secondDialogWindow;
    /**
     * Filled from Login row 1 in onClick and read later by the login callback, which passes its
     * user name to the dialog it opens.
     */
    Login login;
    /**
     * Read only for code 4, where its comment and aye ids go to AnswerCommentDialogWindow and it
     * is handed to LoginDialogWindow. Callers using code 4 must pass a non-null object.
     */
    CommentListViewObject commentListViewObject;


    //-----second dialog window
    //1-note (MainActivity position)
    //2-comment (MainActivity position)
    //3-comment (SecondMainActivity past position)
    //4-answer comment
    //5-note (SecondMainActivity past position)
    //6-contest (MainActivity position)
    //7-contest (SecondMainActivity past position)
    public CreateNickNameDialogWindow(Activity a, int secondDialogWindow, CommentListViewObject commentListViewObject) {
        super(a);
        this.activity = a;
        this.secondDialogWindow = secondDialogWindow;
        this.commentListViewObject = commentListViewObject;
    }

    /**
     * Same setup order as the comment dialog: no title feature before setContentView, then the
     * asset font on both buttons and the text field.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.create_nick_name_dialog_win);

        yes = (Button) findViewById(R.id.create_nick_name_btn_yes);
        no = (Button) findViewById(R.id.create_nick_name_btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        Typeface font = Typeface.createFromAsset(activity.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        no.setTypeface(font);
        yes.setTypeface(font);

        this.nickNameEditText = (EditText) findViewById(R.id.set_nick_name_editText);
        nickNameEditText.setTypeface(font);
    }

    @Override
    public void onClick(View v) {
        // Declared once and reused for the two separate open-and-close rounds in the confirm
        // branch.
        SQLiteDatabase db;
        DaoMaster.DevOpenHelper helper;
        switch (v.getId()) {
            case R.id.create_nick_name_btn_yes:

                nickName = nickNameEditText.getText().toString();
                // An empty nickname dismisses and returns at once, so no row is written and no
                // follow-up dialog opens.
                if (!nickName.equals("")) {

                    // Inserts the typed text as a new UserNickName row; the comment dialog later
                    // reads the nickname by key 1.
                    helper = new DaoMaster.DevOpenHelper(getContext(),
                            "DB", null);
                    db = helper.getWritableDatabase();
                    // This is DAO session for high level data persistence operations
                    DaoMaster daoMaster = new DaoMaster(db);
                    DaoSession daoSession = daoMaster.newSession();
                    UserNickNameDao noteDao = daoSession.getUserNickNameDao();
                    UserNickName userNickName = new UserNickName();
                    userNickName.setUserNickName(nickName);
                    noteDao.insert(userNickName);
                    db.close();
                    helper.close();
                }else{
                    dismiss();
                    return;
                }

                // These codes need a server session before the next dialog, so the saved
                // credentials are sent to the login endpoint first.
                if (secondDialogWindow == 2 || secondDialogWindow == 3 || secondDialogWindow == 4 || secondDialogWindow == 6 || secondDialogWindow == 7) {
                    final Gson gson = new Gson();

                    helper = new DaoMaster.DevOpenHelper(activity,
                            "DB", null);
                    db = helper.getWritableDatabase();
                    // This is DAO session for high level data persistence operations
                    DaoMaster daoMaster = new DaoMaster(db);
                    DaoSession daoSession = daoMaster.newSession();
                    LoginDao loginDao =daoSession.getLoginDao();
                    // Only the Login row with key 1 is read; the field keeps it for the reply
                    // callback.
                    login = loginDao.load((long) 1);

                    db.close();
                    helper.close();
                    if (login != null) {
                        LoginUser loginUser = new LoginUser(login.getUserName(),login.getPassword());
                        JSONObject json = new JSONObject();
                        try {
                            String jsonfromPOJO = gson.toJson(loginUser);
                            // Same wrapping as the comment dialog: Gson JSON text stored as a
                            // string value inside a JSONObject.
                            json.put("", jsonfromPOJO);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String url = activity.getResources().getString(R.string.url) + "login";
                        new PostService1(activity, url, json, new ServiceCallback() {
                            @Override
                            public void onTaskComplete(String s) {
                                // Any reply other than "0" and "" is taken as the session id.
                                // Worked case: code 3 with reply "abc" stores "abc" in
                                // General.sessionId and sets the shared
                                // PastTabFragment1.pastTabFragment1 flag. It then opens
                                // CommentDialogWin at SecondMainActivity.pastSiaghPosition.
                                if (!s.equals("0") && !s.equals("")) {
                                    General.sessionId = s;
                                    switch (secondDialogWindow) {
                                        case 2:
                                            // The stored user name becomes the comment's userId.
                                            // Passing false as isSmsComment means the comment
                                            // dialog never casts or finishes this activity.
                                            CommentDialogWin commentWin = new CommentDialogWin(login.getUserName(),activity, MainActivity.siaghPosition, false);
                                            commentWin.setCanceledOnTouchOutside(true);
                                            commentWin.show();
                                            break;
                                        case 3:
                                            PastTabFragment1.pastTabFragment1 = true;
                                            CommentDialogWin commentWin2 = new CommentDialogWin(login.getUserName(),activity, SecondMainActivity.pastSiaghPosition, false);
                                            commentWin2.setCanceledOnTouchOutside(true);
                                            commentWin2.show();
                                            break;
                                        case 4:
                                            AnswerCommentDialogWindow commentWin3 = new AnswerCommentDialogWindow(activity, commentListViewObject.getCommentId(), commentListViewObject.getAyeId());
                                            commentWin3.setCanceledOnTouchOutside(true);
                                            commentWin3.show();
                                            break;
                                        case 6:
                                            // The contest codes use the same position sources as
                                            // the comment codes: 6 uses MainActivity.siaghPosition
                                            // and 7 uses SecondMainActivity.pastSiaghPosition.
                                            RightelContestDialogWindow commentWin5 = new RightelContestDialogWindow(login.getUserName(),activity, MainActivity.siaghPosition, false);
                                            commentWin5.setCanceledOnTouchOutside(true);
                                            commentWin5.show();
                                            break;
                                        case 7:
                                            RightelContestDialogWindow commentWin7 = new RightelContestDialogWindow(login.getUserName(),activity, SecondMainActivity.pastSiaghPosition, false);
                                            commentWin7.setCanceledOnTouchOutside(true);
                                            commentWin7.show();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // On failure, the second LoginDialogWindow argument is true
                                    // only when the reply is "0"; an empty reply passes false.
                                    // Code 4 also passes commentListViewObject. Codes 6 and 7 pass
                                    // true as the last argument, and only code 7 passes "a" as the
                                    // fourth.
                                    if (secondDialogWindow == 4) {
                                        if (s.equals("0")) {
                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, true, null, null, false, true, commentListViewObject,false);
                                            loginDialogWin.setCanceledOnTouchOutside(true);
                                            loginDialogWin.show();
                                        } else {
                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, false, null, null, false, true, commentListViewObject,false);
                                            loginDialogWin.setCanceledOnTouchOutside(true);
                                            loginDialogWin.show();
                                        }
                                    } else if (secondDialogWindow == 6) {
                                        if (s.equals("0")) {
                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, true, null, null, false, false, null,true);
                                            loginDialogWin.setCanceledOnTouchOutside(true);
                                            loginDialogWin.show();
                                        } else {
                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, false, null, null, false, false, null,true);
                                            loginDialogWin.setCanceledOnTouchOutside(true);
                                            loginDialogWin.show();
                                        }
                                    } else if (secondDialogWindow == 7) {
                                        if (s.equals("0")) {
                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, true, null, "a", false, false, null,true);
                                            loginDialogWin.setCanceledOnTouchOutside(true);
                                            loginDialogWin.show();
                                        } else {
                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, false, null, "a", false, false, null,true);
                                            loginDialogWin.setCanceledOnTouchOutside(true);
                                            loginDialogWin.show();
                                        }
                                    } else {
                                        // Codes 2 and 3 share this plain variant with no extra
                                        // arguments.
                                        if (s.equals("0")) {
                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, true, null, null, false, false, null,false);
                                            loginDialogWin.setCanceledOnTouchOutside(true);
                                            loginDialogWin.show();
                                        } else {
                                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, false, null, null, false, false, null,false);
                                            loginDialogWin.setCanceledOnTouchOutside(true);
                                            loginDialogWin.show();
                                        }
                                    }
                                }
                            }
                        }).execute();
                    } else {
                        // No Login row with key 1: no request is made. The same per-code
                        // LoginDialogWindow opens with the second argument false, matching the
                        // empty-reply case.
                        if (secondDialogWindow == 4) {
                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, false, null, null, false, true, commentListViewObject,false);
                            loginDialogWin.setCanceledOnTouchOutside(true);
                            loginDialogWin.show();
                        } else if (secondDialogWindow == 6) {
                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, false, null, null, false, false, null,true);
                            loginDialogWin.setCanceledOnTouchOutside(true);
                            loginDialogWin.show();
                        } else if (secondDialogWindow == 7) {
                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, false, null, "a", false, false, null,true);
                            loginDialogWin.setCanceledOnTouchOutside(true);
                            loginDialogWin.show();
                        } else {
                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(activity, false, null, null, false, false, null,false);
                            loginDialogWin.setCanceledOnTouchOutside(true);
                            loginDialogWin.show();
                        }
                    }

                } else if (secondDialogWindow == 5) {
                    // Code 5 opens the note dialog at the past-tab position with false. Code 1
                    // below uses MainActivity.siaghPosition with true. Neither needs a login.
                    NoteAndCommentDialogWin commentWin5 = new NoteAndCommentDialogWin(activity, SecondMainActivity.pastSiaghPosition, false);
                    commentWin5.setCanceledOnTouchOutside(true);
                    commentWin5.show();
                } else if (secondDialogWindow == 1) {
                    NoteAndCommentDialogWin commentWin6 = new NoteAndCommentDialogWin(activity, MainActivity.siaghPosition, true);
                    commentWin6.setCanceledOnTouchOutside(true);
                    commentWin6.show();
                }else {
                    dismiss();
                }
                break;
            case R.id.create_nick_name_btn_no:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, so the nickname dialog closes right after the follow-up dialog
        // is shown or the login request is started. The follow-up dialogs are built on activity,
        // not on this dialog.
        dismiss();
    }
}
