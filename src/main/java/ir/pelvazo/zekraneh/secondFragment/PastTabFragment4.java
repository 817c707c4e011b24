/*
 * Shows one past item's question text in a bundled font and, for four fixed item ids, a list of
 * contest answers with a button that slides in for posting a new answer; for every other id the
 * prize text, list and button are hidden. The item is chosen by indexing DBHandling.SIAGH_LIST
 * with the static SecondMainActivity.pastSiaghPosition, which both onCreateView and onResume read,
 * so that position must be set before this fragment is built or resumed. A button tap checks the
 * local greenDAO database first for a nickname and then for saved credentials. It then posts the
 * credentials through PostService and, on a reply other than "0" or empty, stores it in
 * General.sessionId and opens the contest dialog; the other cases open nickname or login dialogs.
 */
package ir.pelvazo.zekraneh.secondFragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.utils.Utils;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;
import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.RightelContestListVeiwAdapter;
import ir.pelvazo.zekraneh.dialogWindow.CreateNickNameDialogWindow;
import ir.pelvazo.zekraneh.dialogWindow.LoginDialogWindow;
import ir.pelvazo.zekraneh.dialogWindow.RightelContestDialogWindow;
import ir.pelvazo.zekraneh.firstFragment.ExpandAnimation;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.LoginDao;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.listViewObject.CommentListViewObject;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.General;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.SecondMainActivity;
import ir.pelvazo.zekraneh.main.StyleCallbackSecondActivity;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PastTabFragment4 extends Fragment{


    /**
     * Set to true once show has started the slide-in animation.
     */
    public boolean isShow=false;

    Context context;

    /**
     * Static, so every instance shares one list; it is rebuilt from scratch each time a contest
     * item's view is created, and the adapter keeps a reference to it.
     */
    public static ArrayList<CommentListViewObject> values;

    RightelContestListVeiwAdapter adapter;
    private TextView siaghQuestion;
    private View contestTextView;
    private ImageButton createAnswer;
    private ListView listView;

    CommentListViewObject commentListViewObject;

    /**
     * Y coordinate three button heights below the laid-out position, where the button starts
     * before it animates in; only valid after the posted layout callback has run.
     */
    float hidePosition;

    /**
     * Laid-out Y coordinate that show animates the button back to.
     */
    float showPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View swipeView = inflater.inflate(R.layout.fragment_tab_4, container, false);
        // Kept so the click and network callbacks below can reach the activity for the database
        // helper, PostService and the dialogs.
        context=getActivity();

        // Records an analytics event each time this tab's view is created.
        ParseAnalytics.trackEvent("SiaghQuestionTab");

        siaghQuestion = (TextView) swipeView.findViewById(R.id.translationWordByWord_textView);
        // The font is loaded from the app's assets on every view creation.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "DroidNaskhRegularSystemUI.ttf");
        siaghQuestion.setTypeface(font);
        siaghQuestion.setText(DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getSiaghQuestion());
        // Replaces the text selection action menu with the app's own callback, passing this text
        // view, the activity and the tab index 4.
        siaghQuestion.setCustomSelectionActionModeCallback(new StyleCallbackSecondActivity(siaghQuestion, getActivity(), 4));
        // Lets the non-editable question text take a cursor and be selected, which the custom
        // selection callback needs.
        siaghQuestion.setMovementMethod(ArrowKeyMovementMethod.getInstance());
        listView = (ListView) swipeView.findViewById(R.id.contest_answers_listView);
        createAnswer = (ImageButton) swipeView.findViewById(R.id.createAnswerButton_tab1);
        contestTextView= (TextView) swipeView.findViewById(R.id.prize_desc_top);

        // The current item's id alone decides whether the contest list and answer button are
        // shown.
        long siaghId=DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getId();
        // only these items carry a contest with an answer list
        if (siaghId==83 || siaghId==90 || siaghId==91 || siaghId==92) {

            // A fresh list each time, so answers from a previously shown item never carry over.
            values = new ArrayList<CommentListViewObject>();
            if (DBHandling.RIGHTEL_ANSWERS.size() != 0) {
                for (int i = 0; i < DBHandling.RIGHTEL_ANSWERS.size(); i++) {
                    // Keeps only answers whose item id matches the current item, in their stored
                    // order; for answers tagged 83, 90 and 83 while item 83 is shown, the first
                    // and third are added.
                    if (DBHandling.RIGHTEL_ANSWERS.get(i).getSiaghId() == DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getId()) {
                        CommentListViewObject commentListViewObject = new CommentListViewObject(DBHandling.RIGHTEL_ANSWERS.get(i).getAnswerText(), DBHandling.RIGHTEL_ANSWERS.get(i).getAuthorId(), DBHandling.RIGHTEL_ANSWERS.get(i).getDate(), DBHandling.RIGHTEL_ANSWERS.get(i).getId(), DBHandling.RIGHTEL_ANSWERS.get(i).getSiaghId(), DBHandling.RIGHTEL_ANSWERS.get(i).getIsCorrect());

                        values.add(commentListViewObject);
                    }

                }
            }
            // Each row uses the comment_listview_item layout and is filled from values.
            adapter = new RightelContestListVeiwAdapter(getActivity(), R.layout.comment_listview_item, values);
            listView.setAdapter(adapter);

        }
        else{
            // Non-contest items show only the question text.
            contestTextView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            createAnswer.setVisibility(View.GONE);
        }

        // Posted so it runs after layout, when getY and getHeight return the measured values
        // rather than zero.
        createAnswer.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The button's laid-out Y, adjusted by a zero-dp offset converted to pixels.
                    showPosition=(ViewHelper.getY(createAnswer)-Utils.dpToPx(0,getResources()));
                    // For a button laid out at y = 1000 px with a height of 56 px, the start
                    // position is 1000 + 56 * 3 = 1168 px.
                    hidePosition=(ViewHelper.getY(createAnswer)+(createAnswer.getHeight()*3));
                    // Moves the button down out of place before the bounce animation brings it
                    // back.
                    ViewHelper.setY(createAnswer, hidePosition);
                    // Any exception here, such as getResources failing after the fragment is
                    // detached, is swallowed, and the slide-in does not run.
                    show(createAnswer);
                } catch (Exception ex) {

                }
            }
        });



        createAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the local "DB" database and reads the nickname row with key 1, closing the
                // database before the result is used.
                SQLiteOpenHelper userhelper = new DaoMaster.DevOpenHelper(getActivity(), "DB", null);
                SQLiteDatabase userdb = userhelper.getWritableDatabase();
                DaoMaster usermaster = new DaoMaster(userdb);
                DaoSession usersession = usermaster.newSession();
                UserNickNameDao userNickNameDao = usersession.getUserNickNameDao();
                UserNickName userNickName = userNickNameDao.load((long) 1);
                userdb.close();
                userhelper.close();
                // Without a stored nickname the user must create one first; no login or network
                // call happens.
                if(userNickName==null){
                    CreateNickNameDialogWindow createNickNameDialogWindow=new CreateNickNameDialogWindow(getActivity(),7,null);
                    createNickNameDialogWindow.setCanceledOnTouchOutside(true);
                    createNickNameDialogWindow.show();
                }
                else {

                    Gson gson = new Gson();


                    // A second open of the same database reads the saved login row, again with key
                    // 1.
                    SQLiteOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    DaoSession daoSession = daoMaster.newSession();
                    LoginDao loginDao = daoSession.getLoginDao();
                    Login login = loginDao.load((long) 1);
                    db.close();
                    helper.close();
                    // Saved credentials are checked against the server before the contest dialog
                    // opens.
                    if (login != null) {

                        // Final so the callback below can pass the username on to the contest
                        // dialog.
                        final LoginUser loginUser = new LoginUser(login.getUserName(), login.getPassword());


                        JSONObject object = new JSONObject();
                        try {

                            String jsonObjecetString = gson.toJson(loginUser);

                            // Stored under the key that PostService reads back with getString, so
                            // the request body is exactly the Gson JSON text of the credentials.
                            object.put("", jsonObjecetString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // The server base address comes from the url string resource, and "login"
                        // is appended to it.
                        String url = context.getResources().getString(R.string.url) + "login";
                        PostService service = new PostService(context, url, object, new ServiceCallback() {
                            @Override
                            public void onTaskComplete(String output) {
                                // "0" and an empty reply count as a failed login; an empty string
                                // is also what PostService returns when the request throws.
                                if (output.equals("0") || output.equals("")) {
                                    // A fresh object is handed to the login dialog each time.
                                    commentListViewObject = new CommentListViewObject();
                                    LoginDialogWindow loginDialogWindow;
                                    // The dialog's second argument is true only when the server
                                    // answered "0".
                                    if(output.equals("0")){
                                        loginDialogWindow = new LoginDialogWindow(context, true, null, null, false, false, commentListViewObject, true);
                                    }
                                    else{
                                        loginDialogWindow = new LoginDialogWindow(context, false, null, null, false, false, commentListViewObject, true);
                                    }


                                    loginDialogWindow.setCanceledOnTouchOutside(true);
                                    loginDialogWindow.show();
                                } else {
                                    // Any other reply becomes the session id that PostService
                                    // sends as the session-id header on later requests.
                                    General.sessionId = output;
                                    RightelContestDialogWindow rightelContestDialogWindow = new RightelContestDialogWindow(loginUser.getUsername(),context,SecondMainActivity.pastSiaghPosition,false);
                                    rightelContestDialogWindow.setCanceledOnTouchOutside(true);
                                    rightelContestDialogWindow.show();
                                }
                            }
                        });
                        // PostService shows its progress dialog before the request and dismisses
                        // it before this callback runs.
                        service.execute();
                    } else {


                        // With no saved credentials the login dialog opens at once, without a
                        // network call.
                        LoginDialogWindow loginDialogWindow = new LoginDialogWindow(context, false, null, null, false, false, commentListViewObject, true);

                        loginDialogWindow.setCanceledOnTouchOutside(true);
                        loginDialogWindow.show();
                    }
                }

            }
        });




        // Click event for single list row
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tapped row expands its own toolbar over 500 ms; other rows are not
                // collapsed.
                View toolBar = view.findViewById(R.id.commentTab1toolbar);
                ExpandAnimation expandAni = new ExpandAnimation(toolBar, 500);
                toolBar.startAnimation(expandAni);


            }
        });



        return swipeView;
    }
    @Override
    public void onResume() {
        // Refreshes the question so it follows a change of pastSiaghPosition while the fragment's
        // view is kept.
        siaghQuestion.setText(DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getSiaghQuestion());
        super.onResume();
    }

    /**
     * Animates the button's "y" property from its current position to showPosition over 1.5 s with
     * a bounce at the end.
     */
    public void show(ImageButton imageButton){
        ObjectAnimator translate=ObjectAnimator.ofFloat(imageButton,"y",showPosition);
        translate.setInterpolator(new BounceInterpolator());
        translate.setDuration(1500);
        translate.start();
        isShow=true;
    }


}
