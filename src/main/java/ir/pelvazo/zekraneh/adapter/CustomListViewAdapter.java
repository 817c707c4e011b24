/*
 * Binds each entry of a caller-supplied list to a row inflated from past_aye_listview_item,
 * reusing rows through a holder kept in the row's tag. For every row, getView sets the name and
 * number labels, puts the full text in a hidden expanded view and shows a short preview of it. It
 * also converts the stored Gregorian date with JDF into an Iranian date string. The constructor
 * gives ArrayAdapter no list, so the count and item methods are overridden to read the held list
 * instead.
 */
package ir.pelvazo.zekraneh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.listViewObject.ListViewObject;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomListViewAdapter extends ArrayAdapter<ListViewObject> {

    /**
     * The caller's list is held by reference. Row count and content follow it, and edits to it
     * show after notifyDataSetChanged.
     */
    private ArrayList<ListViewObject> objects;
    Context context;

    /**
     * context must be an Activity, since getView casts it to get a LayoutInflater.
     */
    public CustomListViewAdapter(Context context, int textViewResourceId, ArrayList<ListViewObject> objects) {
        super(context, textViewResourceId);
        this.objects = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ListViewObject getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when items before it are removed.
        return position;
    }

    /**
     * Caches the looked-up child views so a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView soora_name;
        TextView aye_number;
        TextView aye_date;
        TextView contentView;
        TextView textexpanded;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.past_aye_listview_item, null);
            holder.soora_name = (TextView) convertView.findViewById(R.id.soora_name);
            holder.aye_number = (TextView) convertView.findViewById(R.id.aye_number);
            holder.aye_date = (TextView) convertView.findViewById(R.id.aye_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_view);
            holder.textexpanded = (TextView) convertView.findViewById(R.id.notesTextViewExpanded);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.soora_name.setText("سوره : " + objects.get(position).getSoora_name());
        // isQuranFavorite picks which of two label prefixes goes before the number.
        if (objects.get(position).isQuranFavorite()) {
            holder.aye_number.setText("آیه شماره : " + objects.get(position).getAye_number());
        }else {
            holder.aye_number.setText("آیات شماره : " + objects.get(position).getAye_number());
        }

        holder.textexpanded.setText(objects.get(position).getAye_text());
        // Getting the date and showing it in the list view item as a Persian date

        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = objects.get(position).getAye_date();
        String reportDate = df.format(date);
        // Formatting gives MM/dd/yyyy HH:mm:ss, so splitting on the slash yields month, day, and
        // then the year followed by the time. The year piece is split again on the space to drop
        // the time. The item's date must be non-null for format to succeed.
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

        // Splitting on single spaces counts each extra space as an empty word. With more than four
        // parts, the preview is the first four, each led by a space, plus " ...", so "a b c d e"
        // gives " a b c d ...". Four or fewer parts show the whole text.
        String note_parts[] = objects.get(position).getAye_text().split(" ");
        String note = "";
        if (note_parts.length > 4) {
            for (int i = 0; i < 4; i++) {
                note += " " + note_parts[i];
            }
        }

        holder.contentView.setText(context.getResources().getString(R.string.quran_e_karim));
        if (note_parts.length > 4) {
            holder.contentView.setText(note + " ...");
        } else {
            holder.contentView.setText(objects.get(position).getAye_text());
        }

        // The toolbar is reset to hidden on every bind, so a recycled row starts collapsed. The
        // cast requires the toolbar's parent in the layout to be a LinearLayout.
        View toolbar = convertView.findViewById(R.id.toolbar);
        ((LinearLayout.LayoutParams) toolbar.getLayoutParams()).bottomMargin
                = -50;
        toolbar.setVisibility(View.GONE);
        return convertView;
    }
}
