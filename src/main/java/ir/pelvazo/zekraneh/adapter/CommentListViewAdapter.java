/*
 * Binds CommentListViewObject rows to comment_listview_item views, reusing inflated views through
 * a ViewHolder kept in each view's tag. Each bind sets the bookmark icon, author, like count, a
 * date passed through JDF and a shortened text preview, then hides the row toolbar. Three buttons
 * act on the bound position. Reply checks the stored nickname and login in the local greenDao
 * database, then logs in over PostService1 before opening the answer dialog. Like posts the
 * toggled state over PostService and, on success, writes it to the row and the Comment table and
 * redraws. Share sends the text to a chooser.
 */
package ir.pelvazo.zekraneh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.dialogWindow.AnswerCommentDialogWindow;
import ir.pelvazo.zekraneh.dialogWindow.CreateNickNameDialogWindow;
import ir.pelvazo.zekraneh.dialogWindow.LoginDialogWindow;
import ir.pelvazo.zekraneh.greenDao.Comment;
import ir.pelvazo.zekraneh.greenDao.CommentDao;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.Login;
import ir.pelvazo.zekraneh.greenDao.LoginDao;
import ir.pelvazo.zekraneh.greenDao.UserNickName;
import ir.pelvazo.zekraneh.greenDao.UserNickNameDao;
import ir.pelvazo.zekraneh.jsonClasses.CommentUpdate;
import ir.pelvazo.zekraneh.jsonClasses.LoginUser;
import ir.pelvazo.zekraneh.listViewObject.CommentListViewObject;
import ir.pelvazo.zekraneh.main.DBHandling;
import ir.pelvazo.zekraneh.main.General;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;
import ir.pelvazo.zekraneh.services.PostService;
import ir.pelvazo.zekraneh.services.PostService1;
import ir.pelvazo.zekraneh.services.ServiceCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListViewAdapter extends ArrayAdapter<CommentListViewObject> {
	/**
	 * Backing rows; getCount and getItem read this list instead of ArrayAdapter's own storage.
	 */
	private ArrayList<CommentListViewObject> objects;
	Context context;
	/**
	 * These fields are shared by every row. The like handler writes likeNumber and isFavorite, and
	 * its network callback reads the copies taken at its own click.
	 */
	ViewHolder holder;
	int likeNumber;
	String like_number_str;
	boolean isFavorite; 
	

	public CommentListViewAdapter(Context context, int textViewResourceId,
			ArrayList<CommentListViewObject> objects) {
		// The list is not passed to super, so ArrayAdapter's internal list stays empty and the
		// overrides below are what supply the data.
		super(context, textViewResourceId);
		this.objects = objects;
		this.context = context;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public CommentListViewObject getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		 // holder is a field shared across calls; it is cleared here and assigned on both branches
		 // below before any use.
		 holder = null;
		
		// Inflates and caches child views only when the ListView offers no recycled view;
		// otherwise the ViewHolder stored in the tag is reused.
		if (convertView == null) {

			holder = new ViewHolder();

			// context must be an Activity or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.comment_listview_item, null);

			holder.authorName = (TextView) convertView.findViewById(R.id.comment_author_name);
			holder.commentDate = (TextView) convertView.findViewById(R.id.comment_date);
			holder.commentLikeNumber = (TextView) convertView.findViewById(R.id.comment_like_number);
			holder.commentText = (TextView) convertView.findViewById(R.id.comment_content_view);
			
			holder.likeCommentButton = (ImageButton) convertView.findViewById(R.id.commentLikeButton);
			holder.shareCommentButton = (ImageButton) convertView.findViewById(R.id.commentShareButton);
			
			holder.textexpanded = (TextView) convertView.findViewById(R.id.commentTab1TextViewExpanded);
			holder.answerComment = (TextView) convertView.findViewById(R.id.answerCommentTab1TextViewExpanded);
			holder.createAnswerCommentButton = (ImageButton) convertView.findViewById(R.id.createAnswerCommentButton);
			
			holder.toolbar1 = convertView.findViewById(R.id.commentTab1toolbar);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Index 1 is the filled bookmark shown for favorites and index 0 is the empty one.
		int bookmark_images[] = {R.drawable.bookmark_off_cmnt, R.drawable.bookmark_on_cmnt};
		if(objects.get(position).isFavorite()){
			holder.likeCommentButton.setBackgroundResource(bookmark_images[1]);
		}
		else{
			holder.likeCommentButton.setBackgroundResource(bookmark_images[0]);
		}
		
		holder.createAnswerCommentButton.setBackgroundResource(R.drawable.reply);
		// Set on every bind so a recycled view does not keep the previous row's answer text.
		holder.answerComment.setText(objects.get(position).getAnswerCommentText());
		
		// Listeners are replaced on every bind, so a recycled view always acts on the position it
		// currently shows.
		holder.createAnswerCommentButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
				SQLiteDatabase db = helper.getWritableDatabase();
				DaoMaster daoMaster = new DaoMaster(db);
				DaoSession daoSession = daoMaster.newSession();
				UserNickNameDao userNickNameDao = daoSession.getUserNickNameDao();
				// Only row id 1 is read; with no nickname stored, the user is sent to the nickname
				// dialog with mode 4 and this row.
				UserNickName userNickName = userNickNameDao.load((long) 1);
				db.close();
				helper.close();
				if(userNickName == null){
				
					final CreateNickNameDialogWindow nickNameDialogWin = new CreateNickNameDialogWindow((Activity) context, 4, objects.get(position));
					nickNameDialogWin.setCanceledOnTouchOutside(true);
					nickNameDialogWin.show();
				
				}
				else {
					
					Gson gson = new Gson();
					
					DaoMaster.DevOpenHelper helper1 = new DaoMaster.DevOpenHelper(context, "DB", null);
					SQLiteDatabase db1 = helper1.getWritableDatabase();
					DaoMaster daoMaster1 = new DaoMaster(db1);
					DaoSession daoSession1 = daoMaster1.newSession();
					LoginDao loginDao = daoSession1.getLoginDao();
					// Credentials also live at id 1; without them the login dialog is opened with
					// this row passed along.
					Login login = loginDao.load((long) 1);
					db1.close();
					helper1.close();
					
					if(login!=null){
						
						LoginUser loginUser = new LoginUser(login.getUserName(), login.getPassword());
						JSONObject object = new JSONObject();
						try{
							String jsonObjecetString = gson.toJson(loginUser);
							// The Gson string of LoginUser is sent as one nested string under an
							// empty key, not as separate JSON fields.
							object.put("", jsonObjecetString);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						String url1 = context.getResources()
								.getString(R.string.url)
								+ "login";
						
						new PostService1(context, url1, object,
								new ServiceCallback() {
	
									@Override
									public void onTaskComplete(String response) {
										// Any reply other than "0" or empty is taken as a session
										// id, kept in General.sessionId, and the answer dialog
										// opens for this comment and its aye id.
										if (!response.equals("0") && !response.equals("")) {
											
											General.sessionId = response;
											
											final AnswerCommentDialogWindow commentWin = new AnswerCommentDialogWindow((Activity) context, objects.get(position).getCommentId(), objects.get(position).getAyeId());

											commentWin.setCanceledOnTouchOutside(true);
											commentWin.show();
											
										
										} else {
											
											// Both "0" and an empty reply open the login dialog;
											// they differ only in the boolean passed as its second
											// argument.
											if(response.equals("0")){
												
												final LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, true, null, null, false, false, null, false);
												loginDialogWin.setCanceledOnTouchOutside(true);
												loginDialogWin.show();
											}
											else{
												final LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, false, null, null, false, false, null, false);
												loginDialogWin.setCanceledOnTouchOutside(true);
												loginDialogWin.show();
											}
										}
									}
	
								}).execute();
					}
					else{
						final LoginDialogWindow loginDialogWin = new LoginDialogWindow(context, false, null, null, false, true, objects.get(position), false);
						loginDialogWin.setCanceledOnTouchOutside(true);
						loginDialogWin.show();
					}
				}
			}
		});
		
		
		holder.shareCommentButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				// Shares the full comment text, not the shortened preview, as plain text with a
				// fixed subject.
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		        sharingIntent.setType("text/plain");
		        String shareSubTxt = "ذکرانه";
		        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubTxt);
		        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, objects.get(position).getCommentText());
		        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
				
			}
		});

		
		holder.likeCommentButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					
					
					// Toggles from the row's current state: a favorite with 5 likes becomes 4 and
					// not favorite, and a non-favorite with 5 becomes 6 and favorite.
					likeNumber = objects.get(position).getCommentLikeNumber();
					// Snapshot of the row taken before the toggle; the callback updates this copy
					// and writes it to the Comment table.
					final Comment comment1 = new Comment(objects.get(position).getCommentId(), objects.get(position).getAuthorName(), objects.get(position).getCommentDate(), objects.get(position).getCommentLikeNumber(), objects.get(position).getCommentText(), objects.get(position).isFavorite(), objects.get(position).getAyeId());
					
					if(objects.get(position).isFavorite()){
						likeNumber--;
						isFavorite = false;
					}
					else{
						likeNumber++;
						isFavorite = true;
					}
					
					like_number_str = Integer.toString(likeNumber);
					
					Gson gson = new Gson();
					// The request carries the new favorite flag together with the row's like count
					// from before the click.
					CommentUpdate updateComment = new CommentUpdate(objects.get(position).getCommentId(), isFavorite, objects.get(position).getCommentLikeNumber());
					JSONObject object = new JSONObject();
					try{
						String jsonObjecetString = gson.toJson(updateComment);
						object.put("", jsonObjecetString);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					String url5 = context.getResources()
							.getString(R.string.url)
							+ "updateComment";

					// Final copies pin the values computed at this click, since another row's
					// click can overwrite the shared fields before this response arrives.
					final int clickLikeNumber = likeNumber;
					final boolean clickIsFavorite = isFavorite;
					new PostService(context, url5, object, new ServiceCallback() {

								@Override
								public void onTaskComplete(String response) {
									// Only "1" applies the change to the row, the stored Comment
									// and the list; other non-empty replies change nothing, and an
									// empty reply shows an error toast.
									if(!response.equals("")){
										if(response.equals("1")){
											
											comment1.setIsFavorite(clickIsFavorite);
											comment1.setLikeNumber(clickLikeNumber);
											
											objects.get(position).setCommentLikeNumber(clickLikeNumber);
											objects.get(position).setFavorite(clickIsFavorite);
											
											DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
											SQLiteDatabase db = helper.getWritableDatabase();
											DaoMaster daoMaster = new DaoMaster(db);
											DaoSession daoSession = daoMaster.newSession();
											CommentDao commentDao = daoSession.getCommentDao();
											commentDao.update(comment1);
											db.close();
											helper.close();
											 
											DBHandling dbhandling = new DBHandling();
											dbhandling.fillCommentList(this, context);
											// Makes the list rebind so the bookmark icon and count
											// show the updated row object.
											notifyDataSetChanged();
										}
									}
									else{
										Toast toast = Toast.makeText(context, context.getResources().getString(R.string.update_siagh_error), Toast.LENGTH_SHORT);
										TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
										v.setTextColor(Color.WHITE);
										v.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
										// The toast text uses a font loaded from the app assets;
										// createFromAsset throws if that asset is absent.
										Typeface option=Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
										v.setTypeface(option);
										toast.show();
									}
								}

							}).execute();
			}
		});
		
		holder.authorName.setText(objects.get(position).getAuthorName());
		
		String likeNumberText = Integer.toString(objects.get(position).getCommentLikeNumber());
		holder.commentLikeNumber.setText(likeNumberText);
		holder.textexpanded.setText(objects.get(position).getCommentText());

		// The date is formatted, then split into numbers: for 03/21/2015 10:30:00, splitting on
		// "/" gives "03", "21" and "2015 10:30:00", and splitting the last part on a space yields
		// year 2015, so month 3 and day 21.
		DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		Date date = objects.get(position).getCommentDate();
		String reportDate = df.format(date);

		String parts[] = reportDate.split("/");
		String part1 = parts[0];
		String part2 = parts[1];
		String part3 = parts[2];

		String part4[] = part3.split(" ");

		int day = Integer.parseInt(part2);
		int month = Integer.parseInt(part1);
		int year = Integer.parseInt(part4[0]);

		
		// JDF receives the Gregorian year, month and day, and the string returned by
		// getIranianDate is what the row shows.
		JDF jdf = new JDF();

        jdf.setGregorianDate(year, month, day);
        
		String iranianDate = jdf.getIranianDate();
		
		holder.commentDate.setText(iranianDate);
		
		// Preview rule: with more than four space-separated words, the first four are kept, each
		// prefixed by a space, plus " ..."; so "a b c d e" shows " a b c d ...". Shorter text is
		// shown whole.
		String note_parts[] = objects.get(position).getCommentText().split(" ");
		
		String newline = System.getProperty("line.separator");
		
		boolean hasNewline = objects.get(position).getCommentText().contains(newline);
		
		String subString = "";
		String newLineParts[] = null;
		
		
		// With a line break, the first line is checked on its own; if it has fewer than four words
		// it is shown alone with " ..." appended, even when the whole text is short.
		if(hasNewline){
			
			int index = objects.get(position).getCommentText().indexOf(newline);
			subString = objects.get(position).getCommentText().substring(0, index);
			newLineParts = subString.split(" ");
			
		}
			
		String note = "";
		if(note_parts.length>4){
			for(int i=0;i<4;i++){
				note += " " + note_parts[i];
			}
		}
			
		if(hasNewline){
			if(newLineParts.length<4){
					holder.commentText.setText(subString + " ...");
			}
			else{
				if(note_parts.length>4)
					holder.commentText.setText(note + " ...");
				else{
					holder.commentText.setText(objects.get(position).getCommentText());
				}
			}
		}
		else{
			if(note_parts.length>4)
				holder.commentText.setText(note + " ...");
			else{
				holder.commentText.setText(objects.get(position).getCommentText());
			}
		}
			
		// The toolbar is looked up again here instead of through holder.toolbar1; its parent must
		// be a LinearLayout for the cast, and it is hidden with a -50 bottom margin on every bind.
		View toolbar = convertView.findViewById(R.id.commentTab1toolbar);
		((LinearLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin = -50;

		toolbar.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Child views of one row, kept in the row view's tag so findViewById runs only when the row is
	 * inflated.
	 */
	private class ViewHolder {

		TextView authorName;
		TextView commentDate;
		TextView commentLikeNumber;
		TextView commentText;
		
		TextView answerComment;
		TextView textexpanded;
		ImageButton likeCommentButton;
		ImageButton shareCommentButton;
		ImageButton createAnswerCommentButton;
		
		View toolbar1;
		
	}
}
