/*
 * Shows notes from a caller-supplied list in rows inflated from note_listview_item_tab2. Each row
 * has a preview, a hidden full text, an optional excerpt of the selected text and a date converted
 * by JDF to an Iranian string. The share button sends the note text through an ACTION_SEND
 * chooser. The edit button records the item in the static currentObject_secondTab2 and opens
 * EditNoteDialogWinSecondTab2 with the note text, position and note id. Bound row Views are
 * collected in listItemView, and count and item lookups read the held list because ArrayAdapter is
 * given none.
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
import ir.pelvazo.zekraneh.dialogWindow.EditNoteDialogWinSecondTab2;
import ir.pelvazo.zekraneh.listViewObject.NoteListViewObject_Tab2;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NoteListViewAdapter_SecondTab2 extends ArrayAdapter<NoteListViewObject_Tab2> {

    private ArrayList<NoteListViewObject_Tab2> objects;
    Context context;
    public ArrayList<View> listItemView;
    /**
     * Static, so it is shared by all instances and stays set after the dialog closes. It holds
     * whichever item's edit button was clicked last, and is null before the first click.
     */
    public static NoteListViewObject_Tab2 currentObject_secondTab2;

    /**
     * context must be an Activity, since getView casts it for its LayoutInflater and also starts
     * the share chooser from it.
     */
    public NoteListViewAdapter_SecondTab2(Context context, int textViewResourceId, ArrayList<NoteListViewObject_Tab2> objects) {
        super(context, textViewResourceId);
        this.objects = objects;
        this.context = context;
        listItemView = new ArrayList<View>();
    }


    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public NoteListViewObject_Tab2 getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable across removals.
        return position;
    }

    private class ViewHolder {
        TextView noteTextView;
        TextView noteDate;
        TextView textexpanded;
        TextView selectedTextTextView;
        ImageButton shareButton;
        ImageButton editButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.note_listview_item_tab2, null);
            holder.noteTextView = (TextView) convertView.findViewById(R.id.noteListViewText_tab2);
            holder.noteDate = (TextView) convertView.findViewById(R.id.noteDateListView_tab2);
            holder.textexpanded = (TextView) convertView.findViewById(R.id.noteTextViewExpanded_tab2);
            holder.selectedTextTextView = (TextView) convertView.findViewById(R.id.noteSelectedItemListView_tab2);
            holder.editButton = (ImageButton) convertView.findViewById(R.id.noteEditButton);
            holder.shareButton = (ImageButton) convertView.findViewById(R.id.noteShareButton);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Setting the listener for share button in this listview
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note goes out as plain text under a fixed subject. createChooser asks the
                // user to pick the receiving app on each share.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "\u00d0\u02dc\u00d1\u00c7\u00e4\u00e5";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, objects.get(position).getNote());
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        // Setting the listener for edit button
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the share listener, this one is replaced on each bind and uses this call's
                // position. The static field is set before show(), so it already holds this item
                // while the dialog is open.
                String current_note = objects.get(position).getNote();
                currentObject_secondTab2 = objects.get(position);

                EditNoteDialogWinSecondTab2 editDialogWin = new EditNoteDialogWinSecondTab2(context, current_note, position, objects.get(position).getNoteId());
                editDialogWin.setCanceledOnTouchOutside(true);
                editDialogWin.show();
            }
        });

        // The selected-text line is cleared when no text is selected, since a recycled row could
        // otherwise keep the previous item's excerpt. With more than three parts, the excerpt is
        // the first three words, each followed by a space, then "...", so "one two three four"
        // gives "one two three ...".
        if (objects.get(position).isTextSelected()) {
            String selectedNote_parts[] = objects.get(position).getSelectedText().split(" ");
            String selectedNote = "";
            if (selectedNote_parts.length > 3) {
                for (int i = 0; i < 3; i++) {
                    selectedNote += selectedNote_parts[i] + " ";
                }
                selectedNote += "...";
                holder.selectedTextTextView.setText("عبارت : " + selectedNote);
            } else {
                holder.selectedTextTextView.setText("عبارت : " + objects.get(position).getSelectedText());
            }


        } else {
            holder.selectedTextTextView.setText("");
        }

        holder.textexpanded.setText(objects.get(position).getNote());
        // Getting the date and showing it in the list view item as a Persian date

        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = objects.get(position).getNoteDate();
        String reportDate = df.format(date);
        // The MM/dd/yyyy HH:mm:ss form splits on the slash into month, day, and year-with-time.
        // The second split on the space leaves only the year. A null note date makes format fail.
        String reportArray[] = reportDate.split("/");

        String month_str = reportArray[0];
        String day_str = reportArray[1];
        String year_str = reportArray[2];
        String year_str_array[] = year_str.split(" ");
        year_str = year_str_array[0];
        int day = Integer.parseInt(day_str);
        int month = Integer.parseInt(month_str);
        int year = Integer.parseInt(year_str);
        JDF jdf = new JDF();
        jdf.setGregorianDate(year, month, day);
        String date_str = jdf.getIranianDate();

        holder.noteDate.setText(date_str);

        // A text with a line separator whose first line has fewer than four space-split parts
        // shows that line plus " ...". Otherwise, more than four parts overall show the first four
        // words plus " ...", leaving two spaces before the dots, as in "a b c d  ...". Otherwise
        // the whole note is shown.
        String note_parts[] = objects.get(position).getNote().split(" ");
        String note = "";
        if (note_parts.length > 4) {
            for (int i = 0; i < 4; i++) {
                note += note_parts[i] + " ";
            }
        }

        String line_break = System.getProperty("line.separator");
        boolean contains_new_line = objects.get(position).getNote().contains(line_break);
        String firstLine = "";
        String lineParts[] = null;
        if (contains_new_line) {
            int index = objects.get(position).getNote().indexOf(line_break);
            firstLine = objects.get(position).getNote().substring(0, index);
            lineParts = firstLine.split(" ");
        }

        // lineParts is only non-null when contains_new_line is true, which this check keeps in
        // step.
        if (contains_new_line) {
            if (lineParts.length < 4) {
                holder.noteTextView.setText(firstLine + " ...");
            } else if (note_parts.length > 4) {
                holder.noteTextView.setText(note + " ...");
            } else {
                holder.noteTextView.setText(objects.get(position).getNote());
            }
        } else if (note_parts.length > 4) {
            holder.noteTextView.setText(note + " ...");
        } else {
            holder.noteTextView.setText(objects.get(position).getNote());
        }

        // Hidden on every bind so a recycled row starts collapsed. The cast needs the toolbar's
        // parent to be a LinearLayout.
        View toolbar = convertView.findViewById(R.id.noteToolbar_tab2);
        ((LinearLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin
                = -50;
        toolbar.setVisibility(View.GONE);

        // Appended on every call, so a recycled View can be stored more than once and the list
        // keeps growing while rows are rebound.
        listItemView.add(convertView);
        return convertView;
    }
}
