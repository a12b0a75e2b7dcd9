/*
 * Keeps a home-screen day-count widget in sync with a stored day card, using one preference value
 * per widget id: the card id. onUpdate and onIdRemap both go through updateAppWidget, which shows
 * either a configuration prompt or the card's date, its distance in days from today, the event
 * text and a background image masked to a fixed widget shape. onDeleted clears the card id key
 * unless the widget's options ask for a data transfer. The restore callback then hands the old and
 * new ids to onIdRemap, which copies the key and redraws. The key prefix is the state these
 * methods share, so every method must use it unchanged.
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
import com.eltetor.module_card.module_card.functions.app_widget.configuration.DayWidgetConfigurationActivity;
import com.eltetor.module_card.module_card.functions.app_widget.helper.BaseWidgetProvider;
import com.eltetor.module_card.module_card.functions.detail.DetailInfoActivity;

import jp.wasabeef.glide.transformations.MaskTransformation;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DayWidgetProvider extends BaseWidgetProvider {

    private static final int WIDGET_SIZE_ONE = 40;
    private static final int WIDGET_SIZE_TWO = 110;
    private static final int WIDGET_SIZE_THREE = 180;
    private static final int WIDGET_SIZE_FOUR = 250;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id is redrawn separately with null options, so a plain update never touches the
        // widget options.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context,appWidgetManager,appWidgetId,null);
        }
    }

    /**
     * Produces and pushes the complete view for one widget id. newOptions is given only on the
     * remap path, where the options are flagged and stored back before the push.
     */
    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_day);

        // An id that was never configured, or whose key was reset by onDeleted, reads as empty and
        // leads to the unconfigured view.
        String cardId = PreferencesUtils.getString("app_widget_day_card_id_" + appWidgetId);

        Card card = CardManager.newInstance().loadById(cardId);
        DayCard dayCard = CardInfoManager.newInstance().loadDayCard(cardId);
        // The fallback view is used when the card id is empty, either record is missing, or the
        // card status is anything other than 0.
        if (TextUtils.isEmpty(cardId) || dayCard == null || card == null || card.getCardStatus() != 0) {
            remoteViews.setTextViewText(R.id.tv_day_counts, "520");
            remoteViews.setTextViewText(R.id.tv_event,"点击配置");
            remoteViews.setTextViewText(R.id.tv_date,"2022-05-20");
            remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.shape_bg_app_widget_day_default);
            Intent configIntent = new Intent(context, DayWidgetConfigurationActivity.class);
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The request code is the hash of "day", the widget id and "day". For example, widget
            // 3 gives "day3day", so each widget keeps its own configuration PendingIntent.
            remoteViews.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, ("day" + appWidgetId + "day").hashCode(), configIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {

            // The formatted string is displayed and also split on '-' below, so the lunar branch
            // depends on this format separating year, month and day.
            String date = TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE);
            remoteViews.setTextViewText(R.id.tv_date,date);

            long startDate = dayCard.getDaydate();
            // A stored dayislunar of "1" means the date is lunar, so it is turned into a solar
            // date before counting.
            if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")){
                String[] split = date.split("-");
                String year = split[0];
                // The month is zero-padded, e.g. "3" becomes "03"; the result is a yyyyMMdd string.
                String month = String.format("%02d", Integer.valueOf(split[1]));
                String day = String.format("%02d", Integer.valueOf(split[2]));
                String dateStr = year + month + day;
                // The leap flag is true only when DateUtil.getLeapMonth for the year equals the
                // parsed month number.
                String solar = DateUtil.lunarToSolar(dateStr, DateUtil.getLeapMonth(Integer.parseInt(year)) == Integer.parseInt(month));
                // A non-numeric result is shown as a toast message, and the count falls back to
                // the stored date.
                if (!TextUtil.isNumeric(solar)){
                    ToastUtil.showShortToast(context,solar);
                }else {
                    startDate = TimeUtil.string2Millis(solar,"yyyyMMdd");
                }
            }

            // Converting both ends to LocalDate ignores the time of day, so the result is a count
            // of calendar days.
            LocalDate startDateLocal = new LocalDate(startDate);
            LocalDate endDateLocal = new LocalDate(System.currentTimeMillis());
            int days = Days.daysBetween(startDateLocal, endDateLocal).getDays();
            // Math.abs makes past and future dates read the same; for example, -5 and 5 both
            // display 5.
            remoteViews.setTextViewText(R.id.tv_day_counts, String.valueOf(Math.abs(days)));

            remoteViews.setTextViewText(R.id.tv_event,dayCard.getDayevent());
            // Event text over 10 characters is drawn at 16sp and anything up to 10 at 19sp.
            if (dayCard.getDayevent().length() > 10){
                remoteViews.setTextViewTextSize(R.id.tv_event, TypedValue.COMPLEX_UNIT_SP, 16F);
            }else {
                remoteViews.setTextViewTextSize(R.id.tv_event, TypedValue.COMPLEX_UNIT_SP, 19F);
            }
            
            // The AppWidgetTarget fills iv_bg and re-pushes this RemoteViews once Glide delivers
            // the bitmap, after the synchronous push below.
            AppWidgetTarget awt = new AppWidgetTarget(context, R.id.iv_bg, remoteViews, appWidgetId);
            // The image is requested at the widget's reported size, center-cropped and then masked
            // with the fixed widget_background drawable; this provider has no per-widget shape.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(dayCard.getDaybg())
                    .apply(RequestOptions.overrideOf(getWidgetWidth(context,appWidgetManager,appWidgetId), getWidgetHeight(context,appWidgetManager,appWidgetId)))
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new MaskTransformation(R.drawable.widget_background))))
                    .into(awt);

            // A tap opens the detail screen for this card, passing the card id as data, position
            // -1 and from_other_way.
            Intent intent = new Intent(context, DetailInfoActivity.class);
            intent.putExtra("from_other_way", true);
            intent.putExtra("position", -1);
            intent.putExtra("data", cardId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The request code mixes the widget id and the card id, for example "day3" followed by
            // the card id, so it never matches the configuration intent's "day3day" string unless
            // the card id is itself "day".
            remoteViews.setOnClickPendingIntent(android.R.id.background,
                    PendingIntent.getActivity(context,
                            ("day" + appWidgetId + dayCard.getId()).hashCode(),
                            intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // The configuration URI is passed to setEditPage whether or not the widget is configured.
        setEditPage(appWidgetId, appWidgetManager, DayWidgetConfigurationActivity.toUri().toString());

        // On the remap path the completion flag is added and the options are saved back before the
        // views are pushed.
        if (newOptions != null) {
            newOptions.putBoolean("miuiIdChangedComplete", true);
            appWidgetManager.updateAppWidgetOptions(appWidgetId, newOptions);
        }
        // Texts and the click target appear with this push; the background arrives later through
        // the Glide target.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The options of each deleted id decide whether its card id is kept for a later remap.
            Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // Keeps the stored id when a data transfer is pending. continue skips only this id.
            if (isNeedDataTransfer(appWidgetOptions)){
                continue;
            }

            // The key is reset to an empty string rather than removed, and only when a value is
            // present; an empty value already means unconfigured.
            String cardIdKey = "app_widget_day_card_id_" + appWidgetId;
            String cardId = PreferencesUtils.getString(cardIdKey);
            if (!TextUtils.isEmpty(cardId)) {
                PreferencesUtils.setString(cardIdKey,"");
            }
        }
    }

    @Override
    public void onMIUIRestored(Context context, AppWidgetManager appWidgetManager, int[] oldAppWidgetIds, int[] newAppWidgetIds, Bundle bundle) {
        super.onMIUIRestored(context, appWidgetManager, oldAppWidgetIds, newAppWidgetIds, bundle);
        // A null argument skips the remap entirely, so the new ids get no copied card id here.
        if (context == null || oldAppWidgetIds == null || newAppWidgetIds == null || bundle == null){
            return;
        }
        onIdRemap(context, oldAppWidgetIds, newAppWidgetIds, bundle);
    }

    /**
     * Walks oldIds and newIds in parallel by index, so newIds must be at least as long as oldIds.
     * Each old card id is copied to the new key, even when it is empty, and the widget is redrawn
     * with the options. Old keys stay as they are.
     */
    private void onIdRemap(Context context, int[] oldIds, int[] newIds, Bundle options) {
        int len = oldIds.length;
        for (int i = 0; i < len; ++i) {
            int newId = newIds[i];
            int oldId = oldIds[i];

            String cardIdOldKey = "app_widget_day_card_id_" + oldId;
            String cardId = PreferencesUtils.getString(cardIdOldKey);
            String cardIdNewKey = "app_widget_day_card_id_" + newId;
            PreferencesUtils.setString(cardIdNewKey,cardId);

            // Redrawing after the copy makes updateAppWidget pick up the card id just stored under
            // the new id.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            updateAppWidget(context,appWidgetManager,newId,options);
        }
    }

}
