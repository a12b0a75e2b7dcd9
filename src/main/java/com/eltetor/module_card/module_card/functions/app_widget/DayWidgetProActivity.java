/*
 * Lets the user pick a card for a home-screen day widget. initData takes the widget id from the
 * launching intent, and initView fills a list through TimeAdapter. Tapping an item builds the
 * widget's RemoteViews and loads a rounded background bitmap on an io thread. Back on the main
 * thread it attaches a click intent for MainActivity carrying the card, pushes the views to the
 * widget, records which card the widget shows and finishes with RESULT_OK. The pro prompt is
 * hidden when ProUtils.unlockPro() is true, and its unlock link opens ProActivity.
 */
package com.eltetor.module_card.module_card.functions.app_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.adapter.TimeAdapter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;

public class DayWidgetProActivity extends BaseActivity {

    private static final int WIDGET_SIZE_FOUR = 250;
    private static final int WIDGET_SIZE_THREE = 180;
    private static final int WIDGET_SIZE_TWO = 110;
    private static final int WIDGET_SIZE_ONE = 40;

    @BindView(R.id.rv_list_time)
    RecyclerView mListRv;
    @BindView(R.id.ll_pro)
    LinearLayout mLlPro;

    private TimeAdapter mAdapter;

    /**
     * Id of the widget being set up. The same value is the AppWidgetManager target, the
     * PendingIntent request code and part of the preferences key, so all three refer to one
     * widget.
     */
    private int mAppWidgetId;

    @Override
    public int $layout() {
        return R.layout.activity_day_widget_pro;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras the field keeps its default 0; with extras but no id key it gets
            // INVALID_APPWIDGET_ID.
            mAppWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    protected void initView() {
        if (ProUtils.unlockPro()) {
            mLlPro.setVisibility(View.GONE);
        }

        mAdapter = new TimeAdapter(mContext);

        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(ScreenUtil.dip2px(mContext, 12)).color(Color.TRANSPARENT).build());
        mListRv.setAdapter(mAdapter);

        mAdapter.setOnTimeItemClickListener(new TimeAdapter.OnTimeItemClickListener() {
            @Override
            public void onClick(View v, final Card card, final String dayCounts, final String event, final int position) {
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
                final RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_day_pro);
                remoteViews.setTextViewText(R.id.tv_day_counts, dayCounts);
                remoteViews.setTextViewText(R.id.tv_event, event);
                // Long event titles get a smaller font: an 11-character event uses 16sp, while a
                // 10-character one uses 19sp.
                if (event.length() > 10) {
                    remoteViews.setTextViewTextSize(R.id.tv_event, TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    remoteViews.setTextViewTextSize(R.id.tv_event, TypedValue.COMPLEX_UNIT_SP, 19);
                }
                // Loads the card's DayCard record by id on the calling thread, so its custom
                // background can be read inside the background task.
                final DayCard dayCard = CardInfoManager.newInstance().loadDayCard(card.getId());

                //在后台线程同步加载背景图片，生成圆角位图供桌面小部件使用
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        // A fixed default image is used unless the card has its own background
                        // address.
                        String dayBg = "http://files.example/widget/day_background.jpeg";
                        if (!TextUtils.isEmpty(dayCard.getDaybg())) {
                            dayBg = dayCard.getDaybg();
                        }
                        try {
                            // submit().get() blocks until Glide finishes, which is why this runs
                            // on Schedulers.io(). The bitmap is sized to 300x100dp, center-cropped
                            // and then rounded, and prefers RGB_565, which uses half the memory
                            // per pixel of ARGB_8888.
                            final Bitmap bitmap = Glide.with(mContext)
                                    .asBitmap()
                                    .load(dayBg)
                                    .override(ScreenUtil.dip2px(mContext, 300), ScreenUtil.dip2px(mContext, 100))
                                    .apply(new RequestOptions()
                                            .transforms(new CenterCrop(), new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.background_round_corner_radius)))
                                            .format(DecodeFormat.PREFER_RGB_565))
                                    .submit()
                                    .get();
                            emitter.onNext(bitmap);
                        } catch (ExecutionException e) {
                            // Glide failures and interruption both go to onError, which falls back
                            // to a widget without a background. Other exceptions thrown inside
                            // subscribe reach onError the same way through Observable.create.
                            emitter.onError(e);
                        } catch (InterruptedException e) {
                            emitter.onError(e);
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Bitmap o) {

                                // o is null only when onError called this method; the image view
                                // then keeps whatever the layout gives it.
                                if (o != null) {
                                    remoteViews.setImageViewBitmap(R.id.iv_bg, o);
                                }

                                Intent clickIntent = new Intent(mContext, MainActivity.class);
                                clickIntent.putExtra("other_way", true);
                                // The card is passed as an intent extra, so its type must be one
                                // an Intent can carry.
                                clickIntent.putExtra("card_from_app_widget", card);
                                clickIntent.putExtra("show_detail_from_app_widget", true);

                                // Using the widget id as the request code keeps one PendingIntent
                                // per widget. FLAG_UPDATE_CURRENT replaces the extras of an
                                // existing PendingIntent, so reconfiguring a widget points it at
                                // the new card.
                                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, mAppWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                remoteViews.setOnClickPendingIntent(R.id.rl_root_layout, pendingIntent);
                                appWidgetManager.updateAppWidget(mAppWidgetId, remoteViews);
                                //保存卡片和 widget 的对应关系
                                PreferencesUtils.setString("app_widget_id_" + mAppWidgetId, card.getId());

                                // Returns RESULT_OK with the widget id under "appWidgetId", the
                                // same key as AppWidgetManager.EXTRA_APPWIDGET_ID. This happens
                                // only after the widget has been updated and its card id saved.
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("appWidgetId", mAppWidgetId);
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Without a background image, the widget is still set up and
                                // shows the day count and the event.
                                onNext(null);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @OnClick(R.id.tv_unlock)
    public void onUnlockClick() {
        ProActivity.actionStart(mContext);
        finish();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition comes after finish so the exit uses the slide-down animation.
        // No result is set here, so the caller gets the default RESULT_CANCELED.
        finish();
        overridePendingTransition(0, R.anim.translate_center_to_bottom);
    }
}
