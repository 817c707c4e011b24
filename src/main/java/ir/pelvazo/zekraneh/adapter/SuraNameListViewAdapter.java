/*
 * Binds the list of suras to rows showing a running number, the name, a meta string and the first
 * page, reusing inflated rows through a ViewHolder kept in the view's tag.
 */
package ir.pelvazo.zekraneh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.listViewObject.SuraNameListViewObject;

import java.util.ArrayList;

public class SuraNameListViewAdapter extends ArrayAdapter<SuraNameListViewObject>{
    Context context; 
    private ArrayList<SuraNameListViewObject> objects;

    public SuraNameListViewAdapter(Context context, int textViewResourceId,
                                 ArrayList<SuraNameListViewObject> objects) {
        // Only the resource id reaches the superclass; the suras stay in objects, which the
        // overrides below read.
        super(context, textViewResourceId);
        this.objects = objects;
        this.context = context;

    }






    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public SuraNameListViewObject getItem(int position)
    {return objects.get(position); }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
    	TextView sura_name;
    	TextView sura_counter;
    	TextView first_page_of_sura;
    	TextView sura_meta_string;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;

        // Inflates the row and caches its four text views only when no recycled row is given;
        // otherwise the cached holder comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.sura_name_listview_item, null);
            holder.sura_name = (TextView)convertView.findViewById(R.id.sura_name_inListView);
            holder.sura_counter = (TextView)convertView.findViewById(R.id.sura_counter);
            holder.first_page_of_sura = (TextView)convertView.findViewById(R.id.first_page_of_sura);
            holder.sura_meta_string = (TextView)convertView.findViewById(R.id.sura_meta_string);

            convertView.setTag(holder);

        } 
        else
        {
            holder = (ViewHolder)convertView.getTag();

        }

        // The number comes from the row position, not from the object: position 0 shows "1", so
        // numbering follows the list's order.
        String counter =Integer.toString(position+1);

        holder.sura_counter.setText(counter);
        holder.sura_name.setText(objects.get(position).getSuraName());
        holder.sura_meta_string.setText(objects.get(position).getSuraMetaString());
        // The page number is turned into text first, because TextView.setText given an int treats
        // it as a string resource id.
        String suraPage = Integer.toString(objects.get(position).getFirstPageOfSura());
        holder.first_page_of_sura.setText(suraPage);

        return convertView;
    }


}
