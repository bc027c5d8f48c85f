/*
 * Feeds a ViewPager from an ordered list of fragments gathered through PagerAdapterBuilder:
 * getItem and getCount read that list, and each page title comes from the fragment's text
 * argument.
 */
package com.dalsaria.yoga.ui.more.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalsaria.yoga.ui.more.MoreContentFragment;

import java.util.ArrayList;
import java.util.List;

public class MorePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MorePagerAdapter(FragmentManager fm, List<Fragment> fragments1) {
        super(fm);
        fragments = fragments1;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page must be a MoreContentFragment, or the cast throws ClassCastException.
        return ((MoreContentFragment) fragments.get(position)).getText();
    }

    public static class PagerAdapterBuilder {

        private FragmentManager fm;
        private final List<Fragment> fragments = new ArrayList<>();

        public PagerAdapterBuilder(FragmentManager supportFm) {
            fm = supportFm;
        }

        public PagerAdapterBuilder addFragment(Fragment fragment) {
            fragments.add(fragment);
            return this;
        }

        /**
         * The builder's own list is passed on, not copied, so fragments added after build also
         * reach the adapter.
         */
        public MorePagerAdapter build() {
            return new MorePagerAdapter(fm, fragments);
        }
    }

}
