/*
 * Serves the notes tab's pages from one list, filled with fresh fragments in the constructor;
 * getItem and getCount both read that list, so the list's order and size are the pager's page
 * order and count.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.CategoryFragment;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.TimelineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the notes tab, in the order of its tab titles: 0 timeline, 1 category.
 */
public class NotesPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList = new ArrayList<>();

    public NotesPagerAdapter(FragmentManager manager) {
        // With this behavior only the page on screen is resumed; pages beside it stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList.add(TimelineFragment.newInstance());
        mFragmentList.add(CategoryFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be 0 or 1; any other value makes the list throw
        // IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * The adapter's own list, not a copy.
     */
    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }
}
