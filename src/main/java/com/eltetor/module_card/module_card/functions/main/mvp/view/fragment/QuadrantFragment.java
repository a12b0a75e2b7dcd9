/*
 * Shows four quadrant tiles and, on a tap, opens ListActivity with a ListBean whose type is 5 and
 * whose quadrant type is the tile's number, 1 to 4. It loads no data and builds nothing in
 * initView; the four click methods are reached only through the OnClick annotations' binding.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;

public class QuadrantFragment extends BaseFragment {

    /**
     * Takes no arguments, so every instance starts in the same state.
     */
    public static QuadrantFragment newInstance() {
        return new QuadrantFragment();
    }

    @Override
    protected int $layout() {
        return R.layout.fragment_quadrant;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
    }

    /**
     * Each handler builds a fresh bean per tap, so no state is shared between clicks; for example,
     * tapping the second tile starts the list with type 5 and quadrant type 2.
     */
    @OnClick(R2.id.ll_level_01)
    public void onLevel01Click() {
        ListBean bean = new ListBean();
        bean.setType(5);
        bean.setQuadrantType(1);
        ListActivity.actionStart(mContext, bean);
    }

    @OnClick(R2.id.ll_level_02)
    public void onLevel02Click() {
        ListBean bean = new ListBean();
        bean.setType(5);
        bean.setQuadrantType(2);
        ListActivity.actionStart(mContext, bean);
    }

    @OnClick(R2.id.ll_level_03)
    public void onLevel03Click() {
        ListBean bean = new ListBean();
        bean.setType(5);
        bean.setQuadrantType(3);
        ListActivity.actionStart(mContext, bean);
    }

    @OnClick(R2.id.ll_level_04)
    public void onLevel04Click() {
        ListBean bean = new ListBean();
        bean.setType(5);
        bean.setQuadrantType(4);
        ListActivity.actionStart(mContext, bean);
    }
}
