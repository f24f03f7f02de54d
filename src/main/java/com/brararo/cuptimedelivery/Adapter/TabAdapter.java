/*
 * Supplies the delivery tabs to a ViewPager: position 0 builds a new To_Deliver fragment and
 * position 1 a new Complete fragment. The tab count comes from the caller, and only positions 0
 * and 1 have a fragment; any other position gets null.
 */
package com.brararo.cuptimedelivery.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brararo.cuptimedelivery.Fragment.Complete;
import com.brararo.cuptimedelivery.Fragment.To_Deliver;

public class TabAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public TabAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new To_Deliver();
            case 1:
                return new Complete();
            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        // Returns the count passed to the constructor, unchanged.
        return totalTabs;
    }
}
