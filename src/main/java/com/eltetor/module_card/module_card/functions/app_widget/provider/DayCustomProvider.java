/*
 * Keeps one home-screen day-count widget in sync with a stored day card, using two preference
 * values saved per widget id: the card id and a mask shape resource. onUpdate and onIdRemap both
 * go through updateAppWidget, which either shows a configuration prompt or fills in the card's
 * date, its distance in days from today, the event text and a masked background image, and then
 * pushes the RemoteViews. onDeleted clears the two preference keys unless the widget's options ask
 * for a data transfer. In that case the restore callback later copies them from the old id to the
 * new id through onIdRemap and redraws the widget. Every method builds the keys from the same two
 * prefixes, so they must stay identical throughout.
 */
package com.eltetor.module_card.module_card.functions.app_widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.configuration.DayCustomWidgetConfigurationActivity;
import com.eltetor.module_card.module_card.functions.app_widget.helper.BaseWidgetProvider;
import com.eltetor.module_card.module_card.functions.detail.DetailInfoActivity;

import jp.wasabeef.glide.transformations.MaskTransformation;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DayCustomProvider extends BaseWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id is redrawn on its own with null options, so a normal update never writes
        // anything back into the widget options.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context,appWidgetManager,appWidgetId,null);
        }
    }

    /**
     * Builds the full view for one widget id and pushes it. newOptions is non-null only on the
     * remap path, where it is marked complete and written back before the views are pushed.
     */
    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Both values are looked up by widget id, so they must have been written under exactly
        // these prefixes, as onIdRemap does. An unset shape reads as 0.
        String cardId = PreferencesUtils.getString("app_widget_day_custom_card_id_" + appWidgetId);
        int shapeResId = PreferencesUtils.getInt("app_widget_day_custom_shape_res_id_" + appWidgetId);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_day_custom);
        // Both lookups run even when cardId is empty; the condition below decides what to show
        // from their results.
        Card card = CardManager.newInstance().loadById(cardId);
        DayCard dayCard = CardInfoManager.newInstance().loadDayCard(cardId);
        // Any missing value, or a card status other than 0, falls back to the unconfigured view,
        // whose tap opens the configuration activity for this widget id.
        if (TextUtils.isEmpty(cardId) || shapeResId == 0 || dayCard == null || card == null || card.getCardStatus() != 0){
            remoteViews.setTextViewText(R.id.tv_day_counts,"13\n14");
            remoteViews.setTextViewText(R.id.tv_event,"点击配置");
            remoteViews.setTextViewText(R.id.tv_date,"2022-05-20");
            remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.widget_shape_flower_xiaomi_default);
            Intent configIntent = new Intent(context, DayCustomWidgetConfigurationActivity.class);
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The request code is the hash of a string built from the widget id. For example, id 7
            // hashes "dayCustom7custom", so each widget gets its own PendingIntent and
            // FLAG_UPDATE_CURRENT refreshes only that one's extras. The suffix differs from the
            // detail branch's, so the two intents stay apart.
            remoteViews.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, ("dayCustom" + appWidgetId + "custom").hashCode(), configIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            // The stored date is in milliseconds. This formatted string is shown and is also split
            // on '-' below into year, month and day for the lunar conversion.
            String date = TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE);
            remoteViews.setTextViewText(R.id.tv_date,date);

            long startDate = dayCard.getDaydate();
            // A dayislunar value of "1" marks the stored date as lunar, and it is converted to a
            // solar date before the days are counted.
            if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")){
                String[] split = date.split("-");
                String year = split[0];
                // The month and day parts are zero-padded before conversion, e.g. "3" becomes "03"
                // and day "7" becomes "07", giving an eight-digit yyyyMMdd string.
                String month = String.format("%02d", Integer.valueOf(split[1]));
                String day = String.format("%02d", Integer.valueOf(split[2]));
                String dateStr = year + month + day;
                // The leap flag is true only when the year's leap month equals this month
                // number.
                String solar = DateUtil.lunarToSolar(dateStr, DateUtil.getLeapMonth(Integer.parseInt(year)) == Integer.parseInt(month));
                // A non-numeric result is treated as a message and shown as a toast. startDate
                // then keeps the stored value, so the count uses the unconverted date.
                if (!TextUtil.isNumeric(solar)){
                    ToastUtil.showShortToast(context,solar);
                }else {
                    startDate = TimeUtil.string2Millis(solar,"yyyyMMdd");
                }
            }

            // Both ends become LocalDate values, so the time of day is dropped and the difference
            // counts whole calendar days.
            LocalDate startDateLocal = new LocalDate(startDate);
            LocalDate endDateLocal = new LocalDate(System.currentTimeMillis());
            int days = Days.daysBetween(startDateLocal, endDateLocal).getDays();
            // The sign is dropped, so a date 10 days ahead and one 10 days ago both show 10.
            remoteViews.setTextViewText(R.id.tv_day_counts, String.valueOf(Math.abs(days)));

            remoteViews.setTextViewText(R.id.tv_event,dayCard.getDayevent());
            // Events longer than 10 characters get 16sp and shorter ones get 19sp; an 11-character
            // event takes the smaller size.
            if (dayCard.getDayevent().length() > 10){
                remoteViews.setTextViewTextSize(R.id.tv_event, TypedValue.COMPLEX_UNIT_SP, 16F);
            }else {
                remoteViews.setTextViewTextSize(R.id.tv_event, TypedValue.COMPLEX_UNIT_SP, 19F);
            }

            // Glide loads the background asynchronously. The AppWidgetTarget puts the bitmap into
            // iv_bg and pushes this RemoteViews again when the bitmap arrives, which can be after
            // the synchronous push at the end of this method.
            AppWidgetTarget awt = new AppWidgetTarget(context, R.id.iv_bg, remoteViews, appWidgetId);
            // The bitmap is sized to the widget's current width and height as reported by the base
            // class. It is center-cropped first and then masked with the stored shape drawable, so
            // that shape outlines the picture.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(dayCard.getDaybg())
                    .apply(RequestOptions.overrideOf(getWidgetWidth(context,appWidgetManager,appWidgetId), getWidgetHeight(context,appWidgetManager,appWidgetId)))
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new MaskTransformation(shapeResId))))
                    .into(awt);

            // A tap opens the detail screen, with the card id as data, position -1 and
            // from_other_way set.
            Intent detailIntent = new Intent(context, DetailInfoActivity.class);
            detailIntent.putExtra("from_other_way", true);
            detailIntent.putExtra("position", -1);
            detailIntent.putExtra("data", cardId);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This request code includes the card id. For example, widget 7 showing card 42 hashes
            // "dayCustom742", so pointing the widget at another card yields a different
            // PendingIntent.
            remoteViews.setOnClickPendingIntent(android.R.id.background,
                    PendingIntent.getActivity(context,
                            ("dayCustom" + appWidgetId + dayCard.getId()).hashCode(),
                            detailIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // This call runs in both branches, so the configuration activity's URI is handed to
        // setEditPage on every redraw.
        setEditPage(appWidgetId,appWidgetManager,DayCustomWidgetConfigurationActivity.toUri().toString());

        // Only the remap path passes options. The completion flag is added to them and they are
        // stored back for this id before the views are pushed.
        if (newOptions != null) {
            newOptions.putBoolean("miuiIdChangedComplete", true);
            appWidgetManager.updateAppWidgetOptions(appWidgetId, newOptions);
        }
        // This push shows the texts and the click target right away; the background image follows
        // later through the Glide target.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The options are read per id to decide whether that widget's preferences must survive
            // deletion.
            Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // When the options call for a data transfer, preferences are kept for onIdRemap to
            // copy. Only this id is skipped; later ids in the array are still cleared.
            if (isNeedDataTransfer(appWidgetOptions)){
                continue;
            }

            // Keys are reset to an empty string and to 0, the same values updateAppWidget treats
            // as unconfigured, and they are written only when something is stored.
            String cardIdKey = "app_widget_day_custom_card_id_" + appWidgetId;
            String cardId = PreferencesUtils.getString(cardIdKey);
            if (!TextUtils.isEmpty(cardId)) {
                PreferencesUtils.setString(cardIdKey,"");
            }

            String shapeResIdKey = "app_widget_day_custom_shape_res_id_" + appWidgetId;
            int shapeResId = PreferencesUtils.getInt(shapeResIdKey);
            if (shapeResId != 0) {
                PreferencesUtils.setInt(shapeResIdKey,0);
            }
        }
    }

    @Override
    public void onMIUIRestored(Context context, AppWidgetManager appWidgetManager, int[] oldAppWidgetIds, int[] newAppWidgetIds, Bundle bundle) {
        super.onMIUIRestored(context, appWidgetManager, oldAppWidgetIds, newAppWidgetIds, bundle);
        // Any null argument stops the remap, which leaves the old ids' preferences in place and
        // redraws nothing here.
        if (context == null || oldAppWidgetIds == null || newAppWidgetIds == null || bundle == null){
            return;
        }
        onIdRemap(context, oldAppWidgetIds, newAppWidgetIds, bundle);
    }

    /**
     * Pairs old and new ids by index, so newIds must hold at least as many entries as oldIds. For
     * each pair, both preference values are copied under the new id and the widget is redrawn with
     * the options. The old keys are not cleared, and an unset old value is copied as an empty
     * string or 0.
     */
    private void onIdRemap(Context context, int[] oldIds, int[] newIds, Bundle options) {
        int len = oldIds.length;
        for (int i = 0; i < len; ++i) {
            int newId = newIds[i];
            int oldId = oldIds[i];

            String cardIdOldKey = "app_widget_day_custom_card_id_" + oldId;
            String cardId = PreferencesUtils.getString(cardIdOldKey);
            String cardIdNewKey = "app_widget_day_custom_card_id_" + newId;
            PreferencesUtils.setString(cardIdNewKey,cardId);

            String shapeResIdOldKey = "app_widget_day_custom_shape_res_id_" + oldId;
            int shapeResId = PreferencesUtils.getInt(shapeResIdOldKey);
            String shapeResIdNewKey = "app_widget_day_custom_shape_res_id_" + newId;
            PreferencesUtils.setInt(shapeResIdNewKey,shapeResId);

            // Redrawing right after the copy makes updateAppWidget read the values just written
            // under the new id.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            updateAppWidget(context,appWidgetManager,newId,options);
        }
    }

}
