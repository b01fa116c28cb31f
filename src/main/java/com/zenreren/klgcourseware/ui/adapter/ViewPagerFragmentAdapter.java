/*
 * Pager adapter that serves a fixed list of fragments, one page each, in list order.
 */
package com.zenreren.klgcourseware.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 fragment 适配器,一页一个 fragment
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragmentList;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        // Keeps the caller's list itself; after changing it, call notifyDataSetChanged.
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment isn't already in the
        // FragmentManager.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for one.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
