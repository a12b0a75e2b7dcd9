/*
 * Shows the fixed categories from Constant.categoryBeanList in a two-column grid, and tapping one
 * opens ListActivity for that category's cards. All setup, including configuring the bound
 * recycler view, happens in initData, so initView is empty.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    @BindView(R2.id.rv_type)
    EmptyRecyclerView mRvType;

    private CategoryAdapter mCategoryAdapter;
    private List<CategoryBean> mCategoryBeanList = new ArrayList<>();

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    protected void initData() {
        // Clearing before copying keeps the list from doubling if initData runs more than once on
        // the same instance.
        mCategoryBeanList.clear();
        mCategoryBeanList.addAll(Constant.categoryBeanList);

        mCategoryAdapter = new CategoryAdapter(mContext, mCategoryBeanList);
        mCategoryAdapter.setListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onClick(View view, int position, CategoryBean data) {
                ListBean bean = new ListBean();
                // list type 0: cards of a category
                bean.setType(0);
                bean.setCategoryBean(data);
                ListActivity.actionStart(mContext, bean);
            }
        });

        mRvType.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Same layout as the boards grid: two columns with 10dp gaps, inserted at decoration index
        // 0.
        mRvType.addItemDecoration(new GridSpacingItemDecoration(
                2,
                ScreenUtil.dip2px(mContext, 10.0F),
                true), 0);
        mRvType.setAdapter(mCategoryAdapter);
    }

    @Override
    protected int $layout() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView(View view) {
    }
}
