/*
 * Shows push-notification messages in a list view, reusing rows through a ViewHolder kept in the
 * row's tag and tinting unread messages. Each row gets a four-word preview, the full message, a
 * converted date and a delete button. Deleting removes the message from the database by its id and
 * shows a styled toast. For an unread message it also lowers the unread counters and rebuilds the
 * drawer entry. It then removes the position from the activity's static lists and refreshes the
 * adapter. The handler works on static state held in MainActivity and PushNotificationActivity.
 */
package ir.pelvazo.zekraneh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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
import ir.pelvazo.zekraneh.greenDao.PushNotificationMessageDao;
import ir.pelvazo.zekraneh.listViewObject.NavDrawerItem;
import ir.pelvazo.zekraneh.listViewObject.PushNotificationMessageObject;
import ir.pelvazo.zekraneh.main.MainActivity;
import ir.pelvazo.zekraneh.main.PushNotificationActivity;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PushMessageAdapter extends ArrayAdapter<PushNotificationMessageObject>{
    Context context; 
    private ArrayList<PushNotificationMessageObject> objects;

    /**
     * Receives the returned row on every getView call, reused rows included.
     */
    public ArrayList<View> listItemView;
    /**
     * These two fields are filled only inside the delete handler, when an unread message is
     * removed, to rebuild the drawer entry.
     */
    String[] navMenuTitles;
    TypedArray navMenuIcons;
    public PushMessageAdapter(Context context, int textViewResourceId,
                                 ArrayList<PushNotificationMessageObject> objects) {
        // Only the resource id reaches the superclass; the messages are kept in objects and served
        // by the overrides below.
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
    public PushNotificationMessageObject getItem(int position)
    {return objects.get(position); }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.push_message_list_item, null);
            holder.messageTextView = (TextView)convertView.findViewById(R.id.short_message);
            holder.dateTextView = (TextView)convertView.findViewById(R.id.message_date);
            holder.textexpanded = (TextView)convertView.findViewById(R.id.complete_message);
            holder.deleteButton = (ImageButton)convertView.findViewById(R.id.message_delete);

            convertView.setTag(holder);

        } 
        else
        {
            holder = (ViewHolder)convertView.getTag();

        }
        // Unread messages get the highlight, and a reused row for a read one is cleared.
        if (!objects.get(position).isRead())
        {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.unread_message));
        }
        else convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        // Replaced on each bind so a recycled row's button deletes the message now shown at this
        // position.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Opens the database named "DB" just for this deletion and closes both the
                // database and the helper once the row is deleted by its id.
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DB", null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoMaster daoMaster = new DaoMaster(db);
                DaoSession daoSession = daoMaster.newSession();
                PushNotificationMessageDao messageDao = daoSession.getPushNotificationMessageDao();
                messageDao.deleteByKey(objects.get(position).getId());
                db.close();
                helper.close();

                Toast toast = Toast.makeText(
                        context,
                        context.getResources().getString(R.string.deleted_message_notif),
                        Toast.LENGTH_SHORT);

                // The toast's message view is restyled to white, centered text in a font loaded
                // from the app's assets.
                TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                v.setTextColor(Color.WHITE);
                v.setGravity(Gravity.CENTER);
                Typeface option = Typeface.createFromAsset(context.getAssets(),
                "DroidNaskhRegularSystemUI.ttf");
                v.setTypeface(option);
                    toast.show();
                    // Only an unread message changes the counters. This check reads the item
                    // before the list removals at the end of the handler.
                    if (!objects.get(position).isRead())
                {
                    MainActivity.unReadMsgNumber -- ;
                    navMenuTitles = context.getResources().getStringArray(R.array.nav_drawer_items);
                    navMenuIcons = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);
                    // Both unread counters drop by one; the badge shows what is left.
                    int number = --PushNotificationActivity.unReadMsgNumber ;
                    String unreadString;
                    if (number <= 0)
                    {
                        // Drawer slot 6 is rebuilt from title and icon 5. A count of 1 drops to 0
                        // and the entry is rebuilt without a badge, while 3 drops to 2 and it is
                        // rebuilt showing "2".
                        PushNotificationActivity.navDrawerItems.remove(6);
                        PushNotificationActivity.navDrawerItems.add(6,new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
                    }
                    else
                    {unreadString = Integer.toString(number);
                        PushNotificationActivity.navDrawerItems.remove(6);
                        PushNotificationActivity.navDrawerItems.add(6,new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1),true,unreadString));
                    }
                    // The TypedArray is released once its single icon id has been read.
                    navMenuIcons.recycle();
                    // Refreshes the drawer's adapter so the rebuilt entry at slot 6 is drawn.
                    PushNotificationActivity.adapter.notifyDataSetChanged();
                }
                    // Removes the same index from both of the activity's lists, then refreshes
                    // this adapter so the remaining rows are rebound with their new positions.
                    PushNotificationActivity.objects.remove(position);
                    PushNotificationActivity.messages.remove(position);
                    PushMessageAdapter.this.notifyDataSetChanged();

            }
        });
        holder.textexpanded.setText(objects.get(position).getMessage());

        // Formats the date and splits it back into numbers: "12/01/2016 08:00:00" yields month 12,
        // day 1 and year 2016 for setGregorianDate, and the string from getIranianDate is shown.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Date date = objects.get(position).getDate();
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
        holder.dateTextView.setText(iranianDate);

        // note gets the first four words, each followed by a space, only when the message has more
        // than four space-separated words.
        String[] note_parts = objects.get(position).getMessage().split(" "); 
        String note = "" ;
        if (note_parts.length > 4) {
           for (int i = 0; i < 4; i++) {
               note += note_parts[i]  + " ";
                        }
        }

        String newline = System.getProperty("line.separator");
        int index ;
        boolean hasNewline = objects.get(position).getMessage().contains(newline);
        String subString = "" ; 
        String[] newLineParts = null;
        if (hasNewline) {
            index = objects.get(position).getMessage().indexOf(newline);
            subString = objects.get(position).getMessage().substring(0, index);
            newLineParts = subString.split(" ");
        } 

        // A first line of fewer than four words is shown with " ...", e.g. "Hi there" from "Hi
        // there\nmore words"; otherwise more than four words gives the four-word prefix plus "
        // ...", and anything shorter shows the whole message.
        if (hasNewline) {
            if (newLineParts.length < 4 )
            { holder.messageTextView.setText(subString+" ...");}
            else  
            {
                if (note_parts.length > 4)   // if there exists more than one line and desired_text contains of more than 4 words
                    {holder.messageTextView.setText(note+" ...");}
                else
                    {holder.messageTextView.setText(objects.get(position).getMessage());}
            }
        }
        else  // no newline in desired_text
        {
           if (note_parts.length > 4)   // if desired_text contains of more than 4 words
               {holder.messageTextView.setText(note+" ...");}
            else
                {holder.messageTextView.setText(objects.get(position).getMessage());}

        }
        // Collapsed on every bind so a reused row never keeps an opened toolbar.
        View toolbar = convertView.findViewById(R.id.push_message_toolbar);
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        parms.bottomMargin = -50;
        toolbar.setVisibility(View.GONE);

        listItemView.add(convertView);
        return convertView;
    }

    private class ViewHolder {
        TextView messageTextView;
        TextView textexpanded;
        TextView dateTextView;
        ImageButton deleteButton; 
    }

}
