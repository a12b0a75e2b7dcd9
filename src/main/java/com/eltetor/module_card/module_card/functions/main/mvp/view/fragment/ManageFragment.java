/*
 * Hosts a three-page pager under three text tabs, with a search button and a "new" button whose
 * action depends on the page. Tab clicks and page swipes both end in setTabStatus, which restyles
 * the tabs, moves the pager and re-points mIvNew at the shown page's add action. The tab list is
 * filled in initView and the adapter is created in initData. The new-button listener looks up the
 * adapter only when clicked, so the adapter must exist by the first click, not when the listener
 * is installed.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.widgets.NavigationViewPager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.ManagePagerAdapter;
import com.eltetor.module_card.module_card.functions.search.view.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ManageFragment extends BaseFragment {

    @BindView(R2.id.tv_board)
    TextView mTvBoard;
    @BindView(R2.id.tv_label)
    TextView mTvLabel;
    @BindView(R2.id.tv_quadrant)
    TextView mTvQuadrant;
    @BindView(R2.id.navigation_vp)
    NavigationViewPager mNavigationViewPager;
    @BindView(R2.id.iv_new)
    ImageView mIvNew;

    /**
     * Tabs in pager order, so a list index doubles as the page index passed to setTabStatus and
     * setCurrentItem.
     */
    private List<TextView> mTvTabs = new ArrayList<>();

    private ManagePagerAdapter mManagePagerAdapter;

    @Override
    protected int $layout() {
        return R.layout.fragment_manage;
    }

    @Override
    protected void initView(View view) {
        mTvTabs.add(mTvBoard);
        mTvTabs.add(mTvLabel);
        mTvTabs.add(mTvQuadrant);
        setTabStatus(0);
    }

    public static ManageFragment newInstance() {
        return new ManageFragment();
    }

    @Override
    protected void initData() {
        mManagePagerAdapter = new ManagePagerAdapter(getChildFragmentManager());
        // ViewPager's limit counts pages on each side, and 3 exceeds the largest distance between
        // pages here, which is 2, so every page stays created once it has been built.
        mNavigationViewPager.setOffscreenPageLimit(3);
        mNavigationViewPager.setAdapter(mManagePagerAdapter);
        mNavigationViewPager.setPagingEnabled(true);
        // Keeps tab styling in step after a swipe; tab clicks go the other way, through
        // setTabStatus to setCurrentItem.
        mNavigationViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabStatus(position);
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

    @OnClick(R2.id.tv_board)
    public void onBoardClick() {
        setTabStatus(0);
    }

    @OnClick(R2.id.tv_label)
    public void onLabelClick() {
        setTabStatus(1);
    }

    @OnClick(R2.id.tv_quadrant)
    public void onQuadrantClick() {
        setTabStatus(2);
    }

    /**
     * The selected tab gets size 20, bold, in the main color, and the others get size 16, normal,
     * in the aid color; only the selected index moves the pager. For example, pos 1 highlights the
     * label tab, dims board and quadrant, and animates to page 1. An index outside 0..2 dims every
     * tab and leaves the pager where it is.
     */
    private void setTabStatus(int pos) {
        for (int i = 0; i < mTvTabs.size(); i++) {
            if (pos == i) {
                mTvTabs.get(i).setTextColor(getResources().getColor(R.color.main_text_color));
                mTvTabs.get(i).setTextSize(20);
                mTvTabs.get(i).setTypeface(null, Typeface.BOLD);
                mNavigationViewPager.setCurrentItem(i, true);
            } else {
                mTvTabs.get(i).setTextColor(getResources().getColor(R.color.aid_text_color));
                mTvTabs.get(i).setTextSize(16);
                mTvTabs.get(i).setTypeface(null, Typeface.NORMAL);
            }
        }
        // Each call installs a fresh listener that replaces the previous one, so mIvNew acts for
        // the page just chosen. Page 2 (quadrant) has no add action, so the button is hidden
        // there.
        if (pos == 0) {
            mIvNew.setVisibility(View.VISIBLE);
            mIvNew.setImageResource(R.drawable.ic_new_board);
            mIvNew.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The instanceof check makes the click do nothing if the adapter's item 0 is
                    // not a BoardFragment.
                    Fragment fragment = mManagePagerAdapter.getItem(0);
                    if (fragment instanceof BoardFragment) {
                        ((BoardFragment) fragment).addBoard();
                    }
                }
            });
        } else if (pos == 1) {
            mIvNew.setVisibility(View.VISIBLE);
            mIvNew.setImageResource(R.drawable.ic_new_label);
            mIvNew.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Fragment fragment = mManagePagerAdapter.getItem(1);
                    if (fragment instanceof LabelFragment) {
                        ((LabelFragment) fragment).onAddLabelClick();
                    }
                }
            });
        } else {
            mIvNew.setVisibility(View.GONE);
        }
    }
}
