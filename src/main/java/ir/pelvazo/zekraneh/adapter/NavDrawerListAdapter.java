/*
 * Builds the navigation drawer's rows from a list in which a null entry means the header and every
 * other entry is a NavDrawerItem. getItemViewType splits the rows into these two kinds, so the
 * list hands getView only a recycled view of the matching layout. getView inflates a layout when
 * none is given, then fills the icon, the title and the optional counter.
 */
package ir.pelvazo.zekraneh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer. Item 0 is null and shows the header; the others show icon,
 * title and, when the item carries one, a count badge. The context may be the application's.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two kinds of row: 0 for the null header and 1 for item rows. This count must
        // cover every value getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return navDrawerItems.get(position) == null ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavDrawerItem item = navDrawerItems.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (item == null) {
            // A recycled header view is returned as it is, since the header has no per-item data
            // to bind.
            return convertView != null ? convertView : inflater.inflate(R.layout.drawer_list_header, parent, false);
        }
        if (convertView == null)
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        TextView txtCount = (TextView) convertView.findViewById(R.id.counter);

        imgIcon.setImageResource(item.getIcon());
        txtTitle.setText(item.getTitle());
        // The counter is set to GONE rather than left empty, so a recycled row that once showed a
        // badge loses it.
        if (item.getCounterVisibility()) {
            txtCount.setText(item.getCount());
            txtCount.setVisibility(View.VISIBLE);
        } else {
            txtCount.setVisibility(View.GONE);
        }
        return convertView;
    }
}
