/*
 * Gives a fragment pager its pages from a fragment list, with page titles taken from a parallel
 * array. A missing title array, or an index past its end, yields an empty title. getCount treats a
 * null list as zero pages, but getItem reads the list directly.
 */
package com.zenreren.aikfc.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BkPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public BkPagerAdapter(@NonNull FragmentManager fm, List<Fragment> mFragments, String[] mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null || mTitles.length <= position)
            return "";
        return mTitles[position];
    }
}
