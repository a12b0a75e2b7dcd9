/*
 * Draws a widget that counts the days between a saved card's date and today, with the card's event
 * title over a rounded background image. onUpdate and size changes call updateAppWidget for each
 * widget id. It reads the card id stored for that widget, loads the card and turns a lunar date
 * into a solar one when the card is flagged. It then computes the day count and fills the texts.
 * The background bitmap is fetched on an io thread, and the views get their click intent and are
 * pushed on the main thread. onDeleted blanks the stored card id of each removed widget.
 */
package com.eltetor.module_card.module_card.functions.app_widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.ExecutionException;

/**
 * Description : 日桌面小部件
 */

public class DayWidgetProProvider extends AppWidgetProvider {

    private static final int WIDGET_SIZE_ONE = 40;
    private static final int WIDGET_SIZE_TWO = 110;
    private static final int WIDGET_SIZE_THREE = 180;
    private static final int WIDGET_SIZE_FOUR = 250;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each call starts its own background load and returns without waiting, so onUpdate
        // finishes before any widget is actually redrawn.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // 需要更新多个小部件所以需要循环遍历
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Draws one widget from the card id stored under "app_widget_id_<id>". Nothing is drawn when
     * that key is empty or the card no longer loads, and the view is pushed once the background
     * bitmap load ends, without the image if that load fails.
     */
    public static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {

        // This is the same key that onDeleted blanks, so widget 42 reads "app_widget_id_42".
        String dayId = PreferencesUtils.getString("app_widget_id_" + appWidgetId);

        if (!TextUtils.isEmpty(dayId)) {
            final DayCard dayCard = CardInfoManager.newInstance().loadDayCard(dayId);

            if (dayCard != null) {

                // When the formatted date has the form year-month-day, for example "2020-05-17",
                // it yields year 2020, month 4 (zero-based, as Calendar expects) and day 17. Text
                // that does not split into three numeric parts leaves the fixed fallback date
                // below in place.
                String actualDate = TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE);
                String[] splits = actualDate.split("-");
                int year = 2018, month = 9, day = 30;

                if (splits.length == 3 && TextUtil.isNumeric(splits[0]) && TextUtil.isNumeric(splits[1]) && TextUtil.isNumeric(splits[2])) {
                    year = Integer.valueOf(splits[0]);
                    month = Integer.valueOf(splits[1]) - 1;
                    day = Integer.valueOf(splits[2]);
                }

                // For a lunar card the parts are rebuilt as an eight-digit yyyyMMdd string, so
                // 2020, month 4, day 17 gives "20200517". The leap flag is true only when
                // getLeapMonth(2020) returns the one-based month 5.
                if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")) {
                    String lunarDate = DateUtil.lunarToSolar(
                            year + String.format("%02d", month + 1) + String.format("%02d", day),
                            DateUtil.getLeapMonth(year) == month + 1
                    );

                    // A non-numeric result is shown as a toast, and the unconverted date is
                    // counted instead. A numeric one is read back as yyyyMMdd at fixed offsets.
                    if (!TextUtil.isNumeric(lunarDate)) {
                        ToastUtil.showShortToast(context, lunarDate);
                    } else {
                        year = Integer.parseInt(lunarDate.substring(0, 4));
                        month = Integer.parseInt(lunarDate.substring(4, 6)) - 1;
                        day = Integer.parseInt(lunarDate.substring(6, 8));
                    }
                }

                // The Calendar starts at the current moment and only year, month and day are
                // replaced, so the time of day stays at now.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // Math.abs below drops the sign, so a date 12 days ahead and one 12 days past both
                // show 12.
                int total = DateUtil.getDiscrepantDaysWithToday(calendar.getTime());

                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_day_pro);

                // 设置数据
                remoteViews.setTextViewText(R.id.tv_day_counts, String.valueOf(Math.abs(total)));
                remoteViews.setTextViewText(R.id.tv_event, dayCard.getDayevent());

                // Titles longer than 10 characters drop from 19sp to 16sp.
                if (dayCard.getDayevent().length() > 10) {
                    remoteViews.setTextViewTextSize(R.id.tv_event, TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    remoteViews.setTextViewTextSize(R.id.tv_event, TypedValue.COMPLEX_UNIT_SP, 19);
                }

                // Glide's submit().get() blocks, so the fetch runs on Schedulers.io and the result
                // comes back on the main thread. There the captured remoteViews, dayId and
                // appWidgetId are used to finish and push the view.
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {

                        String url;

                        // A card with an empty background falls back to a fixed default image
                        // address.
                        if (!TextUtils.isEmpty(dayCard.getDaybg())) {
                            url = dayCard.getDaybg();
                        } else {
                            url = "http://files.example/day_bg_default.jpeg";
                        }

                        try {
                            // The image is decoded at 300x100 dp converted to pixels,
                            // center-cropped, then given 8 dp rounded corners. RGB_565 stores 2
                            // bytes per pixel instead of 4, which halves the bitmap carried inside
                            // the RemoteViews.
                            Bitmap mBitmap = Glide.with(context).asBitmap()
                                    .override(ScreenUtil.dip2px(context, 300), ScreenUtil.dip2px(context, 100))
                                    .load(url).apply(new RequestOptions()
                                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, 8)))
                                            .format(DecodeFormat.PREFER_RGB_565)
                                    )
                                    .submit().get();
                            emitter.onNext(mBitmap);
                        } catch (ExecutionException e) {
                            // On a failed load the error is passed on, and the widget is drawn
                            // without the background image.
                            e.printStackTrace();
                            emitter.onError(e);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap o) {

                        // A null value comes only from onError, and in that case iv_bg keeps
                        // whatever the layout gives it.
                        if (o != null) {
                            remoteViews.setImageViewBitmap(R.id.iv_bg, o);
                        }

                        // 让 remoteViews 响应点击事件，这里是另外一个
                        Intent intentClick = new Intent(context, MainActivity.class);
                        intentClick.putExtra("other_way", true);

                        // The click carries the card that CardManager loads under the same id, and
                        // it is fetched here when the view is built, not when the widget is
                        // tapped.
                        intentClick.putExtra("card_from_app_widget", CardManager.newInstance().loadById(dayId));
                        intentClick.putExtra("show_detail_from_app_widget", true);

                        // The system treats PendingIntents that differ only in extras as one
                        // intent. Using appWidgetId as the request code keeps each widget's intent
                        // separate, so FLAG_UPDATE_CURRENT from one widget cannot overwrite the
                        // card extra of another.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(context, appWidgetId, intentClick, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        // 点击整个 root layout
                        remoteViews.setOnClickPendingIntent(R.id.rl_root_layout, mPendingIntent);

                        // 用唯一Id更新界面
                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path goes through onNext(null), so the widget still gets its
                        // texts and click handler.
                        onNext(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }

        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // For each removed widget the stored card id is replaced with an empty string, which
        // updateAppWidget reads as nothing to draw.
        for (int anAppWidgetId : appWidgetIds) {
            String backgroundKey = "app_widget_id_" + anAppWidgetId;
            String backgroundPath = PreferencesUtils.getString(backgroundKey);
            // The write is skipped when the key is already empty.
            if (!TextUtils.isEmpty(backgroundPath)) {
                PreferencesUtils.setString(backgroundKey, "");
            }
        }
    }

    // App Widget 的尺寸属性变化时回调，按新尺寸重新刷新
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // updateAppWidget reads none of the new options, so a resize simply repeats the full card
        // load and image fetch.
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }
}
