/*
 * Supplies MainActivity's bottom pager with five tab fragments and their localized titles. The
 * titles are read from resources once, in the constructor, and their count sets the number of
 * pages. Each getItem call builds a new fragment. getItemPosition reports every page as changed,
 * so a data-set change rebuilds all of them.
 */
package ir.pelvazo.zekraneh.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.firstFragment.TabFragment1;
import ir.pelvazo.zekraneh.firstFragment.TabFragment2;
import ir.pelvazo.zekraneh.firstFragment.TabFragment3;
import ir.pelvazo.zekraneh.firstFragment.TabFragment4;
import ir.pelvazo.zekraneh.firstFragment.TabFragment5;

/**
 * The five bottom tabs of MainActivity: comments, private notes, note, question, translation.
 */
public class DownViewPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;

    public DownViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{context.getString(R.string.comments), context.getString(R.string.notes),
                context.getString(R.string.point), context.getString(R.string.question), context.getString(R.string.translation)};
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new TabFragment1();
            case 1: return new TabFragment2();
            case 2: return new TabFragment3();
            case 3: return new TabFragment4();
            // Any position from 4 up lands here and gets TabFragment5; ViewPagerAdapter2 overrides
            // only this switch and keeps the titles and count.
            default: return new TabFragment5();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // the receivers call notifyDataSetChanged to rebuild the tabs with new rows
        return POSITION_NONE;
    }
}
