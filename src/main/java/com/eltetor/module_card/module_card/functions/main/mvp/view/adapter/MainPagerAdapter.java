/*
 * Supplies four fixed pages to a ViewPager: FocusFragment, NotesFragment, ManageFragment and
 * MineFragment, at positions 0 to 3 in that order. The fragments are created once in the
 * constructor, and getItem and getFragmentList return those same instances.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.FocusFragment;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.ManageFragment;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.MineFragment;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.NotesFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList = new ArrayList<>();

    public MainPagerAdapter(FragmentManager manager) {
        // With this behaviour only the page on screen reaches the resumed state. The other pages
        // go no further than started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList.add(FocusFragment.newInstance());
        mFragmentList.add(NotesFragment.newInstance());
        mFragmentList.add(ManageFragment.newInstance());
        mFragmentList.add(MineFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<Fragment> getFragmentList() {
        if (mFragmentList == null) {
            return new ArrayList<>();
        }
        return mFragmentList;
    }
}
