/*
 * Lets the user pick a day card for a home-screen widget that is being configured. It reads the
 * widget id from the launching intent, lists day cards through TimeAdapter, and on a tap builds
 * the widget's RemoteViews, sends them to AppWidgetManager, stores the chosen card id and returns
 * RESULT_OK with the id. The text color is picked in WidgetDayCustomDialog, which the options menu
 * opens. The color is shared only through the widget_day_text_color preference, which is read each
 * time a card is tapped.
 */
package com.eltetor.module_card.module_card.functions.app_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RemoteViews;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.adapter.TimeAdapter;
import com.eltetor.module_card.module_card.functions.app_widget.dialog.WidgetDayCustomDialog;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

/**
 * The configuration screen for the time AppWidget.
 */
public class TimeWidgetConfigureActivity extends BaseActivity {

    /**
     * Set by the companion binding class; null before binding and after unbind.
     */
    @BindView(R.id.rv_list_time) RecyclerView mListRv;

    private TimeAdapter mAdapter;

    /**
     * Holds the id of the widget being configured, from EXTRA_APPWIDGET_ID, or
     * INVALID_APPWIDGET_ID when that key is missing. It stays at 0 if the intent has no extras.
     * The same value is the options key, the PendingIntent request code, the preference key suffix
     * and the result extra.
     */
    private int mAppWidgetId;

    /**
     * Widget widths in dp; the tap handler compares the widget's minimum width against
     * WIDGET_SIZE_ONE alone.
     */
    private final static int WIDGET_SIZE_ONE = 40;
    private final static int WIDGET_SIZE_TWO = 110;
    private final static int WIDGET_SIZE_THREE = 180;
    private final static int WIDGET_SIZE_FOUR = 250;


    @Override
    protected void initData() {
        // 获取从桌面小部件传过来的id
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    protected void initView() {
        mAdapter = new TimeAdapter(mContext);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The transparent 12dp dividers serve only as spacing between cards.
        mListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(ScreenUtil.dip2px(mContext, 12))
                .color(Color.TRANSPARENT)
                .build());
        mListRv.setAdapter(mAdapter);
        mAdapter.setOnTimeItemClickListener(new TimeAdapter.OnTimeItemClickListener() {
            @Override
            public void onClick(View v, Card card, String day, String describe, int position) {
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
                // A fresh RemoteViews is built from widget_time, so every text, size, color and
                // click target must be set here rather than patched onto the current widget.
                final RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.widget_time);

                views.setTextViewText(R.id.tv_time_day, day);
                views.setTextViewText(R.id.tv_time_describe, describe);
                //获取小部件的尺寸
                Bundle bundle = appWidgetManager.getAppWidgetOptions(mAppWidgetId);
                // Minimum width is in dp, e.g. 40 gives the 30sp and 8sp sizes and 110 gives 34sp
                // and 12sp.
                int minWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
                bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
                if (minWidth <= WIDGET_SIZE_ONE) {
                    views.setTextViewTextSize(R.id.tv_time_day, TypedValue.COMPLEX_UNIT_SP, 30);
                    views.setTextViewTextSize(R.id.tv_time_describe, TypedValue.COMPLEX_UNIT_SP, 8);
                } else {
                    views.setTextViewTextSize(R.id.tv_time_day, TypedValue.COMPLEX_UNIT_SP, 34);
                    views.setTextViewTextSize(R.id.tv_time_describe, TypedValue.COMPLEX_UNIT_SP, 12);
                }
                // 根据用户设置的字体颜色修改样式 (1 = 黑色, 0 = 白色)
                int textColor = PreferencesUtils.getInt("widget_day_text_color", 0);
                // The preference defaults to 0, so white is used until the dialog stores 1; any
                // other value leaves the layout's own colors.
                if (textColor == 1) {
                    views.setTextColor(R.id.tv_time_day, mContext.getResources().getColor(R.color.black));
                    views.setTextColor(R.id.tv_time_describe, mContext.getResources().getColor(R.color.black));
                } else if (textColor == 0) {
                    views.setTextColor(R.id.tv_time_day, mContext.getResources().getColor(R.color.white));
                    views.setTextColor(R.id.tv_time_describe, mContext.getResources().getColor(R.color.white));
                }
                // 跳转到MainActivity
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("other_way", true);
                intent.putExtra("card_from_app_widget", card);
                intent.putExtra("show_detail_from_app_widget", true);
                // The request code is the widget id, so each widget keeps its own PendingIntent;
                // with one shared code, FLAG_UPDATE_CURRENT would replace the card extra of every
                // widget with the card configured last.
                final PendingIntent pendingIntent = PendingIntent.getActivity(mContext, mAppWidgetId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.rl_root_layout, pendingIntent);

                appWidgetManager.updateAppWidget(mAppWidgetId, views);
                // 保存选择的id
                PreferencesUtils.setString("app_widget_id_" + mAppWidgetId, card.getId());
                // Make sure we pass back the original appWidgetId
                Intent resultValue = new Intent();
                // The host expects RESULT_OK carrying the same widget id before it places the
                // widget.
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_OK, resultValue);
                finish();
            }
        });
    }

    @Override
    public int $layout() {
        return R.layout.activity_time_widget_configure;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_widget_day, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_paint) {
            WidgetDayCustomDialog dialog = WidgetDayCustomDialog.newInstance();
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
        // Returns true for every item, not only menu_paint.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the result stays RESULT_CANCELED and the host does not
        // add the widget; the transition override has to follow finish to animate the exit.
        finish();
        overridePendingTransition(0, R.anim.translate_center_to_bottom);
    }
}
