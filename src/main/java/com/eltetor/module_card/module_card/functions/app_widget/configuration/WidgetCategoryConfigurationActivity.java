/*
 * Lets the user choose a card category for a home-screen category widget. initData copies the
 * fixed list from Constant into the adapter's list and sets up a two-column grid. A tap saves that
 * category's card type under a per-widget key, broadcasts an update to WidgetCategoryProvider for
 * the widget, and returns RESULT_OK with its id. initView only presets RESULT_CANCELED, so leaving
 * without a tap cancels the configuration.
 */
package com.eltetor.module_card.module_card.functions.app_widget.configuration;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.app_widget.provider.WidgetCategoryProvider;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class WidgetCategoryConfigurationActivity extends BaseActivity {
  @BindView(R.id.widget_category_list_rv)
  RecyclerView rvList;

  private List<CategoryBean> mCategoryBeanList = new ArrayList<>();
  private CategoryAdapter mCategoryAdapter;

  /**
   * Left at 0 if the launching intent has no extras.
   */
  private int mAppWidgetId;

  @Override
  public int $layout() {
    return R.layout.activity_widget_category_configuration;
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras != null) {
      mAppWidgetId = extras.getInt(
              AppWidgetManager.EXTRA_APPWIDGET_ID,
              AppWidgetManager.INVALID_APPWIDGET_ID);
    }
    // Clearing before copying keeps the list free of duplicates if initData runs again.
    mCategoryBeanList.clear();
    mCategoryBeanList.addAll(Constant.categoryBeanList);
    mCategoryAdapter = new CategoryAdapter(mContext, mCategoryBeanList);
    mCategoryAdapter.setListener(new CategoryAdapter.OnCategoryClickListener() {
      @Override
      public void onClick(View view, int position, CategoryBean categoryBean) {
        // One key per widget instance, e.g. widget 7 stores its card type under
        // "app_widget_category_card_type_7".
        PreferencesUtils.setInt(
                "app_widget_category_card_type_" + mAppWidgetId, categoryBean.getCardType());
        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.setComponent(new ComponentName(
                BaseApplication.getsApplication(), WidgetCategoryProvider.class));
        // Only this widget id is listed, so the provider refreshes just the widget being
        // configured.
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{mAppWidgetId});
        sendBroadcast(updateIntent);
        Intent resultIntent = new Intent();
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultIntent);
        finish();
      }
    });
    // Two columns match the decoration's span count of 2, with gaps of 10 dp.
    rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
    rvList.addItemDecoration(new GridSpacingItemDecoration(2,
            ScreenUtil.dip2px(mContext, 10), true), 0);
    rvList.setAdapter(mCategoryAdapter);
  }

  @Override
  protected void initView() {
    setResult(RESULT_CANCELED);
  }

  /**
   * Deep-link URI for this screen under the maqueji scheme, ending in
   * WidgetCategoryConfigurationActivity.
   */
  public static Uri toUri() {
    return new Uri.Builder()
            .scheme("maqueji")
            .authority("com.eltetor.module_card")
            .appendPath("module_card")
            .appendPath("functions")
            .appendPath("app_widget")
            .appendPath("configuration")
            .appendPath("WidgetCategoryConfigurationActivity")
            .build();
  }
}
