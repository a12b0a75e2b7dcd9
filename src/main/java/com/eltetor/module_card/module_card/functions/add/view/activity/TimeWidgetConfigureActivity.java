/*
 * Lets the user choose a card whose day text is shown in a home-screen widget. initData reads the
 * widget id from the launching intent, and initView fills a list through TimeAdapter. A tap writes
 * that row's day and description text into the widget layout, stores the card id under a key built
 * from the widget id, and returns RESULT_OK with the same id before closing.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RemoteViews;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.adapter.TimeAdapter;

public class TimeWidgetConfigureActivity extends BaseActivity {

    @BindView(R.id.rv_list_time)
    RecyclerView mListRv;

    private TimeAdapter mAdapter;

    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras or no id; the widget update, the
     * preferences key and the result all use whatever value is here.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public int $layout() {
        return R.layout.activity_time_widget_configure;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    protected void initView() {
        mAdapter = new TimeAdapter(mContext);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent 12 dp divider, converted to pixels, only adds space between rows.
        mListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(ScreenUtil.dip2px(mContext, 12)).color(Color.TRANSPARENT).build());
        mListRv.setAdapter(mAdapter);
        mAdapter.setOnTimeItemClickListener(new TimeAdapter.OnTimeItemClickListener() {
            @Override
            public void onClick(View view, Card card, String day, String describe, int position) {
                AppWidgetManager manager = AppWidgetManager.getInstance(mContext);
                RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_time);

                rv.setTextViewText(R.id.tv_time_day, day);
                rv.setTextViewText(R.id.tv_time_describe, describe);

                manager.updateAppWidget(mAppWidgetId, rv);

                // The key is "app_widget_id_" followed by the widget id, so id 42 gives
                // "app_widget_id_42" and each widget keeps its own card id.
                PreferencesUtils.setString("app_widget_id_" + mAppWidgetId, card.getId());

                Intent intent = new Intent();
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                // The result is set before finish so the caller receives RESULT_OK and the widget
                // id rather than the default result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back finishes without setResult, so the caller gets the activity's default
        // RESULT_CANCELED; the zero enter animation and the slide-to-bottom exit replace the
        // normal transition.
        finish();
        overridePendingTransition(0, R.anim.translate_center_to_bottom);
    }
}
