/*
 * Hosts a two-page pager under timeline and category tabs, with search and timeline-settings
 * buttons. Tab clicks call setTabStatus, which restyles the tabs and moves the pager. Swipes
 * arrive through the page listener, which restyles the tabs and shows the settings icon only on
 * the timeline page.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.widgets.NavigationViewPager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.NotesPagerAdapter;
import com.eltetor.module_card.module_card.functions.search.view.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class NotesFragment extends BaseFragment {

    @BindView(R2.id.tv_timeline)
    TextView mTvTimeline;
    @BindView(R2.id.tv_category)
    TextView mTvCategory;
    @BindView(R2.id.view_pager)
    NavigationViewPager mViewPager;
    @BindView(R2.id.iv_settings_timeline)
    ImageView mIvSettings;

    /**
     * A tab's index in this list equals its pager page index.
     */
    private List<TextView> mTvTabs = new ArrayList<>();

    private NotesPagerAdapter mNotesPagerAdapter;

    @Override
    protected int $layout() {
        return R.layout.fragment_notes;
    }

    @Override
    protected void initView(View view) {
        mTvTabs.add(mTvTimeline);
        mTvTabs.add(mTvCategory);
        setTabStatus(0);
    }

    public static NotesFragment newInstance() {
        return new NotesFragment();
    }

    @Override
    protected void initData() {
        mNotesPagerAdapter = new NotesPagerAdapter(getChildFragmentManager());
        // ViewPager's limit counts pages on each side, and 2 exceeds the single step between the
        // two pages, so both stay created once built.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mNotesPagerAdapter);
        mViewPager.setPagingEnabled(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The settings icon's visibility changes only in this callback. Tab clicks affect
                // it through the page change that setCurrentItem triggers, not directly.
                setTabStatus(position);
                if (position == 0) {
                    mIvSettings.setVisibility(View.VISIBLE);
                } else {
                    mIvSettings.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R2.id.iv_search)
    public void onSearchClick() {
        SearchActivity.actionStart(mContext);
    }

    @OnClick(R2.id.iv_settings_timeline)
    public void onSettingsClick() {
        Router.startSettingsWithTimelineActivity();
    }

    @OnClick(R2.id.tv_timeline)
    public void onTimelineClick() {
        setTabStatus(0);
    }

    @OnClick(R2.id.tv_category)
    public void onCategoryClick() {
        setTabStatus(1);
    }

    /**
     * The chosen tab gets size 20, bold, in the main color; the other gets size 16, normal, in the
     * aid color, and only the chosen index moves the pager. For example, pos 1 highlights
     * category, dims timeline and animates to page 1, while an index outside 0..1 dims both tabs.
     */
    private void setTabStatus(int pos) {
        for (int i = 0; i < mTvTabs.size(); i++) {
            if (pos == i) {
                mTvTabs.get(i).setTextColor(getResources().getColor(R.color.main_text_color));
                mTvTabs.get(i).setTextSize(20);
                mTvTabs.get(i).setTypeface(null, Typeface.BOLD);
                mViewPager.setCurrentItem(i, true);
            } else {
                mTvTabs.get(i).setTextColor(getResources().getColor(R.color.aid_text_color));
                mTvTabs.get(i).setTextSize(16);
                mTvTabs.get(i).setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}
