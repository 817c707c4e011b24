/*
 * Builds the comments tab for the siagh selected in MainActivity. It filters the shared DBHandling
 * comment and answer lists down to that siagh, joins each comment's answers into one text block,
 * and gives the rows to CommentListViewAdapter. Tapping a row runs an expand animation on that
 * row's toolbar and answer text. The create button reads the nickname and the login stored at id 1
 * in the "DB" database and logs in through PostService. It opens the comment dialog only when the
 * server answers with a session id. The list view, adapter, row list and context are static, so
 * each new view replaces the values they hold.
 */
package ir.pelvazo.zekraneh.firstFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import ir.pelvazo.zekraneh.greenDao.AnswerComment;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.LoginDao;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.listViewObject.CommentListViewObject;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.General;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments tab for the siagh at MainActivity.siaghPosition. It builds one row per comment from
 * DBHandling.COMMENT_LIST whose siagh id matches, and folds that comment's answers into the row.
 */
public class TabFragment1 extends Fragment{
	
    /**
     * Static, so it holds the list of the most recently created view; it is reassigned in every
     * onCreateView.
     */
    public static ListView listview ;
    public static CommentListViewAdapter adapter;
    public static Animation fade_in1;
	String comment;
    /**
     * True when the list got the box background because this siagh has at least one comment row,
     * false when it was left transparent.
     */
    public static boolean setbackground;
    //arraylist of items (row on listview)
    static ArrayList<CommentListViewObject> values;
    /**
     * Holds the answers whose siagh id equals the current siagh's id; it is rebuilt on each
     * onCreateView and read only while the rows are built.
     */
    private ArrayList<AnswerComment> currentSiaghAnswerComment;
    public static List<Note> privatecommentlist;

	@SuppressLint("SimpleDateFormat")
	@Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
        View swipeView = inflater.inflate(R.layout.fragment_tab_1, container, false);

        ParseAnalytics.trackEvent("CommentsTab");
        
        // Stored statically because the click listener and the PostService callback below still
        // use c after this method has returned.
        c = getActivity();
        listview = (ListView)swipeView.findViewById(R.id.commentListView_tab1);
        
        final ImageButton create_comment_btn = (ImageButton)swipeView.findViewById(R.id.createCommentButton_tab1);
        
        // A fresh row list for each view, so recreating the tab does not add the rows a second
        // time.
        values = new ArrayList<CommentListViewObject>();
        
        {//fill currentSiaghAnswerComment which contains list of all AnswerComments in this special Siagh
        	currentSiaghAnswerComment = new ArrayList<>();
	        for(int i=0;i < DBHandling.ANSWER_COMMENT_LIST.size();i++) {
	        	// The null check runs first, so answers without a siagh id are skipped instead of
	        	// throwing; MainActivity.siaghPosition must be a valid index into SIAGH_LIST here
	        	// and in the comment loop below.
	        	if(DBHandling.ANSWER_COMMENT_LIST.get(i).getSiaghId() != null && DBHandling.ANSWER_COMMENT_LIST.get(i).getSiaghId().equals(DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getId()))
	        		currentSiaghAnswerComment.add(DBHandling.ANSWER_COMMENT_LIST.get(i));
	        }
        }
        if(DBHandling.COMMENT_LIST.size()!=0)
        	for(int i=0;i < DBHandling.COMMENT_LIST.size();i++) {
	            // Only comments of the current siagh become rows, and the rows keep the order of
	            // COMMENT_LIST.
	            if(DBHandling.COMMENT_LIST.get(i).getSiaghId() == DBHandling.SIAGH_LIST.get(MainActivity.siaghPosition).getId()){
	            	//--answer comments to send and show
	            	long currentCommentId = DBHandling.COMMENT_LIST.get(i).getId();
	    			// Each answer to this comment adds two lines: the author id, a space and the
	    			// Iranian date, then the answer text, each ending in a newline.
	    			String currnetCommentRowAC = new String();
	    			for(int j=0;j<currentSiaghAnswerComment.size();j++)
	    				if(currentSiaghAnswerComment.get(j).getCommentId() == currentCommentId){
	    					currnetCommentRowAC += currentSiaghAnswerComment.get(j).getAuthorId() + " " + convertToIranianDate(currentSiaghAnswerComment.get(j).getAnswerCommentDate()) + "\n" + currentSiaghAnswerComment.get(j).getAnswerCommentText() + "\n";
	    				}
	    			// Drops the newline after the last answer, so "A d\nx\nB d\ny\n" becomes "A
	    			// d\nx\nB d\ny". With no answers the text stays empty, and the click handler
	    			// reads an empty text as no answers.
	    			if(currnetCommentRowAC.length() > 0)
	    				currnetCommentRowAC = currnetCommentRowAC.substring(0,currnetCommentRowAC.length()-1);
	    			
	    			//--create item of arraylist
	    			CommentListViewObject commentListViewObject = new CommentListViewObject(DBHandling.COMMENT_LIST.get(i).getCommentText(), 
	        				DBHandling.COMMENT_LIST.get(i).getAuthorId(), 
	        				DBHandling.COMMENT_LIST.get(i).getCommentDate(), 
	        				DBHandling.COMMENT_LIST.get(i).getLikeNumber(), 
	        				new Button(getActivity()), 
	        				DBHandling.COMMENT_LIST.get(i).getIsFavorite(), 
	        				DBHandling.COMMENT_LIST.get(i).getId(), 
	        				DBHandling.COMMENT_LIST.get(i).getSiaghId(),
	        				currnetCommentRowAC);
	            	values.add(commentListViewObject);
	            }
        	}
        
        if(values.size()!=0){
        	listview.setBackgroundResource(R.drawable.box);
        	setbackground = true;
        }else{
        	listview.setBackgroundColor(Color.TRANSPARENT);
        	setbackground = false;
        }

        adapter= new CommentListViewAdapter(getActivity(),R.layout.comment_listview_item, values);
        
        listview.setAdapter(adapter);
        
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
	            @Override
	            public void onItemClick(AdapterView<?> parent, final View view,
	                int position, long id) {
	            	
	            	
	    	        // Both views are looked up inside the tapped row, so only that row's toolbar
	    	        // and answer text are animated.
	    	        final View toolbar = view.findViewById(R.id.commentTab1toolbar);
	    	        TextView cTextView = (TextView)view.findViewById(R.id.answerCommentTab1TextViewExpanded);

                    boolean txtIsNull = false;
                    String aCText = adapter.getItem(position).getAnswerCommentText();

	    	        // A null or empty answer text sets txtIsNull, which is passed to the animation
	    	        // so it knows this row has no answers to show.
	    	        if(aCText  == null || aCText.equals(""))
                        txtIsNull = true;

	    	        CommentListViewExpandAnimation expandAni = new CommentListViewExpandAnimation(toolbar, 500, cTextView, txtIsNull);

	    	        toolbar.startAnimation(expandAni);
	    	        	    	        
	            }
	                         
        });
        
        //on create comment button
        create_comment_btn.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		       
		    	ParseAnalytics.trackEvent("CommentButtonTab1");
		        
		      //--dadeh nickname--------------------------------------------
		    	DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getActivity(), "DB", null);
				SQLiteDatabase db = helper.getWritableDatabase();
				DaoMaster daoMaster = new DaoMaster(db);
		    	DaoSession daoSession = daoMaster.newSession();
		    	UserNickNameDao userNickNameDao = daoSession.getUserNickNameDao();
		    	UserNickName userNickName = null;
		    	userNickName = userNickNameDao.load(1l);
		    	db.close();helper.close();
				
				// Without a nickname the user is sent to create one first; no login request or
				// comment dialog happens on this click.
				if(userNickName==null){
					CreateNickNameDialogWindow nickNameDialogWin = new CreateNickNameDialogWindow(getActivity(), 2, null);
					nickNameDialogWin.setCanceledOnTouchOutside(true);
					nickNameDialogWin.show();	     
				}else{
				final Gson gson = new Gson();
		    	
				// A second open reads the saved login at id 1, this time through the static
				// context c rather than getActivity().
				DaoMaster.DevOpenHelper helper2 = new DaoMaster.DevOpenHelper(c, "DB", null);
				SQLiteDatabase db2 = helper2.getWritableDatabase();
				DaoMaster daoMaster2 = new DaoMaster(db2);
		    	DaoSession daoSession2 = daoMaster2.newSession();
		    	LoginDao loginDao = daoSession2.getLoginDao();
		    	Login login = null;
				login = loginDao.load(1L);
				db2.close();helper2.close();
			    	
				if(login != null){	
			    	// The stored user name and password are wrapped in LoginUser and turned into a
			    	// JSON string with Gson to form the login request body.
			    	final LoginUser loginUser = new LoginUser(login.getUserName(), login.getPassword());
			    	
		    	//--dadeh sessionID--------------------------------------------
			    JSONObject object = new JSONObject();
			    try {
			    	String jsonObjecetString = gson.toJson(loginUser);
			      	object.put("", jsonObjecetString);
			    }catch (JSONException e1) {
	                    e1.printStackTrace();
	            }
			    // The login endpoint is the base url string resource with "login" appended.
			    String url1 = c.getResources().getString(R.string.url)+"login";
			    
				// The request runs through PostService.execute(), and every dialog after it is
				// opened from this callback with the response string.
				new PostService(c, url1, object,  new ServiceCallback() {
			        
					@Override
					public void onTaskComplete(String response)
			        {  
			        	//--errorHandling with logIn----------------------------------------
			        		if(!response.equals("0") && !response.equals("")/*server returns nothing*/){
				        		// Any response other than "0" or empty is taken as the session id.
				        		// It is stored in General.sessionId before the comment dialog for
				        		// the current siagh opens with the user name.
				        		General.sessionId = response;
				        		
				        		CommentDialogWin commentWin = new CommentDialogWin(loginUser.getUsername() ,c, MainActivity.siaghPosition, false);
				        	commentWin.setCanceledOnTouchOutside(true);
				        	commentWin.show();
				        	}
				        	else if(response.equals("0")){
				        		// A "0" response opens the login dialog with its second argument
				        		// true; the empty-response branch below passes false instead.
				        		LoginDialogWindow loginDialogWin = new LoginDialogWindow(c, true, null, null, false, false, null, false);
				    			loginDialogWin.setCanceledOnTouchOutside(true);
				    			loginDialogWin.show();
				        	}
				        	else{  						//<-- server does not return anything!
				        		LoginDialogWindow loginDialogWin = new LoginDialogWindow(c, false, null, null, false, false, null, false);
				    			loginDialogWin.setCanceledOnTouchOutside(true);
				    			loginDialogWin.show();
				        	}		
					}
					
			    }).execute();
				}
			    else{
			    	// With no saved login, the user gets the same login dialog as for an empty
			    	// server response.
			    	LoginDialogWindow loginDialogWin = new LoginDialogWindow(c, false, null, null, false, false, null, false);
	    			loginDialogWin.setCanceledOnTouchOutside(true);
	    			loginDialogWin.show();
		        }
		       }
		   }
		});
        


        return swipeView;   
    }
	
	/**
	 * Converts a Gregorian date to its Iranian date through JDF. The time of day is dropped. date
	 * must be non-null.
	 */
	public String convertToIranianDate(Date date) {
		// The pattern puts the month first, so splitting on "/" gives month, day and "year time".
		// For "MM/dd/yyyy HH:mm:ss" the parts are "MM", "dd" and "yyyy HH:mm:ss", and the year is
		// cut from the third part at the space.
		DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		
		String[] dateS = (df.format(date)).split("/");
		
		String s1 = dateS[0];
		String s2 = dateS[1];
		String s3 = (dateS[2].split(" "))[0];
		
		// The day comes from the second part and the month from the first, matching the MM/dd
		// order; parseInt accepts leading zeros, so "07" gives 7.
		int day = Integer.parseInt(s2);
		int month = Integer.parseInt(s1);
		int year = Integer.parseInt(s3); 
		
		JDF jdf = new JDF();
		
		jdf.setGregorianDate(year, month, day);
		
		return jdf.getIranianDate();
	}
	
	/**
	 * Shared static activity context, set in onCreateView and used by the login request and the
	 * dialogs opened after that method returns.
	 */
	static Context c;

}
