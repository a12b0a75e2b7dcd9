/*
 * Lets the user pick the day card shown by one placed day widget. initData reads the widget id
 * from the intent. initView marks the result as canceled, then fills a list of day cards whose tap
 * does all the work: with Pro unlocked, it stores the card id under a key suffixed with the widget
 * id, asks DayWidgetProvider to refresh that widget, returns RESULT_OK with the id and closes.
 * Without Pro, the screen stays open and ProActivity is started.
 */
package com.eltetor.module_card.module_card.functions.app_widget.configuration;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.app_widget.adapter.DayListAdapter;
import com.eltetor.module_card.module_card.functions.app_widget.provider.DayWidgetProvider;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

public class DayWidgetConfigurationActivity extends BaseActivity {

    @BindView(R2.id.rv_list_time)
    RecyclerView mListRv;

    private static final int WIDGET_SIZE_ONE = 40;
    private static final int WIDGET_SIZE_TWO = 110;
    private static final int WIDGET_SIZE_THREE = 180;
    private static final int WIDGET_SIZE_FOUR = 250;

    /**
     * Stays 0 when the intent has no extras; a missing extra also gives INVALID_APPWIDGET_ID,
     * which is 0.
     */
    private int mAppWidgetId;
    private DayListAdapter mAdapter;

    /**
     * Builds a constant URI whose last path segment is this activity's name.
     */
    public static Uri toUri() {
        return new Uri.Builder().scheme("maqueji")
                .authority("com.eltetor.module_card")
                .appendPath("module_card")
                .appendPath("functions")
                .appendPath("app_widget")
                .appendPath("configuration")
                .appendPath("DayWidgetConfigurationActivity")
                .build();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAppWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    protected void initView() {
        // Until a tap succeeds, leaving the screen reports a cancel, so the launcher does not keep
        // an unconfigured widget.
        setResult(RESULT_CANCELED);

        mAdapter = new DayListAdapter(mContext);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(ScreenUtil.dip2px(mContext, 12))
                .color(0)
                .build());
        mListRv.setAdapter(mAdapter);
        mAdapter.setOnTimeItemClickListener(new DayListAdapter.OnTimeItemClickListener() {
            @Override
            public void onClick(View view, Card card, String imageUrl, String timeIntro, int cardLayoutPos) {
                // The Pro check comes before anything is stored, so a user without Pro leaves no
                // saved card id for this widget.
                if (!ProUtils.unlockPro()) {
                    ToastUtil.showShortToast(view.getContext(), view.getContext().getString(R.string.need_unlock_to_use));
                    ProActivity.actionStart(view.getContext());
                    return;
                }
                //存储到SharedPreferences
                PreferencesUtils.setString("app_widget_day_card_id_" + mAppWidgetId, card.getId());
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.setComponent(new ComponentName(BaseApplication.getsApplication(), DayWidgetProvider.class));
                // The explicit component and the single-element id array make the update reach
                // only DayWidgetProvider and only this widget.
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{mAppWidgetId});
                sendBroadcast(intent);
                //通知桌面完成放置widget
                Intent result = new Intent();
                result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public int $layout() {
        return R.layout.activity_day_widget_pro;
    }

    @Override
    public void onBackPressed() {
        // Closing here keeps the RESULT_CANCELED set in initView, and translate_center_to_bottom
        // replaces the default exit animation.
        finish();
        overridePendingTransition(0, R.anim.translate_center_to_bottom);
    }
}
