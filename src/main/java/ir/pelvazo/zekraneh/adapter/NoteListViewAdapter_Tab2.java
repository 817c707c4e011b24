/*
 * Binds each note in the supplied list to a list-view row, reusing inflated rows through a
 * ViewHolder kept in the row's tag. getView fills a short preview, the full text, a converted date
 * and an optional selected-phrase line. It also wires share and edit buttons that look the note up
 * by the captured position. The edit button publishes the tapped note through the static
 * currentObject before opening the edit dialog, and every bound row is collapsed to a hidden
 * toolbar and appended to listItemView.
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
import ir.pelvazo.zekraneh.dialogWindow.EditNoteDialogWin;
import ir.pelvazo.zekraneh.listViewObject.NoteListViewObject_Tab2;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NoteListViewAdapter_Tab2 extends ArrayAdapter<NoteListViewObject_Tab2>{
    Context context; 
    private ArrayList<NoteListViewObject_Tab2> objects;
    /**
     * Set by the edit button just before the dialog opens, so it holds the last note whose edit
     * was started; being static, it is shared by every instance of this adapter.
     */
    public static NoteListViewObject_Tab2 currentObject;

    /**
     * Gets the returned row on every getView call, including rows handed back for reuse, so the
     * same view can appear in it more than once.
     */
    public ArrayList<View> listItemView;

    public NoteListViewAdapter_Tab2(Context context, int textViewResourceId,
            ArrayList<NoteListViewObject_Tab2> objects) {
        // Only the resource id reaches the superclass; the notes live in objects and are served by
        // the getCount, getItem and getItemId overrides below.
        super(context, textViewResourceId);
        this.objects = objects;
        this.context = context;
        this.listItemView = new ArrayList<View>();
    }






    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public NoteListViewObject_Tab2 getItem(int position)
    {return objects.get(position); }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A null convertView means no recycled row is available: inflate one and cache its child
        // views in a ViewHolder stored as the tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.note_listview_item_tab2, null);
            holder.noteTextView = (TextView)convertView.findViewById(R.id.noteListViewText_tab2);
            holder.noteDate = (TextView)convertView.findViewById(R.id.noteDateListView_tab2);
            holder.textexpanded = (TextView)convertView.findViewById(R.id.noteTextViewExpanded_tab2);
            holder.selectedTextTextView = (TextView)convertView.findViewById(R.id.noteSelectedItemListView_tab2);
            holder.editButton = (ImageButton) convertView.findViewById(R.id.noteEditButton);
            holder.shareButton = (ImageButton) convertView.findViewById(R.id.noteShareButton);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        // Listeners are replaced on every bind because a recycled row keeps its buttons; the final
        // position captured here makes each tap act on the note the row now shows.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "ذکرانه");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, objects.get(position).getNote());
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String currentNote = objects.get(position).getNote();
                currentObject = objects.get(position);
                EditNoteDialogWin editDialogWin = new EditNoteDialogWin(context, currentNote,position,objects.get(position).getNoteId());
                editDialogWin.setCanceledOnTouchOutside(true);
                editDialogWin.show();
            }
        });

        if (objects.get(position).isTextSelected())
        {
            // Splits on single spaces: with more than three words the line shows the first three
            // plus an ellipsis after the fixed label, e.g. "a b c d" becomes "a b c ...";
            // otherwise the whole selected text is shown.
            String[] selectedNote_parts = objects.get(position).getSelectedText().split(" ");

            String selectedNote = "" ;
            if (selectedNote_parts.length > 3) {
                for (int i = 0; i < 3; i++) {
                    selectedNote += selectedNote_parts[i]  + " ";
                    }
                selectedNote += "...";
                holder.selectedTextTextView.setText("عبارت : "+selectedNote);
            }
            else {
                holder.selectedTextTextView.setText("عبارت : "+objects.get(position).getSelectedText());
            }
        }
        else
        {
            // Cleared so a reused row does not keep the phrase of a previous note.
            holder.selectedTextTextView.setText("");
        }
        holder.textexpanded.setText(objects.get(position).getNote());

        // The date is formatted and split back into numbers: "03/21/2015 10:05:00" splits on '/'
        // into "03", "21" and "2015 10:05:00", and the last part split on a space gives "2015".
        // Month 3, day 21 and year 2015 go to setGregorianDate, and the string from getIranianDate
        // is shown.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Date date = objects.get(position).getNoteDate();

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
        holder.noteDate.setText(iranianDate);

        // note holds the first four words, each followed by a space, only when the text has more
        // than four space-separated words; otherwise it stays empty and is not shown.
        String[] note_parts = objects.get(position).getNote().split(" "); 
        String note = "" ;
        if (note_parts.length > 4) {
            for (int i = 0; i < 4; i++) {
                note += note_parts[i]  + " ";
            }
        }

        String newline = System.getProperty("line.separator");
        int index ;
        boolean hasNewline = objects.get(position).getNote().contains(newline);
        String subString = "" ; 
        String[] newLineParts = null;
        if (hasNewline) {
            index = objects.get(position).getNote().indexOf(newline);
            subString = objects.get(position).getNote().substring(0, index);

            newLineParts = subString.split(" ");

        }


        // With a line break, a first line of fewer than four words is shown plus " ..."; otherwise
        // more than four words shows the four-word prefix, and anything else shows the whole text.
        // Words split on spaces only, so "a b c d\ne" counts four words and is shown whole.
        if (hasNewline) {
            if (newLineParts.length < 4 )
            {
                holder.noteTextView.setText(subString+" ...");
            }
            else
            {
                if (note_parts.length > 4)   // if there exists more than one line and desired_text contains of more than 4 words
                {
                    holder.noteTextView.setText(note+" ...");
                }
                else
                {
                    holder.noteTextView.setText(objects.get(position).getNote());
                }
            }
        }
        else  // no newline in desired_text
        {
            if (note_parts.length > 4)   // if desired_text contains of more than 4 words
            {holder.noteTextView.setText(note+" ...");}
            else
            {holder.noteTextView.setText(objects.get(position).getNote());}

        }

        // Each bind hides the toolbar and sets a negative bottom margin, so a row whose toolbar
        // was opened is collapsed again when reused.
        View toolbar = convertView.findViewById(R.id.noteToolbar_tab2);
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        parms.bottomMargin = -50;
        toolbar.setVisibility(View.GONE);
        listItemView.add(convertView);
        return convertView;
    }

    private class ViewHolder {
        TextView noteTextView;
        TextView textexpanded;
        TextView noteDate;
        TextView selectedTextTextView;
        ImageButton editButton;
        ImageButton shareButton;
    }


}
