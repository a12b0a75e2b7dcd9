package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.BoardFragment;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.LabelFragment;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.QuadrantFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the manage tab, in the order of its tab titles: 0 boards, 1 labels, 2 quadrants.
 * The list holds the same instances the pager shows, so ManageFragment can call into page 0
 * (BoardFragment) and page 1 (LabelFragment).
 */
public class ManagePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList = new ArrayList<>();

    public ManagePagerAdapter(FragmentManager manager) {
        // Only the page on screen is moved to the resumed state; the others stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList.add(BoardFragment.newInstance());
        mFragmentList.add(LabelFragment.newInstance());
        mFragmentList.add(QuadrantFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragmentList.set(position, fragment);
        return fragment;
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
