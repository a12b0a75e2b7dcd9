/*
 * Configures a home-screen app widget. It reads the widget id from the launching intent and lists
 * cards through TimeAdapter. When a card is tapped, it writes that card's day count and
 * description into a widget_time RemoteViews, pushes it to the widget and returns RESULT_OK with
 * the same id. Back press finishes with a slide-down exit animation.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RemoteViews;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.add.mvp.view.adapter.TimeAdapter;

public class TimeWidgetConfigureActivity extends BaseActivity {

    /**
     * Stays 0 when the intent has no extras. Becomes INVALID_APPWIDGET_ID when extras exist but
     * lack the key.
     */
    private int mAppWidgetId;
    private TimeAdapter mAdapter;

    @BindView(R2.id.rv_list_time)
    RecyclerView mListRv;

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    protected void initView() {
        mAdapter = new TimeAdapter(mContext);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mListRv.setAdapter(mAdapter);
        mAdapter.setOnTimeItemClickListener(new TimeAdapter.OnTimeItemClickListener() {
            @Override
            public void onClick(View view, String day, String describe, int position) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
                RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.widget_time);
                // day is the absolute day count and describe is the event sentence, both prepared
                // by TimeAdapter for the tapped row.
                views.setTextViewText(R.id.tv_time_day, day);
                views.setTextViewText(R.id.tv_time_describe, describe);
                // Pushes the chosen texts to the widget with mAppWidgetId. The result below echoes
                // that same id back to the caller.
                appWidgetManager.updateAppWidget(mAppWidgetId, views);

                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                // The app widget configuration flow expects RESULT_OK with EXTRA_APPWIDGET_ID
                // before it keeps the new widget.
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
    public void onBackPressed() {
        finish();
        // Enter animation 0 means no animation. The exit uses translate_center_to_bottom.
        overridePendingTransition(0, R.anim.translate_center_to_bottom);
    }

}
