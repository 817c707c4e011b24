/*
 * Builds a tab of comments for one entry from the shared static lists in DBHandling (SIAGH_LIST,
 * COMMENT_LIST, ANSWER_COMMENT_LIST), which must be filled before the view is created. It first
 * narrows the replies to the shown entry, then makes one row per comment with its replies joined
 * into one string, and hands the rows to CommentListViewAdapter. Tapping a row animates its
 * toolbar open. The create button checks the stored nickname, then the stored login. It posts
 * those credentials to the server's login endpoint and opens the comment dialog only when a
 * session id comes back.
 */
package ir.pelvazo.zekraneh.secondFragment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.parse.ParseAnalytics;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.adapter.CommentListViewAdapter;
import ir.pelvazo.zekraneh.dialogWindow.CommentDialogWin;
import ir.pelvazo.zekraneh.dialogWindow.CreateNickNameDialogWindow;
import ir.pelvazo.zekraneh.dialogWindow.LoginDialogWindow;
import ir.pelvazo.zekraneh.firstFragment.CommentListViewExpandAnimation;
import ir.pelvazo.zekraneh.greenDao.AnswerComment;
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
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab listing the comments of the entry at SecondMainActivity.pastSiaghPosition in SIAGH_LIST, each
 * row carrying its replies as one block of text.
 */
public class PastTabFragment1 extends Fragment {

	public static Animation fade_in1;
	/**
	 * Static and replaced on every onCreateView, so other classes always reach the list and
	 * adapter of the most recently created view.
	 */
	public static ListView listview;
	public static CommentListViewAdapter adapter;
	static ArrayList<CommentListViewObject> values;
	/**
	 * True exactly when the last built list had at least one row and got the box background.
	 */
	public static boolean setbackground_pastTab1;
	/**
	 * Activity from the latest onCreateView; the click handlers use it for the database, resources
	 * and dialogs.
	 */
	static Context c;
	/**
	 * Reset to false on each view creation and set to true only when a login reply is accepted,
	 * just before the comment dialog opens.
	 */
	public static boolean pastTabFragment1;
	/**
	 * Replies for the shown entry only, rebuilt on each onCreateView.
	 */
	private ArrayList<AnswerComment> currentSiaghAnswerComment;
	String comment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View swipeView = inflater.inflate(R.layout.fragment_tab_1, container,false);	
		ParseAnalytics.trackEvent("CommentsTab");
		c = getActivity();
		pastTabFragment1 = false;
		listview = (ListView) swipeView.findViewById(R.id.commentListView_tab1);
		final ImageButton create_comment_btn = (ImageButton) swipeView.findViewById(R.id.createCommentButton_tab1);
		
		// A fresh list on each creation keeps rows from piling up when the view is rebuilt.
		values = new ArrayList<CommentListViewObject>();
		
	
		// Replies and comments below are matched against SecondMainActivity.pastSiaghPosition.
		currentSiaghAnswerComment = new ArrayList<AnswerComment>();
		// Filtering replies once here means the per-comment loop below scans only this entry's
		// replies rather than every reply.
		for (int i=0; i < DBHandling.ANSWER_COMMENT_LIST.size(); i++){
			 if (DBHandling.SIAGH_LIST.get(SecondMainActivity.pastSiaghPosition).getId().equals(DBHandling.ANSWER_COMMENT_LIST.get(i).getSiaghId())){
				 currentSiaghAnswerComment.add(DBHandling.ANSWER_COMMENT_LIST.get(i));
			}
		}
		
		
		final int currentViewPagerPostion = SecondMainActivity.pastSiaghPosition;
	     if (DBHandling.COMMENT_LIST.size()!=0){
			for (int i=0; i< DBHandling.COMMENT_LIST.size(); i++){
				 if ( DBHandling.COMMENT_LIST.get(i).getSiaghId()==DBHandling.SIAGH_LIST.get(currentViewPagerPostion).getId() ){
					 
					
					 long currentCommentId = DBHandling.COMMENT_LIST.get(i).getId();
					 // Starts empty and stays empty when the comment has no replies; the click
					 // handler relies on that to tell the expand animation there is nothing to
					 // show.
					 String currnetCommentRowAC = new String();
					 for ( int j=0; j<currentSiaghAnswerComment.size(); j++){	 
						 if (currentSiaghAnswerComment.get(j).getCommentId()==currentCommentId){
							 // Each matching reply adds "author date", a newline, its text and
							 // another newline, in ANSWER_COMMENT_LIST order; two replies
							 // therefore give four lines.
							 currnetCommentRowAC += currentSiaghAnswerComment.get(j).getAuthorId()+" "
									 				+convertToIranianDate(currentSiaghAnswerComment.get(j).getAnswerCommentDate())+"\n"
									 				+currentSiaghAnswerComment.get(j).getAnswerCommentText()+"\n";
						 }
					 }
					
										
	            	 // Each row gets its own new Button plus the comment's text, author, date,
	            	 // likes, favourite flag, id, entry id and joined replies.
	            	 CommentListViewObject commentListViewObject = new CommentListViewObject(DBHandling.COMMENT_LIST.get(i).getCommentText(),
	            			 						DBHandling.COMMENT_LIST.get(i).getAuthorId(),DBHandling.COMMENT_LIST.get(i).getCommentDate(),
	            			 						DBHandling.COMMENT_LIST.get(i).getLikeNumber(),new Button(getActivity()),
	            			 						DBHandling.COMMENT_LIST.get(i).getIsFavorite(),DBHandling.COMMENT_LIST.get(i).getId(),
													DBHandling.COMMENT_LIST.get(i).getSiaghId(), currnetCommentRowAC);
	                 values.add(commentListViewObject);
				}
			}
		}
		
		// The background and the setbackground_pastTab1 flag always change together: box when
		// there are rows, transparent when there are none.
		if (values.size()!=0)
		{
			listview.setBackgroundResource(R.drawable.box); 
			setbackground_pastTab1 = true;
		}
		else{
			listview.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			setbackground_pastTab1 = false;
		}
		adapter = new CommentListViewAdapter(getActivity(), R.layout.comment_listview_item, values);
		listview.setAdapter(adapter);
		
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
		    	
		    	View toolbar = view.findViewById(R.id.commentTab1toolbar);
		    	TextView cTextView = (TextView) view.findViewById(R.id.answerCommentTab1TextViewExpanded);
		    	boolean txtIsNull=false;
		    	// The row's joined reply text decides txtIsNull, so a comment without replies
		    	// expands without showing the reply view.
		    	String aCText=adapter.getItem(pos).getAnswerCommentText();
		    	if (aCText.equals("")||aCText==null) {
		    		txtIsNull=true;
				}
		    	// The animation runs for 500 ms on the row's toolbar and gets the expanded reply
		    	// TextView to show or hide.
		    	CommentListViewExpandAnimation expandAni = new CommentListViewExpandAnimation(toolbar, 500,cTextView,txtIsNull);
		    	toolbar.startAnimation(expandAni);		    
		    }
		});
		
		
		create_comment_btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				ParseAnalytics.trackEvent("CommentButtonTab1");
				 // Opens the "DB" database only long enough to load the nickname row with id 1,
				 // then closes it; after that the entity is used only for the null check.
				 final DaoMaster.DevOpenHelper helper1 = new DaoMaster.DevOpenHelper(getActivity(),"DB" ,null);
				 final SQLiteDatabase db1 = helper1.getWritableDatabase();
				 final DaoMaster daoMaster1 = new DaoMaster(db1);
				 DaoSession daoSession1 ;
				 daoSession1 = daoMaster1.newSession();
				 UserNickNameDao userNickNameDao = daoSession1.getUserNickNameDao();
				 UserNickName userNickName = userNickNameDao.load((long)1);
				 db1.close();
				 helper1.close();
				 // Without a nickname the login is never checked; the user first gets the nickname
				 // dialog.
				 if  (userNickName == null){	
					 CreateNickNameDialogWindow nickNameDialogWin = new CreateNickNameDialogWindow(getActivity(),3,null);
					 nickNameDialogWin.setCanceledOnTouchOutside(true);
					 nickNameDialogWin.show();
				 }
				 else{	
						/********************user login check**************************/
				
						final Gson gson = new Gson();
						// Same open, load and close pattern as above, this time for the stored
						// login row with id 1.
						DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(c, "DB",null);
						SQLiteDatabase db = helper.getWritableDatabase();
						DaoMaster daoMaster = new DaoMaster(db);
						DaoSession daoSession;
						daoSession = daoMaster.newSession();
						LoginDao loginDao = daoSession.getLoginDao();
						Login login = loginDao.load(1l);
						db.close();
						helper.close();								
						if(login != null )
						{	
							// The stored user name and password are turned into a JSON string by
							// Gson and put into the request object as a string value. On
							// JSONException the stack trace is printed and the request still goes
							// out with whatever the object holds.
							final LoginUser loginUser = new LoginUser(login.getUserName(),login.getPassword());
							JSONObject object = new JSONObject();
							 
							  try {
								final String jsonObjecetString = gson.toJson(loginUser);
								
								object.put("", jsonObjecetString);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							String baseUrl = c.getResources().getString(R.string.url);
							// The endpoint is the base URL from string resources with "login"
							// appended.
							String url = baseUrl+"login";
							PostService postSerivc = new PostService(c,url,object, new ServiceCallback() {
					            
				            	 @Override
					                public void onTaskComplete(String result) {
					                	
					                	// Any reply other than "0" or an empty string is kept as
					                	// the session id in General.sessionId.
					                	if(!result.equals("0") && !result.equals(""))
					                	{
					                		
					                		General.sessionId=result;
					                		pastTabFragment1 = true;
							  				 
									 		 // The position is read again when the reply arrives,
									 		 // so the dialog uses whatever pastSiaghPosition holds
									 		 // at that moment.
									 		 final CommentDialogWin commentWin = new CommentDialogWin(loginUser.getUsername(),c, SecondMainActivity.pastSiaghPosition,false);
											
									 		 commentWin.setCanceledOnTouchOutside(true);
									 		 commentWin.show();
								
					                	}
					                	else if(result.equals("0"))
					                	{
					                		LoginDialogWindow loginDialogWin = new LoginDialogWindow(c,true,null,null,false,false,null,false);
											loginDialogWin.setCanceledOnTouchOutside(true);
											loginDialogWin.show();
					                	}
					                	else
					                	{
					                		
					                		LoginDialogWindow loginDialogWin = new LoginDialogWindow(c,false,null,null,false,false,null,false);
											loginDialogWin.setCanceledOnTouchOutside(true);
											loginDialogWin.show();
					                	}
					               }
					            });
							
							// Starts the request; onTaskComplete runs later with the server's
							// reply.
							postSerivc.execute();
							
							
						}
						else
						{
							// No stored login gets the same dialog as an empty server reply.
							LoginDialogWindow loginDialogWin = new LoginDialogWindow(c,false,null,null,false,false,null,false);
							loginDialogWin.setCanceledOnTouchOutside(true);
							loginDialogWin.show();
						}
				
				}
			}
		});
		
		return swipeView;		
	}
	
	
	/**
	 * Converts a Date to the Iranian calendar by formatting it, cutting out the numeric year,
	 * month and day, and passing them to JDF; the time of day is dropped.
	 */
	public String convertToIranianDate(Date date){
		
	    final DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

		// Splitting on "/" gives three parts: month, day, and the year with the time still
		// attached after a space.
		final String answerDate[] = df.format(date).split("/");
	    
	    // Splitting the third part on the space leaves the year alone in the first slot.
	    final String splitAnswerDate[] = answerDate[2].split(" ");
	    
	    final String day = answerDate[1];
	    final String month = answerDate[0];
	    final String year = splitAnswerDate[0];

	    final int day2 = Integer.parseInt(day);
	    final int month2 = Integer.parseInt(month);
	    final int year2 = Integer.parseInt(year);

	    JDF jdf = new JDF();	
	    // JDF takes the Gregorian year, month and day in that order and returns the Iranian date
	    // as a string.
	    jdf.setGregorianDate(year2, month2, day2);
	    
	    return jdf.getIranianDate();
	}

	
}
