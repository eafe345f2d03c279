/*
 * FragmentPagerAdapter backed by a caller-built list, so page count and page order follow that
 * list.
 */
package com.tellalin.titaniumdioxide.adapter.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each, in list order.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        // With this behavior only the page on screen is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when no fragment for this position is held yet, so each list entry is handed
        // out once.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
