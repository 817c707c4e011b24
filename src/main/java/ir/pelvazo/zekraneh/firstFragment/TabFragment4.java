/*
 * Builds the question tab for the selected entry from DBHandling's static lists, reading
 * MainActivity.siaghPosition each time. For contest ids it copies that entry's answers from
 * RIGHTEL_ANSWERS into the static values list and binds it to the list view. fillListAdapter
 * refills the same list from outside an instance. Once laid out, the answer button slides into
 * view. Tapping it checks the local "DB" database for a stored nickname, then a stored login, and
 * posts the login to the server; the contest dialog opens only when a session id comes back, and
 * otherwise a nickname or login dialog opens.
 */
package ir.pelvazo.zekraneh.firstFragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import ir.pelvazo.zekraneh.main.StyleCallback;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the question of the entry at MainActivity.siaghPosition. Only contest entries also get an
 * answer list and an animated button that starts the answering flow; other entries hide all three.
 */
public class TabFragment4 extends Fragment {

	/**
	 * Set to true by show() once the slide-in animation has started.
	 */
	public boolean isShow = false;
	/**
	 * Both positions are screen y values computed in the post Runnable after layout; hidePosition
	 * sits three button heights below the laid-out spot, e.g. y 800 and height 56 give 968.
	 */
	float hidePosition;
	float showPosition;
	TextView contestTextView;
	TextView siaghQuestion;
	ImageButton createAnswer;
	RightelContestListVeiwAdapter adapter;
	/**
	 * Static so that fillListAdapter can rebuild it without a fragment instance. A rebuild refills
	 * the list the adapter holds.
	 */
	public static ArrayList<CommentListViewObject> values;

	/**
	 * Static, so each newly created fragment replaces these references; c holds the activity from
	 * the most recent onCreateView.
	 */
	static ListView listview;
	static Context c;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View swipeView = inflater.inflate(R.layout.fragment_tab_4, container,
				false);
		
		// Records an analytics event each time the view is created, not each time the tab is
		// shown.
		ParseAnalytics.trackEvent("SiaghQuestionTab");

		createAnswer = (ImageButton)swipeView. findViewById(R.id.createAnswerButton_tab1);

		
		
		listview= (ListView)swipeView. findViewById(R.id.contest_answers_listView);

		contestTextView = (TextView)swipeView. findViewById(R.id.prize_desc_top);
		siaghQuestion = (TextView)swipeView. findViewById(R.id.translationWordByWord_textView);

		Typeface regularFont = Typeface.createFromAsset(getActivity().getAssets(),
				"DroidNaskhRegularSystemUI.ttf");

		siaghQuestion.setTypeface(regularFont);

		// siaghPosition is used directly as a list index, so it must be within SIAGH_LIST's bounds or
		// get throws IndexOutOfBoundsException.
		siaghQuestion.setText(DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getSiaghQuestion());
		// Writes the entry's sura name and id to standard output.
		System.out.println("Siagh: "
				+ DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition)
						.getSuraName()
				+ " Id: "
				+ DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getId());

		
		// Tab number 4 is passed to StyleCallback, which replaces the text selection menu; the
		// arrow-key movement method lets the non-editable text take a cursor and a selection.
		siaghQuestion.setCustomSelectionActionModeCallback(new StyleCallback(siaghQuestion, getActivity(),4));
		siaghQuestion.setMovementMethod(ArrowKeyMovementMethod.getInstance());


		// Set before the listeners are attached, because the click handler and the PostService
		// callback use c rather than getActivity().
		c = getActivity();

		long siaghNum = DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getId();

		// Only these entries take part in the contest and show the answer list
		if ((siaghNum == 83) || (siaghNum == 90) || (siaghNum == 91)
				|| (siaghNum == 92)) {
			// A fresh list on each view creation; the adapter below wraps this list object.
			values = new ArrayList<CommentListViewObject>();
			
			
			// Answers are copied in RIGHTEL_ANSWERS order when their siaghId equals this entry's
			// id; with no answers the adapter is still set, over an empty list.
			if(DBHandling.RIGHTEL_ANSWERS.size() != 0 ){ 
 for(int i =0 ;  i <DBHandling.RIGHTEL_ANSWERS.size();i++){ 
	 if(DBHandling.RIGHTEL_ANSWERS.get(i).getSiaghId() == DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getId()){
		 CommentListViewObject lv = new CommentListViewObject(DBHandling.RIGHTEL_ANSWERS.get(i).getAnswerText(), DBHandling.RIGHTEL_ANSWERS.get(i).getAuthorId() , DBHandling.RIGHTEL_ANSWERS.get(i).getDate() , DBHandling.RIGHTEL_ANSWERS.get(i).getId() , DBHandling.RIGHTEL_ANSWERS.get(i).getSiaghId(), DBHandling.RIGHTEL_ANSWERS.get(i).getIsCorrect());
		 values.add(lv); 
	 }
 }
}	
			
			adapter = new RightelContestListVeiwAdapter(
					getActivity(), R.layout.comment_listview_item,
					values);
			listview.setAdapter(adapter);
		} else {
			// No adapter is set on this path, so the list stays empty and hidden.
			contestTextView.setVisibility(View.GONE);
			listview.setVisibility(View.GONE);
			createAnswer.setVisibility(View.GONE);
		}

		// post defers this until the button is laid out, so getY and getHeight are real values.
		// With dpToPx(0) showPosition is just the laid-out y. The button jumps down to
		// hidePosition, then show() bounces it back. Any exception, such as getResources() failing
		// on a detached fragment, leaves the button where it is.
		createAnswer.post(new Runnable() {

			@Override
			public void run() {
				try {
					showPosition = ViewHelper.getY(createAnswer)
							- Utils.dpToPx(0, getResources());
					hidePosition = ViewHelper.getY(createAnswer)
							+ createAnswer.getHeight() * 3;

					ViewHelper.setY(createAnswer, hidePosition);
					show(createAnswer);
				} catch (Exception ex) {
				}
			}
		});

		createAnswer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The database is opened only to load the nickname row with key 1 and is closed
				// before branching; with no nickname stored, the nickname dialog opens instead of
				// the login check.
				DaoMaster.DevOpenHelper helper1 = new DaoMaster.DevOpenHelper(
        				 getActivity(), "DB", null);
				SQLiteDatabase db2=   helper1.getWritableDatabase();
		        DaoMaster daoMaster1 = new DaoMaster(db2);
	        	DaoSession daoSession1 = daoMaster1.newSession();
	        	UserNickNameDao nickNameDao = daoSession1.getUserNickNameDao();
	        	
	        	UserNickName user = nickNameDao.load(1l);
	        	db2.close();
	        	helper1.close();

	        	if(user == null){
	        		CreateNickNameDialogWindow logingin_window ;

	        		 logingin_window = new CreateNickNameDialogWindow(getActivity(), 6, null);
	        		 logingin_window.setCanceledOnTouchOutside(true);
	        		 logingin_window.show();
	        	} else {	

					Gson gson = new Gson();

					// A second, separate open of the same database reads the stored login with key
					// 1; with no login a LoginDialogWindow opens.
					DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(c,  "DB", null);
					SQLiteDatabase db1=   helper.getWritableDatabase();
			        DaoMaster daoMaster = new DaoMaster(db1);
		        	DaoSession daoSession = daoMaster.newSession();
		        	LoginDao loginDao = daoSession.getLoginDao();
		        	
		        	Login login_mo = loginDao.load(1l);
		        	db1.close();
		        	helper.close();

		        	if(login_mo != null){

						// Final so the asynchronous callback can pass the username to the contest
						// dialog.
						final LoginUser loginUser = new LoginUser(login_mo.getUserName(), login_mo.getPassword());

						JSONObject jsonobj = new JSONObject();

						try {
							// Gson turns the credentials into one JSON string, which is stored as
							// a string value inside jsonobj rather than as nested fields.
							String jsonObjecetString = gson.toJson(loginUser);
							jsonobj.put("", jsonObjecetString);
						} catch (JSONException e) {
							e.printStackTrace();
						}



						// The endpoint is the url string resource with "login" appended.
						String url = c.getResources().getString(R.string.url)
								+ "login";

						// PostService runs the request and hands the response body to
						// onTaskComplete.
						new PostService(c, url, jsonobj, new ServiceCallback() {

							@Override
							public void onTaskComplete(String result) {

								// Any result other than "0" or empty is taken as the session id:
								// it goes into General.sessionId, and the contest dialog opens for
								// the siaghPosition current at response time. A "0" opens the
								// login dialog with true as its second argument; an empty result
								// opens it with false.
								if(!result.equals("0")  && !result.equals("")){
									General.sessionId = result;
									RightelContestDialogWindow logingin_window;
									logingin_window = new RightelContestDialogWindow(loginUser.getUsername(), c, MainActivity.siaghPosition, false);
									logingin_window.setCanceledOnTouchOutside(true);
									logingin_window.show();	
								}
								else{

									if(result.equals("0")){
										LoginDialogWindow logingin_window;
										logingin_window = new LoginDialogWindow(c, true, null
												, null,false,false,null, true);
										logingin_window.setCanceledOnTouchOutside(true);
										logingin_window.show();
									}
									else{
										LoginDialogWindow logingin_window;
										logingin_window = new LoginDialogWindow(c, false, null
												, null,false,false,null, true);
										logingin_window.setCanceledOnTouchOutside(true);
										logingin_window.show();
									}

								}

							}
						}).execute();

					}
		        	else{
						LoginDialogWindow logingin_window;
						logingin_window = new LoginDialogWindow(c, false, null
								, null,false,false,null, true);
						logingin_window.setCanceledOnTouchOutside(true);
						logingin_window.show();
		        	}
				}
			}


		});
		
		// A row tap animates only that row's toolbar view, over 500 ms.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int arg2, long arg3) {
				
				View toolbar = view.findViewById(R.id.commentTab1toolbar);
				ExpandAnimation expandAni = new ExpandAnimation(toolbar, 500);   
			    toolbar.startAnimation(expandAni);
				
			}
			
		});

		return swipeView;
	}
	

	/**
	 * Re-reads the text because siaghPosition may have changed while this fragment stayed alive. For
	 * non-contest entries no adapter was set, so the cast fails and the exception is swallowed.
	 */
	@Override
	public void onResume() {
		siaghQuestion.setText(DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getSiaghQuestion());
		try{
		
				((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
		} catch (Exception ex){}
		
		super.onResume();
	}
	

	/**
	 * Animates the "y" property to showPosition over 1500 ms with a bounce. It relies on
	 * showPosition already being computed; at its default of 0 the button would move to the top.
	 */
	public void show(final ImageButton iv) {

		ObjectAnimator showAni = ObjectAnimator.ofFloat(iv, "y", showPosition);
		showAni.setInterpolator(new BounceInterpolator());
		showAni.setDuration(1500);
		showAni.start();
		isShow = true;
	}
	
	
	
	/**
	 * Refills values for the current siaghPosition only; no adapter is notified here.
	 */
	public static void fillListAdapter() {
		// Created lazily when called before any contest view exists; clear() keeps the same list
		// object, so an adapter built over it sees the new contents once notified.
		if (values == null) values = new ArrayList<CommentListViewObject>();
		values.clear();

		

		if(DBHandling.RIGHTEL_ANSWERS.size() != 0){ 
				for(int i =0 ;  i <DBHandling.RIGHTEL_ANSWERS.size();i++){ 
					 // siaghPosition is read at call time, so the list follows whatever entry is
					 // selected then.
					 if(DBHandling.RIGHTEL_ANSWERS.get(i).getSiaghId() == DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getId()){
						 CommentListViewObject lv = new CommentListViewObject(DBHandling.RIGHTEL_ANSWERS.get(i).getAnswerText(), DBHandling.RIGHTEL_ANSWERS.get(i).getAuthorId() , DBHandling.RIGHTEL_ANSWERS.get(i).getDate() , DBHandling.RIGHTEL_ANSWERS.get(i).getId() , DBHandling.RIGHTEL_ANSWERS.get(i).getSiaghId(), DBHandling.RIGHTEL_ANSWERS.get(i).getIsCorrect());
						 values.add(lv); 
					 }
			}	
				return;
		}
		}
	
	
}
