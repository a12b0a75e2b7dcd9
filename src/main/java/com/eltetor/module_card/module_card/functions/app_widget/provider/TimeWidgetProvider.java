/*
 * Draws the countdown widget, showing the number of days between a saved card's date and today
 * together with the event title. Text size follows the widget's width and text color follows a
 * preference. onUpdate, size changes and AppWidgetHelper call updateAppWidget for each widget id.
 * It reads the card id stored under "app_widget_id_<id>", loads the card, converts a lunar date to
 * solar, computes the day count and pushes the views with a click intent that opens MainActivity
 * on that card, all on the caller's thread. onDeleted blanks the stored card id of each removed
 * widget.
 */
package com.eltetor.module_card.module_card.functions.app_widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import java.util.Calendar;

/**
 * Description : 倒数日桌面小部件
 */

public class TimeWidgetProvider extends AppWidgetProvider {

    /**
     * These are width thresholds in dp; updateAppWidget compares the reported minimum width
     * against WIDGET_SIZE_ONE.
     */
    private static final int WIDGET_SIZE_ONE = 40;
    private static final int WIDGET_SIZE_TWO = 110;
    private static final int WIDGET_SIZE_THREE = 180;
    private static final int WIDGET_SIZE_FOUR = 250;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // 需要更新多个小部件所以需要循环遍历
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * It is static so AppWidgetHelper can redraw a widget without a provider instance. When the
     * key is empty or the card does not load, nothing is pushed and the widget keeps its previous
     * views.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // This is the same key that onDeleted blanks.
        String cardId = PreferencesUtils.getString("app_widget_id_" + appWidgetId);

        if (!TextUtils.isEmpty(cardId)) {
            // 获取倒数日内容，并在小部件上进行展示
            DayCard dayCard = CardInfoManager.newInstance().loadDayCard(cardId);
            if (dayCard != null) {

                // A date formatted as year-month-day, for example "2021-12-03", yields year 2021,
                // month 11 (zero-based for Calendar) and day 3.
                String actualDate = TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE);
                String[] splits = actualDate.split("-");
                // This fallback stays in place when the text does not split into three numeric
                // parts.
                int year = 2018, month = 9, day = 30;
                if (splits.length == 3 && TextUtil.isNumeric(splits[0]) && TextUtil.isNumeric(splits[1]) && TextUtil.isNumeric(splits[2])) {
                    year = Integer.valueOf(splits[0]);
                    month = Integer.valueOf(splits[1]) - 1;
                    day = Integer.valueOf(splits[2]);
                }

                // A lunar card is rebuilt as yyyyMMdd, so 2021, month 11, day 3 gives "20211203".
                // It counts as a leap month only when getLeapMonth(2021) returns 12.
                if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")) {
                    String lunarDate = DateUtil.lunarToSolar(year + String.format("%02d", month + 1) + String.format("%02d", day),
                            DateUtil.getLeapMonth(year) == month + 1);
                    // A non-numeric result is shown as a toast and the lunar date is counted
                    // unconverted. A numeric result is read back at fixed yyyyMMdd offsets.
                    if (!TextUtil.isNumeric(lunarDate)) {
                        ToastUtil.showShortToast(context, lunarDate);
                    } else {
                        year = Integer.parseInt(lunarDate.substring(0, 4));
                        month = Integer.parseInt(lunarDate.substring(4, 6)) - 1;
                        day = Integer.parseInt(lunarDate.substring(6, 8));
                    }
                }

                // Only the date fields are replaced, so the Calendar keeps the current time of
                // day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // The sign is dropped when the count is shown, so a date 5 days ahead and one 5
                // days past both show 5.
                int total = DateUtil.getDiscrepantDaysWithToday(calendar.getTime());

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.widget_time);

                // 设置数据
                remoteViews.setTextViewText(R.id.tv_time_day, String.valueOf(Math.abs(total)));
                remoteViews.setTextViewText(R.id.tv_time_describe, dayCard.getDayevent());

                // The host reports widget sizes in dp through these options.
                Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);

                // 最小宽度
                int minWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                // 最小高度
                int minHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                // 最大宽度
                int maxWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
                // 最大高度
                int maxHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

                // A minimum width of 40 dp or less gets 30sp and 8sp text, and 110 dp gets 34sp
                // and 12sp. A missing key reads as 0 from the Bundle and so falls into the small
                // sizes.
                if (minWidth <= WIDGET_SIZE_ONE) {
                    remoteViews.setTextViewTextSize(R.id.tv_time_day, TypedValue.COMPLEX_UNIT_SP, 30);
                    remoteViews.setTextViewTextSize(R.id.tv_time_describe, TypedValue.COMPLEX_UNIT_SP, 8);
                } else {
                    remoteViews.setTextViewTextSize(R.id.tv_time_day, TypedValue.COMPLEX_UNIT_SP, 34);
                    remoteViews.setTextViewTextSize(R.id.tv_time_describe, TypedValue.COMPLEX_UNIT_SP, 12);
                }

                // A stored 1 selects black text and 0, also the default, selects white. Any other
                // value leaves the colors set by the layout.
                int mTextColor = PreferencesUtils.getInt("widget_day_text_color", 0);

                if (mTextColor == 1) {
                    remoteViews.setTextColor(R.id.tv_time_day, context.getResources().getColor(R.color.black));
                    remoteViews.setTextColor(R.id.tv_time_describe, context.getResources().getColor(R.color.black));
                } else if (mTextColor == 0) {
                    remoteViews.setTextColor(R.id.tv_time_day, context.getResources().getColor(R.color.white));
                    remoteViews.setTextColor(R.id.tv_time_describe, context.getResources().getColor(R.color.white));
                }

                // 让 remoteViews 响应点击事件，这里是另外一个
                Intent intentClick = new Intent(context, MainActivity.class);
                intentClick.putExtra("other_way", true);

                // The click carries the card that CardManager loads under the same id, fetched now
                // rather than at tap time.
                intentClick.putExtra("card_from_app_widget", CardManager.newInstance().loadById(cardId));
                intentClick.putExtra("show_detail_from_app_widget", true);

                // Using appWidgetId as the request code stops FLAG_UPDATE_CURRENT from one widget
                // overwriting another widget's card extra, since PendingIntents differing only in
                // extras count as one.
                PendingIntent mPendingIntent = PendingIntent.getActivity(context, appWidgetId, intentClick, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // 点击整个 root layout
                remoteViews.setOnClickPendingIntent(R.id.rl_root_layout, mPendingIntent);

                // 用唯一Id更新界面
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // For each removed widget the stored card id is replaced with an empty string, which
        // updateAppWidget treats as nothing to draw. The write is skipped when the key is already
        // empty.
        for (int anAppWidgetId : appWidgetIds) {
            String backgroundKey = "app_widget_id_" + anAppWidgetId;
            String cardId = PreferencesUtils.getString(backgroundKey);
            if (!TextUtils.isEmpty(cardId)) {
                PreferencesUtils.setString(backgroundKey, "");
            }
        }
    }

    // App Widget 的尺寸属性变化时回调，按新尺寸重新刷新
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Redrawing here re-reads the minimum width, so the font sizes follow a resize.
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }
}
