/*
 * Supplies a ViewPager with pages taken from a replaceable list of fragments, with the page title
 * being the position number, such as "2" for the third page.
 */
package com.dalsaria.yoga.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalsaria.yoga.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every object makes the pager discard and recreate all pages
        // on each data change, so a new fragment list takes effect.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }


    /**
     * The list is stored as given, not copied, and null becomes an empty list; this method does
     * not notify the pager itself.
     */
    public void setFragments(List<BaseFragment> fragments) {
        if(fragments == null){
            this.fragments = new ArrayList<>();
            return;
        }
        this.fragments = fragments;
    }
}
