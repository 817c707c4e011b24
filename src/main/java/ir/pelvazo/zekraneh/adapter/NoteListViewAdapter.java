/*
 * Shows note entries from a caller-supplied list in rows inflated from note_listview_item. Each
 * row gets labels, a Persian-calendar date from JDF, a hidden expanded text and a short preview. A
 * row's delete button removes the note by id from the greenDao database named DB, then removes the
 * same position from NotesActivity.notes and refreshes the list. Every bound row View is appended
 * to the public listItemView list. ArrayAdapter is given no list, so count and item lookups go to
 * the held list.
 */
package ir.pelvazo.zekraneh.adapter;

import android.app.Activity;
import android.content.Context;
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

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.DaoSession;
import ir.pelvazo.zekraneh.greenDao.NoteDao;
import ir.pelvazo.zekraneh.listViewObject.NoteListViewObject;
import ir.pelvazo.zekraneh.main.NotesActivity;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// this adapter is for the Notes in notes activity
public class NoteListViewAdapter extends ArrayAdapter<NoteListViewObject> {

    private ArrayList<NoteListViewObject> objects;
    Context context;
    /**
     * Grows by one on every getView call. A recycled View is added again each time it is rebound,
     * so the list can hold the same View several times.
     */
    public ArrayList<View> listItemView;

    /**
     * context must be an Activity, since getView casts it for its LayoutInflater. The list passed
     * here is kept by reference.
     */
    public NoteListViewAdapter(Context context, int textViewResourceId, ArrayList<NoteListViewObject> objects) {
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
    public NoteListViewObject getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes for later items once one is deleted.
        return position;
    }

    private class ViewHolder {
        TextView soora_name;
        TextView aye_number;
        TextView aye_date;
        TextView contentView;
        TextView is_quran_note;
        TextView textexpanded;
        ImageButton noteDeleteButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.note_listview_item, null);
            holder.soora_name = (TextView) convertView.findViewById(R.id.note_soora_name);
            holder.aye_number = (TextView) convertView.findViewById(R.id.note_aye_number);
            holder.aye_date = (TextView) convertView.findViewById(R.id.note_aye_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.note_content_view);
            holder.is_quran_note = (TextView) convertView.findViewById(R.id.is_quran_note);
            holder.textexpanded = (TextView) convertView.findViewById(R.id.noteActivityTextViewExpanded);
            holder.noteDeleteButton = (ImageButton) convertView.findViewById(R.id.note_delete_imageButton);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind so it captures this call's position. A recycled
        // row therefore never acts on the item it showed before.
        holder.noteDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens its own helper and database and closes both after the delete,
                // so no connection is held between clicks.
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoMaster daoMaster = new DaoMaster(db);
                DaoSession daoSession = daoMaster.newSession();

                NoteDao noteDao = daoSession.getNoteDao();
                // Deletes by the note's stored id, not its position, so the database row removed
                // is the one this item holds.
                noteDao.deleteByKey(objects.get(position).getNoteId());

                db.close();
                helper.close();

                // Removes from NotesActivity.notes, the list this adapter shows.
                NotesActivity.notes.remove(position);
                // Rebinding all rows gives the remaining listeners positions that match the
                // shifted items.
                notifyDataSetChanged();

                Toast toast = Toast.makeText(context, context.getResources().getString(R.string.deleted_note_message), Toast.LENGTH_SHORT);
                // The toast's default message view is restyled in place with white, centered text
                // in a font loaded from the app's assets.
                TextView toastMessageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                toastMessageTextView.setTextColor(Color.WHITE);
                toastMessageTextView.setGravity(Gravity.CENTER);
                Typeface option = Typeface.createFromAsset(context.getAssets(), "DroidNaskhRegularSystemUI.ttf");
                toastMessageTextView.setTypeface(option);
                toast.show();
            }
        });

        holder.soora_name.setText("سوره : " + objects.get(position).getSoora_name());
        holder.aye_number.setText("آیات شماره : " + objects.get(position).getAye_number());
        holder.textexpanded.setText(objects.get(position).getAye_text());
        holder.is_quran_note.setText(objects.get(position).getIs_quran_note());
        // Getting the date and showing it in the list view item as a Persian date
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = objects.get(position).getAye_date();
        String reportDate = df.format(date);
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
        holder.aye_date.setText(date_str);
        // The preview is chosen in this order. If the text has a line separator and its first line
        // has fewer than four space-split parts, it shows that first line plus " ...". Otherwise,
        // with more than four parts overall, it shows the first four words, each followed by a
        // space, plus " ...". Otherwise it shows the whole text. For "hi there", a line break,
        // then "more words here", the preview is "hi there ...".
        String note_parts[] = objects.get(position).getAye_text().split(" ");
        String note = "";
        if (note_parts.length > 4) {
            for (int i = 0; i < 4; i++) {
                note += note_parts[i] + " ";
            }
        }

        // Only the platform's line-separator sequence counts as a line break here.
        String line_break = System.getProperty("line.separator");
        boolean contains_new_line = objects.get(position).getAye_text().contains(line_break);
        String firstLine = "";
        String lineParts[] = null;
        // A text that starts with the separator gives an empty first line, which splits to one
        // part and shows as " ...".
        if (contains_new_line) {
            int index = objects.get(position).getAye_text().indexOf(line_break);
            firstLine = objects.get(position).getAye_text().substring(0, index);
            lineParts = firstLine.split(" ");
        }

        if (contains_new_line) {
            if (lineParts.length < 4) {
                holder.contentView.setText(firstLine + " ...");
            } else if (note_parts.length > 4) {
                holder.contentView.setText(note + " ...");
            } else {
                holder.contentView.setText(objects.get(position).getAye_text());
            }
        } else if (note_parts.length > 4) {
            holder.contentView.setText(note + " ...");
        } else {
            holder.contentView.setText(objects.get(position).getAye_text());
        }

        View toolbar = convertView.findViewById(R.id.noteActivityToolbar);
        ((LinearLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin
                = -50;
        toolbar.setVisibility(View.GONE);

        // Added after all content is set, so the stored View shows this item's data until it is
        // rebound.
        listItemView.add(convertView);

        return convertView;
    }
}
