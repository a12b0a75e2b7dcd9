/*
 * Lets the user choose what a list widget shows: all cards, one card type, one label or one
 * quadrant. Each choice builds a selector string from a prefix and a value. finishConfiguration
 * stores that string in preferences under the widget id, broadcasts a CONFIGURE intent for that
 * id, returns RESULT_OK with the id and finishes. The id comes from the launching intent in
 * initData, so initData must run before any choice is handled.
 */
package com.eltetor.module_card.module_card.functions.app_widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.functions.search.view.adapter.SearchLabelAdapter;
import com.eltetor.module_card.module_card.functions.search.view.adapter.SearchQuadrantAdapter;
import com.eltetor.module_card.module_card.functions.search.view.adapter.SearchTypeAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 列表小部件配置 主要就是让用户选择，配置小部件应该使用哪种类型的数据显示
 */
public class ListWidgetConfigureActivity extends BaseActivity {

    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.ll_quadrant)
    LinearLayout mLlQuadrant;
    @BindView(R.id.rv_quadrant)
    RecyclerView mRvQuadrant;
    @BindView(R.id.ll_label)
    LinearLayout mLlLabel;
    @BindView(R.id.tag_flow_layout_label)
    TagFlowLayout mTagFlowLayoutLabel;

    /**
     * Stays 0 when the intent has no extras, in which case the preference key ends in _0.
     */
    private int mAppWidgetId;
    private SearchLabelAdapter mSearchLabelAdapter;

    @Override
    public int $layout() {
        return R.layout.activity_list_widget_configure;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAppWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    protected void initView() {
        final SearchTypeAdapter typeAdapter = new SearchTypeAdapter(mContext);
        // Four columns with 8dp gaps; the quadrant grid below is laid out the same way.
        mRvType.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvType.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dip2px(mContext, 8), false));
        mRvType.setAdapter(typeAdapter);
        typeAdapter.setListener(new SearchTypeAdapter.OnCategoryClickListener() {
            @Override
            public void onClick(View v, int position, CategoryBean bean) {
                //widget 显示 哪一种数据的标识 按卡片类型显示
                String widgetDataType = "type_" + bean.getCardType();
                finishConfiguration(widgetDataType);
            }
        });

        final List<Label> labelList = LabelManager.getInstance().loadDefaultAll();
        // The label section is shown only when at least one label exists; a null or empty list
        // hides it, and no tag listener is set.
        if (labelList != null && labelList.size() > 0) {
            mLlLabel.setVisibility(View.VISIBLE);
            mSearchLabelAdapter = new SearchLabelAdapter(labelList);
            mTagFlowLayoutLabel.setAdapter(mSearchLabelAdapter);
            // The tag position indexes labelList directly, which works because the adapter was
            // built from that same list. For a label with id 7 the selector is "label_7".
            mTagFlowLayoutLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    //widget 显示 哪一种数据的标识 例如按标签显示，并且显示的指定标签的数据
                    String widgetDataType = "label_" + labelList.get(position).getId();
                    finishConfiguration(widgetDataType);
                    // Returning true marks the tap as handled by this listener.
                    return true;
                }
            });
        } else {
            mLlLabel.setVisibility(View.GONE);
        }

        final SearchQuadrantAdapter quadrantAdapter = new SearchQuadrantAdapter(mContext);
        mRvQuadrant.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvQuadrant.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dip2px(mContext, 8), false));
        mRvQuadrant.setAdapter(quadrantAdapter);
        quadrantAdapter.setOnQuadrantClickListener(new SearchQuadrantAdapter.OnQuadrantClickListener() {
            @Override
            public void onClick(View v, int position, QuadrantBean bean) {
                //widget 显示 哪一种数据的标识 例如按四象限显示，并且显示的指定象限的数据
                String widgetDataType = "quadrant_" + bean.getLevel();
                finishConfiguration(widgetDataType);
            }
        });
    }

    @OnClick(R.id.tv_all)
    public void onAllClick() {
        //widget 显示 哪一种数据的标识 显示全部的数据
        String widgetDataType = "all_-2";
        finishConfiguration(widgetDataType);
    }

    /**
     * 通知 widget 配置已经完成 可以更新数据显示了
     *
     * @param widgetDataType widget 显示 哪一种数据的标识
     */
    private void finishConfiguration(String widgetDataType) {
        // If widget 12 is set to label 7, this stores "label_7" under "app_widget_list_id_12". A
        // later choice for the same widget overwrites it.
        PreferencesUtils.setString("app_widget_list_id_" + mAppWidgetId, widgetDataType);

        Intent widgetIntent = new Intent("com.eltetor.card.app.widget.CONFIGURE");
        // setPackage limits delivery to receivers in that one package. An action-only broadcast
        // would not reach receivers declared in the manifest on current Android.
        widgetIntent.setPackage("com.eltetor.card");
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        sendBroadcast(widgetIntent);

        // RESULT_OK with the widget id tells the host that configuration succeeded. Leaving
        // another way, for example with back, keeps the default canceled result.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
