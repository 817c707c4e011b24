/*
 * Reuses the parent's titles, page count and always-rebuild positions for the same five tabs. Only
 * the fragments change: getItem returns the past-entry fragments, and any position from 4 up gives
 * PastTabFragment5.
 */
package ir.pelvazo.zekraneh.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import ir.pelvazo.zekraneh.secondFragment.PastTabFragment1;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment2;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment3;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment4;
import ir.pelvazo.zekraneh.secondFragment.PastTabFragment5;

/** The same five tabs for SecondMainActivity, showing a past entry. */
public class ViewPagerAdapter2 extends DownViewPagerAdapter {

    public ViewPagerAdapter2(FragmentManager fm, Context context) {
        // The parent reads the five titles from this context, so both pagers share one tab order.
        super(fm, context);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new PastTabFragment1();
            case 1: return new PastTabFragment2();
            case 2: return new PastTabFragment3();
            case 3: return new PastTabFragment4();
            default: return new PastTabFragment5();
        }
    }
}
