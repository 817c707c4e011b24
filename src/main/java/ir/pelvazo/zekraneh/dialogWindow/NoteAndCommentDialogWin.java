/*
 * Saves a private note for the entry at a given position in DBHandling.SIAGH_LIST and, when the
 * checkbox is ticked, also posts the same text as a public comment. On Yes, a non-empty text is
 * stored as a Note through greenDao. The note list is then reloaded and its last entry is pushed
 * into the note tab of whichever activity opened the dialog. Posting first logs in with the stored
 * Login row 1 to get a session id, then sends a CommentCreation. A refused session triggers one
 * re-login and retry, and a failed send is queued as an OffLineComment. Missing or refused
 * credentials open a LoginDialogWindow instead.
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

import com.gc.materialdesign.views.CheckBox;
import com.google.gson.Gson;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.firstFragment.TabFragment2;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.LoginDao;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.NoteDao;
import ir.pelvazo.zekraneh.greenDao.OffLineComment;
import ir.pelvazo.zekraneh.greenDao.OffLineCommentDao;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.CommentCreation;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.General;
import ir.pelvazo.zekraneh.main.GetIPAddress;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.SecondMainActivity;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment2;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own Yes and No buttons. All of the saving and posting starts from onClick, so
 * nothing is written until the user presses Yes.
 */
public class NoteAndCommentDialogWin extends Dialog implements
        android.view.View.OnClickListener {

    public Dialog d;
    public Button yes, no ;
    public EditText edtxt;
    /**
     * Kept for database helpers, resources and toasts, including inside the network callbacks that
     * can run after the dialog is dismissed.
     */
    public Context context ;
    /**
     * Index into DBHandling.SIAGH_LIST. Both the note and the comment take their siagh id from
     * that entry, and the note also takes its ayah range and sura name, so it must be a valid
     * index when Yes is pressed.
     */
    public int position ;
    /**
     * Captured on Yes and read by the callbacks through NoteAndCommentDialogWin.this.comment, so
     * the posted text is the one typed at click time.
     */
    public String comment;
    /**
     * When ticked, the note is also published online. The local note is saved either way.
     */
    public CheckBox checkbox ;
    /**
     * Login row 1, loaded when publishing. The first login callback reads its user name for the
     * CommentCreation.
     */
    Login login;
    /**
     * True refreshes TabFragment2 of MainActivity after saving; false refreshes PastTabFragment2
     * of SecondMainActivity.
     */
    private boolean isFirstMainActivity ;

    public NoteAndCommentDialogWin(Context context, int position, boolean isFirstMainActivity) {
        super(context);
        this.context = context ;
        this.position = position ;
        this.isFirstMainActivity = isFirstMainActivity ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.note_dialog_win);
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        // The same asset font is used for both buttons and the text box.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
        this.no.setTypeface(typeface);
        this.yes.setTypeface(typeface);
        this.edtxt = (EditText) findViewById(R.id.editprivatecomment) ;
        this.edtxt.setTypeface(typeface);
        this.checkbox = (CheckBox) findViewById(R.id.checkBox1);
    }

    @Override
    public void onClick(View v) {

        // Only Yes does real work. No and any other id simply reach the dismiss after the switch.
        switch (v.getId()) {
            case R.id.btn_yes:
                this.comment = this.edtxt.getText().toString() ;

                // Empty text saves and posts nothing and just closes the dialog. Text made only of
                // spaces is not empty and is saved.
                if (!comment.equals("")) {
                    Note note = new Note() ;
                    note.setSiaghId(DBHandling.SIAGH_LIST.get(this.position).getId());
                    note.setNoteText(this.comment);
                    // The selection fields are cleared because the note is typed in, not taken
                    // from selected text. The note is also flagged as not a Quran note.
                    note.setIsTextSelected(false);
                    note.setNoteDate(new Date());
                    note.setTextSelected("");
                    note.setStartAyahNumber(DBHandling.SIAGH_LIST.get(this.position).getStartAyahNumber());
                    note.setEndAyahNumber(DBHandling.SIAGH_LIST.get(this.position).getEndAyahNumber());
                    note.setSuraName(DBHandling.SIAGH_LIST.get(this.position).getSuraName());
                    note.setIsQuranNote(false);

                    // Each database use in this class opens its own greenDao helper on "DB", takes
                    // a session for one operation and closes it again, rather than sharing a
                    // connection.
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this.context, "DB",null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoSession s = new DaoMaster(db).newSession();
                    NoteDao  noteDao = s.getNoteDao();

                    noteDao.insert(note);
                    helper.close();
                    db.close();

                    if (isFirstMainActivity == true) {
                        // The note tab is refreshed only while the pager shows item 0, 1 or 2. On
                        // any other item the list is left as it was.
                        if (MainActivity.currentViewPager2Item == 1 || MainActivity.currentViewPager2Item == 0 || MainActivity.currentViewPager2Item == 2) {
                            // Gives the list its box background when the tab's flag says it has
                            // not been set yet.
                            if (!TabFragment2.setbackground_tab2)
                                TabFragment2.listview_tab2.setBackgroundResource(R.drawable.box);
                            // fillNoteList reloads DBHandling.NOTE_LIST from the database. Its
                            // last element is taken as the note just inserted, so this relies on
                            // the reload putting the newest note at the end.
                            DBHandling dbhandle = new DBHandling();
                            dbhandle.fillNoteList(context);
                            TabFragment2.fill(DBHandling.NOTE_LIST.get(DBHandling.NOTE_LIST.size() - 1));
                        }
                    }
                    else {
                        // Same refresh as above, for the second activity's pager and
                        // PastTabFragment2.
                        if (SecondMainActivity.viewPager2CurrentPosition == 0
                                || SecondMainActivity.viewPager2CurrentPosition == 1
                                || SecondMainActivity.viewPager2CurrentPosition == 2) {
                            if (!PastTabFragment2.setbackground_pastTab2)
                                PastTabFragment2.listview_pastTab2.setBackgroundResource(R.drawable.box);
                            DBHandling dbhandle = new DBHandling();
                            dbhandle.fillNoteList(context);
                            PastTabFragment2.fill(DBHandling.NOTE_LIST.get(DBHandling.NOTE_LIST.size() - 1));
                        }
                    }

                    if (this.checkbox.isChecked()) {
                        final Gson gson = new Gson() ;

                        DaoMaster.DevOpenHelper helper2 = new DaoMaster.DevOpenHelper(this.context, "DB",null);
                        SQLiteDatabase db2 = helper2.getWritableDatabase();
                        DaoSession s2 = new DaoMaster(db2).newSession();
                        LoginDao loginDao = s2.getLoginDao();
                        // Loads the account stored under key 1. A null result means no account has
                        // been saved, which leads to the login dialog below.
                        login = loginDao.load(1l);
                        db2.close();
                        helper2.close();

                        //if user has a previous account and previously logged in before :
                        if (login != null) {
                            // The credentials are serialised with Gson, and that JSON string is
                            // wrapped inside the JSONObject sent as the request body.
                            LoginUser lUser = new LoginUser(login.getUserName(), login.getPassword()) ;
                            JSONObject postData = new JSONObject();

                            try {
                                String jsonObjecetString = gson.toJson(lUser) ;
                                postData.put("", jsonObjecetString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String url1 = this.getContext().getResources().getString(R.string.url) + "login";
                            // Runs the login request. Its reply arrives in onTaskComplete as a
                            // plain string.
                            new PostService1(this.getContext(), url1, postData, new ServiceCallback() {
                                @Override
                                public void onTaskComplete(String result) {
                                    // Replies "0" and "" count as failed logins. Anything else is
                                    // kept as the session id in General.sessionId for the comment
                                    // request. For example, "0" opens LoginDialogWindow with true
                                    // as its second argument, while "" opens it with false.
                                    if (!result.equals("0") && !result.equals("")) {
                                        General.sessionId = result ;

                                        //get the IPAddress :
                                        GetIPAddress.getMACAddress("wlan0");
                                        GetIPAddress.getMACAddress("eth0");
                                        // Only the result of getIPAddress(true) is sent with the
                                        // comment, as its contact IP.
                                        String IP = GetIPAddress.getIPAddress(true);
                                        GetIPAddress.getIPAddress(false);

                                        DaoMaster.DevOpenHelper helper1 = new DaoMaster.DevOpenHelper(context, "DB", null);
                                        SQLiteDatabase db1 = helper1.getWritableDatabase();
                                        DaoSession s1 = new DaoMaster(db1).newSession();
                                        UserNickNameDao nickNameDao = s1.getUserNickNameDao() ;
                                        // Nickname row 1 supplies the author name shown with the
                                        // comment.
                                        UserNickName userNickName = nickNameDao.load(1l) ;
                                        db1.close();
                                        helper1.close();

                                        // Built once with zero likes and declared final, so the
                                        // retry path below can resend the very same object after a
                                        // fresh login.
                                        final CommentCreation comment = new CommentCreation(login.getUserName(), userNickName.getUserNickName(), 0, NoteAndCommentDialogWin.this.comment, DBHandling.SIAGH_LIST.get(position).getId(), IP);

                                        JSONObject postData = new JSONObject();

                                        try {
                                            String jsonObjecetString = gson.toJson(comment) ;
                                            postData.put("", jsonObjecetString);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        String url = getContext().getResources().getString(R.string.url) + "createCommentV2";
                                        // The first send goes through PostService. A reply of "0"
                                        // triggers a re-login and one retry, "1" shows the success
                                        // toast, and any other reply queues the comment offline.
                                        new PostService(getContext(), url, postData, new ServiceCallback() {
                                            @Override
                                            public void onTaskComplete(String result) {
                                                // "0" is treated as a refused session, so the stored
                                                // credentials are used to log in again before
                                                // retrying.
                                                if (result.equals("0")) {
                                                    // Keeps this callback so the retry can send its
                                                    // failure back into the offline branch. Calling it
                                                    // with "" skips the "0" case and, since "" is not
                                                    // "1", stores the comment offline. It cannot loop,
                                                    // because "" never matches "0".
                                                    final ServiceCallback firstReply = this;
                                                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getContext(), "DB", null);
                                                    SQLiteDatabase db = helper.getReadableDatabase();
                                                    DaoMaster daoMaster = new DaoMaster(db);
                                                    DaoSession daoSession = daoMaster.newSession();
                                                    LoginDao loginDao = daoSession.getLoginDao();
                                                    // Reloads Login row 1 into a local that shadows the
                                                    // field, so the retry uses whatever is stored now.
                                                    Login login = loginDao.load(1l);
                                                    db.close();
                                                    helper.close();

                                                    if (login != null) {
                                                        LoginUser lUser = new LoginUser(login.getUserName(), login.getPassword()) ;
                                                        JSONObject postData = new JSONObject();

                                                        try {
                                                            String jsonObjecetString = gson.toJson(lUser) ;
                                                            postData.put("", jsonObjecetString);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                        String url1 = getContext().getResources().getString(R.string.url) + "login";
                                                        new PostService1(getContext(), url1, postData, new ServiceCallback() {
                                                            @Override
                                                            public void onTaskComplete(String result) {
                                                                if (!result.equals("0") && !result.equals("")) {
                                                                    // The new session id replaces the refused one before
                                                                    // the comment is sent again.
                                                                    General.sessionId = result ;

                                                                    JSONObject postData = new JSONObject();

                                                                    try {
                                                                        String jsonObjecetString = gson.toJson(comment) ;
                                                                        postData.put("", jsonObjecetString);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    String url = getContext().getResources().getString(R.string.url) + "createCommentV2";
                                                                    // The retry is sent only once, through PostService1.
                                                                    // Any reply other than "1" ends in the offline queue
                                                                    // via firstReply.
                                                                    new PostService1(getContext(), url, postData, new ServiceCallback() {
                                                                        @Override
                                                                        public void onTaskComplete(String result) {
                                                                            // Only "1" is a saved comment. Any other reply
                                                                            // queues it offline as the first attempt does.
                                                                            if (result.equals("1")) {
                                                                                System.out.println("Comment Saved Sucessfully!!!");
                                                                            } else {
                                                                                firstReply.onTaskComplete("");
                                                                            }
                                                                        }
                                                                    }).execute();
                                                                }
                                                                else if( result.equals("0")){
                                                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true, null, null, false,false,null,false);
                                                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                                                    loginDialogWin.show();
                                                                    NoteAndCommentDialogWin.this.dismiss();
                                                                }
                                                                else {
                                                                    LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, false, null, null, false,false,null,false);
                                                                    loginDialogWin.setCanceledOnTouchOutside(true);
                                                                    loginDialogWin.show();
                                                                    NoteAndCommentDialogWin.this.dismiss();
                                                                }
                                                            }
                                                        }).execute();
                                                    }
                                                    else {
                                                        // No stored account is left to retry with, so the
                                                        // user is sent to the login dialog.
                                                        LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, false, null, null, false, false, null, false);
                                                        loginDialogWin.setCanceledOnTouchOutside(true);
                                                        loginDialogWin.show();
                                                        NoteAndCommentDialogWin.this.dismiss();
                                                    }
                                                }
                                                else {
                                                    // Any reply other than "0" or "1", including the ""
                                                    // passed by a failed retry, saves the comment
                                                    // locally as an OffLineComment.
                                                    if (!result.equals("1")) {
                                                        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
                                                        SQLiteDatabase db = helper.getWritableDatabase();
                                                        DaoSession s = new DaoMaster(db).newSession();
                                                        OffLineCommentDao offLineCommentDao = s.getOffLineCommentDao();
                                                        OffLineComment offLineComment = new OffLineComment() ;
                                                        UserNickNameDao nickNameDao = s.getUserNickNameDao() ;
                                                        UserNickName userNickName = nickNameDao.load(1l) ;
                                                        // The offline record uses the nickname as its
                                                        // author, the current time and zero likes. It is
                                                        // marked with "offLineMode" in place of an IP and
                                                        // takes its siagh id from the same position.
                                                        offLineComment.setAuthorId(userNickName.getUserNickName());
                                                        offLineComment.setCommentDate(new Date());
                                                        offLineComment.setCommentText(NoteAndCommentDialogWin.this.comment);
                                                        offLineComment.setContactIp("offLineMode");
                                                        offLineComment.setLikeNumber(0);
                                                        offLineComment.setSiaghId(DBHandling.SIAGH_LIST.get(position).getId());

                                                        offLineCommentDao.insert(offLineComment);
                                                        db.close();
                                                        helper.close();

                                                        // Restyles the default toast by finding its message
                                                        // TextView through android.R.id.message: white,
                                                        // centred text in the app font.
                                                        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.send_comment_error_message), Toast.LENGTH_LONG);
                                                        TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                                                        textView.setTextColor(Color.WHITE);
                                                        textView.setGravity(Gravity.CENTER);
                                                        Typeface option = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                                        textView.setTypeface(option);
                                                        toast.show();
                                                    }
                                                    // "1" is the only reply treated as a saved comment
                                                    // and gets the short success toast.
                                                    if (result.equals("1")) {
                                                        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.success_comment_send_message), Toast.LENGTH_SHORT);
                                                        TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                                                        textView.setTextColor(Color.WHITE);
                                                        textView.setGravity(Gravity.CENTER);
                                                        Typeface option = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                                                        textView.setTypeface(option);
                                                        toast.show();
                                                    }
                                                }
                                            }
                                        }).execute();
                                    }
                                    else if( result.equals("0")){
                                        // The first login returned "0": open the login dialog with
                                        // true and close this one.
                                        LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true, null, null, false,false,null,false);
                                        loginDialogWin.setCanceledOnTouchOutside(true);
                                        loginDialogWin.show();
                                        NoteAndCommentDialogWin.this.dismiss();
                                    }
                                    else {
                                        // The first login returned "": open the login dialog with
                                        // false and close this one.
                                        LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, false, null, null, false,false,null,false);
                                        loginDialogWin.setCanceledOnTouchOutside(true);
                                        loginDialogWin.show();
                                        NoteAndCommentDialogWin.this.dismiss();
                                    }
                                }
                            }).execute();
                        } else {
                            // No stored account, so the comment is neither sent nor queued. The
                            // user is sent to log in instead, and the note itself is already
                            // saved.
                            LoginDialogWindow loginDialogWin = new LoginDialogWindow(this.context, false, null, null, false, false, null, false);
                            loginDialogWin.setCanceledOnTouchOutside(true);
                            loginDialogWin.show();
                            NoteAndCommentDialogWin.this.dismiss();
                        }
                    }
                }
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every click. Any replies to the requests started above therefore reach the
        // user through the saved context, with their own toasts or dialogs, not through this
        // dialog.
        dismiss();
    }



}
