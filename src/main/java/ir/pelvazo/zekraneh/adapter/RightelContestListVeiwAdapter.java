/*
 * Shows comments in a list view with author, converted date and a short preview, reusing rows
 * through a ViewHolder kept in the row's tag. On each bind the like button, like count and answer
 * view are hidden. The answer button's background is picked from two drawables by isCorrect, and
 * the share button sends the comment text through a chooser. The holder is kept in a field, and no
 * list of row views is collected.
 */
package ir.pelvazo.zekraneh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.listViewObject.CommentListViewObject;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RightelContestListVeiwAdapter extends ArrayAdapter<CommentListViewObject> {

	  Context context; 
    private ArrayList<CommentListViewObject> objects;
    
	public RightelContestListVeiwAdapter(Context context, int textViewResourceId,
				ArrayList<CommentListViewObject> objects) {
		// Only the resource id reaches the superclass; the comments are kept in objects and served
		// by the overrides below.
		super(context, textViewResourceId);
		this.objects = objects;
		this.context = context;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public CommentListViewObject getItem(int position)
	{return objects.get(position); }

	@Override
	public long getItemId(int position) {
		return position;
	}
	private class ViewHolder {
		TextView authorName;
        TextView commentDate;
        TextView commentLikeNumber;
        TextView commentText;
        View     toolbar1;
        ImageButton likeCommentButton;
        ImageButton shareCommentButton;
        ImageButton createAnswerCommentButton;
        TextView textexpanded;
        TextView answerComment;

	}
	 /**
	  * Held as a field but reset and reassigned at the start of each getView, so it refers only to
	  * the row being bound.
	  */
	 ViewHolder holder;
	 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	     holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.comment_listview_item, null);
			holder.authorName = (TextView)convertView.findViewById(R.id.comment_author_name);
            holder.commentDate = (TextView)convertView.findViewById(R.id.comment_date);
            holder.commentLikeNumber = (TextView)convertView.findViewById(R.id.comment_like_number);
            holder.commentText = (TextView)convertView.findViewById(R.id.comment_content_view);
            holder.likeCommentButton =  (ImageButton) convertView.findViewById(R.id.commentLikeButton);
            holder.shareCommentButton = (ImageButton) convertView.findViewById(R.id.commentShareButton);
            holder.textexpanded = (TextView)convertView.findViewById(R.id.commentTab1TextViewExpanded);
            holder.answerComment = (TextView)convertView.findViewById(R.id.answerCommentTab1TextViewExpanded);
            holder.createAnswerCommentButton = (ImageButton) convertView.findViewById(R.id.createAnswerCommentButton);
            holder.toolbar1 =  convertView.findViewById(R.id.commentTab1toolbar);

			convertView.setTag(holder);

		} 
		else
		{
			holder = (ViewHolder)convertView.getTag();

		}
		// Index 0 is used when isCorrect is true and index 1 otherwise; setting it on each bind
		// keeps a reused row from showing the previous comment's state.
		int[] bookmarkImages = new int[]{R.drawable.tick,R.drawable.no};
		if (objects.get(position).isCorrect())
		{
			holder.createAnswerCommentButton.setBackgroundResource(bookmarkImages[0]);
		}
		else
		{
			holder.createAnswerCommentButton.setBackgroundResource(bookmarkImages[1]);
		}
		holder.answerComment.setVisibility(View.GONE);

		// Replaced on each bind; the captured position makes the chooser share the text of the
		// comment now shown in this row.
		holder.shareCommentButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "ذکرانه");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, objects.get(position).getCommentText());
				context.startActivity(Intent.createChooser(sharingIntent, "Share via"));



			}
		});
		// The like button and count are hidden on every bind, so these layout controls do not
		// appear for any comment.
		holder.likeCommentButton.setVisibility(View.GONE);
        holder.authorName.setText(objects.get(position).getAuthorName());
        holder.commentLikeNumber.setVisibility(View.GONE);
        holder.textexpanded.setText(objects.get(position).getCommentText());

        // Formats the date and splits it back: "07/04/2017 15:30:00" gives month 7, day 4 and year
        // 2017 for setGregorianDate, whose Iranian-date string is shown.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Date date = objects.get(position).getCommentDate();

        String reportDate = df.format(date);
        String[] parts = reportDate.split("/");
        String part1 = parts[0];
        String part2 = parts[1];
        String part3 = parts[2];

        String[] part_3 = part3.split(" ");
        String part_4 = part_3[0];
        int day = Integer.parseInt(part2);
        int month = Integer.parseInt(part1);
        int year = Integer.parseInt(part_4);

        JDF jdf = new JDF();
        jdf.setGregorianDate(year, month, day);
        String iranianDate = jdf.getIranianDate();
        holder.commentDate.setText(iranianDate);

        
        String[] note_parts = objects.get(position).getCommentText().split(" ");

        
        String newline = System.getProperty("line.separator");
        int index ;
        boolean hasNewline = objects.get(position).getCommentText().contains(newline);
        String subString = "" ; 
        String[] newLineParts = null;
        if (hasNewline) {
        	index = objects.get(position).getCommentText().indexOf(newline);
        	subString = objects.get(position).getCommentText().substring(0, index);
        	newLineParts = subString.split(" ");
  
        }
	    String note = "" ;
	        // Here each of the first four words is preceded by a space, so "a b c d e" gives " a b
	        // c d" and the preview reads " a b c d ..." with a leading space.
	        if (note_parts.length > 4) {
	           for (int i = 0; i < 4; i++) {
	               note += " " + note_parts[i] ;
	                        }
	        }
        // A line break with fewer than four words before it shows that first line plus " ...";
        // otherwise more than four space-separated words shows the prefix, and anything else shows
        // the whole comment.
        if (hasNewline) {
        	if (newLineParts.length < 4 )
        	{
        		holder.commentText.setText(subString+" ...");
        	}
        	else
        	{
        		if (note_parts.length > 4)   // if there exists more than one line and desired_text contains of more than 4 words
        			{holder.commentText.setText(note+" ...");}
    			else
    				{holder.commentText.setText(objects.get(position).getCommentText());}
        	}
        }
        else  // no newline in desired_text
        {
		    if (note_parts.length > 4)   // if desired_text contains of more than 4 words
			    {holder.commentText.setText(note+" ...");}
		    else
			    {holder.commentText.setText(objects.get(position).getCommentText());}

        }

		// Every bind collapses the toolbar with a negative bottom margin, resetting reused rows.
		View toolbar = convertView.findViewById(R.id.commentTab1toolbar);
		LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
		parms.bottomMargin = -50;
		toolbar.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * Only forwards to the superclass and adds no behavior.
	 */
	@Override
	public void notifyDataSetChanged() {
	    super.notifyDataSetChanged();
	}

}
