/*
 * Lets the user configure one placed day widget by choosing a day card and a mask shape, with a
 * live preview and, when storage permission is granted, the current wallpaper as backdrop.
 * initData reads the widget id from the launching intent and restores any earlier choice stored
 * under keys suffixed with that id. initView wires the wallpaper, the shape picker, the day list
 * and the save button. cardId and mShapeResId hold the current selection and are shared by the
 * shape and day handlers, each of which redraws the preview using the value the other last set.
 * Saving persists both values, asks DayCustomProvider to refresh only this widget id and returns
 * RESULT_OK.
 */
package com.eltetor.module_card.module_card.functions.app_widget.configuration;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.app_widget.adapter.DayListAdapter;
import com.eltetor.module_card.module_card.functions.app_widget.adapter.WidgetDayCustomShapeAdapter;
import com.eltetor.module_card.module_card.functions.app_widget.provider.DayCustomProvider;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.google.android.material.button.MaterialButton;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import jp.wasabeef.glide.transformations.MaskTransformation;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DayCustomWidgetConfigurationActivity extends BaseActivity {

    @BindView(R2.id.rv_list_time)
    RecyclerView mListRv;
    @BindView(R2.id.day_custom_bg_iv)
    ImageView mIvBg;
    @BindView(R2.id.day_custom_preview_iv)
    ImageView mIvPreview;
    @BindView(R2.id.day_custom_shape_list_rv)
    RecyclerView mRvShape;
    @BindView(R2.id.day_custom_save_bt)
    MaterialButton saveBt;
    @BindView(R2.id.day_custom_preview_event_tv)
    TextView tvPreviewDayEvent;
    @BindView(R2.id.day_custom_preview_counts_tv)
    TextView tvDayCounts;

    /**
     * Stays 0 if the intent has no extras; 0 is also treated below as no widget to restore.
     */
    private int mAppWidgetId;
    /**
     * Id of the selected day card; TextUtils.isEmpty treats both null and empty as no day chosen
     * yet.
     */
    private String cardId;
    /**
     * Drawable resource id of the chosen shape, used as the mask image; 0 means no shape chosen.
     */
    private int mShapeResId;
    private DayListAdapter mAdapter;
    private WidgetDayCustomShapeAdapter widgetDayCustomShapeAdapter;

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
                .appendPath("DayCustomWidgetConfigurationActivity")
                .build();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing EXTRA_APPWIDGET_ID yields INVALID_APPWIDGET_ID, which is 0, so both
            // missing cases end at 0.
            mAppWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // setupDayInfo uses mAppWidgetId and the bound preview views, so it must run after the id
        // is read and after view binding.
        setupDayInfo();
    }

    private void setupDayInfo() {
        // The keys carry the widget id, so each placed widget keeps its own card and shape; the
        // save button writes these same keys.
        cardId = PreferencesUtils.getString("app_widget_day_custom_card_id_" + mAppWidgetId);
        mShapeResId = PreferencesUtils.getInt("app_widget_day_custom_shape_res_id_" + mAppWidgetId);
        // The preview is restored only when a real widget id, a stored card and a stored shape all
        // exist. Otherwise nothing is drawn, but a stored card id or shape id still stays in its
        // field and is used by later taps and by save.
        if (mAppWidgetId != 0 && !TextUtils.isEmpty(cardId) && mShapeResId != 0) {
            DayCard dayCard = CardInfoManager.newInstance().loadDayCard(cardId);
            // A color filter of 0 is a transparent tint, so the masked photo keeps its own colors
            // instead of the text-color tint a bare shape gets.
            mIvPreview.setColorFilter(0);
            // CenterCrop runs first to fill the view, then MaskTransformation cuts the photo to
            // the outline of the shape drawable.
            Glide.with(mContext)
                    .asBitmap()
                    .load(dayCard.getDaybg())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new MaskTransformation(mShapeResId))))
                    .into(mIvPreview);
            tvPreviewDayEvent.setText(dayCard.getDayevent());
            long time = dayCard.getDaydate();
            // For a day flagged "1", the stored millis are turned into a lunar yyyyMMdd string and
            // converted to a solar date before counting. For example, parts {"2024","2","5"} give
            // month "02", day "05" and lunarStr "20240205".
            if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")) {
                String date = TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE);
                String[] str = date.split("-");
                String year = str[0];
                String month = String.format("%02d", Integer.valueOf(str[1]));
                String day = String.format("%02d", Integer.valueOf(str[2]));
                String lunarStr = year + month + day;
                int leapMonth = DateUtil.getLeapMonth(Integer.parseInt(year));
                // isLeap is true only when DateUtil's leap month for that year equals the stored
                // month number; for example, leap month 4 with month "04" gives true.
                boolean isLeap = leapMonth == Integer.parseInt(month) ? true : false;
                String solarDate = DateUtil.lunarToSolar(lunarStr, isLeap);
                // A non-numeric result is shown to the user as a toast and the stored millis are
                // kept, so the count then uses the unconverted date.
                if (!TextUtil.isNumeric(solarDate)) {
                    ToastUtil.showShortToast(mContext, solarDate);
                } else {
                    time = TimeUtil.string2Millis(solarDate, "yyyyMMdd");
                }
            }
            LocalDate dayDate = new LocalDate(time);
            LocalDate currentDate = new LocalDate(System.currentTimeMillis());
            // daysBetween is positive when the day lies in the past. Taking the absolute value
            // shows past and future the same way: a day 3 days ahead gives -3 and displays "3".
            int delta_days = Days.daysBetween(dayDate, currentDate).getDays();
            tvDayCounts.setText(String.valueOf(Math.abs(delta_days)));
        }
    }

    @Override
    protected void initView() {
        // Set first so that leaving the screen any way other than a successful save reports a
        // cancel, and the launcher then does not keep the widget.
        setResult(RESULT_CANCELED);
        //获取壁纸，当做透明
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The current wallpaper is drawn behind the preview only when the
                        // permission is granted; when it is denied, mIvBg is left unchanged.
                        if (allGranted) {
                            Drawable drawable = WallpaperManager.getInstance(mContext).getDrawable();
                            Glide.with(mContext)
                                    .load(drawable)
                                    .into(mIvBg);
                        }
                    }
                });
        saveBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The checks run in this order: shape, then day, then Pro unlock. A user without
                // Pro is only sent to ProActivity after both selections are made, and each failed
                // check keeps the screen open.
                if (mShapeResId == 0) {
                    ToastUtil.showLongToast(mContext, "请选择形状");
                    return;
                }
                if (TextUtils.isEmpty(cardId)) {
                    ToastUtil.showLongToast(mContext, "请选择日子");
                    return;
                }
                if (!ProUtils.unlockPro()) {
                    ToastUtil.showShortToast(view.getContext(), view.getContext().getString(R.string.need_unlock_to_use));
                    ProActivity.actionStart(view.getContext());
                    return;
                }
                //存储到SharedPreferences
                PreferencesUtils.setString("app_widget_day_custom_card_id_" + mAppWidgetId, cardId);
                // These are the keys setupDayInfo reads, so reopening the configuration for this
                // widget restores the choice.
                PreferencesUtils.setInt("app_widget_day_custom_shape_res_id_" + mAppWidgetId, mShapeResId);
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                // The explicit component sends the update only to DayCustomProvider, and
                // EXTRA_APPWIDGET_IDS limits it to this one widget.
                intent.setComponent(new ComponentName(BaseApplication.getsApplication(), DayCustomProvider.class));
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{mAppWidgetId});
                sendBroadcast(intent);
                //通知桌面完成放置widget
                Intent result = new Intent();
                result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        widgetDayCustomShapeAdapter = new WidgetDayCustomShapeAdapter();
        mRvShape.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvShape.setAdapter(widgetDayCustomShapeAdapter);
        widgetDayCustomShapeAdapter.setOnItemClickListener(new WidgetDayCustomShapeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int shapeResId) {
                // Shape taps only update the selection and the preview; nothing is stored until
                // save.
                mShapeResId = shapeResId;
                // With no day chosen, the bare shape is shown tinted with the main text color;
                // with a day chosen, the day's background is cropped and masked by the shape.
                if (TextUtils.isEmpty(cardId)) {
                    mIvPreview.setImageResource(mShapeResId);
                    mIvPreview.setColorFilter(mContext.getResources().getColor(R.color.main_text_color));
                } else {
                    mIvPreview.setColorFilter(0);
                    DayCard dayCard = CardInfoManager.newInstance().loadDayCard(cardId);
                    Glide.with(mContext)
                            .asBitmap()
                            .load(dayCard.getDaybg())
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new MaskTransformation(mShapeResId))))
                            .into(mIvPreview);
                }
            }
        });
        mAdapter = new DayListAdapter(mContext);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds 12 dp of spacing between day rows, drawn with color 0 so the divider itself is
        // invisible.
        mListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(ScreenUtil.dip2px(mContext, 12))
                .color(0)
                .build());
        mListRv.setAdapter(mAdapter);
        mAdapter.setOnTimeItemClickListener(new DayListAdapter.OnTimeItemClickListener() {
            @Override
            public void onClick(View view, Card card, String imageUrl, String timeIntro, int cardLayoutPos) {
                // Choosing a day replaces cardId and recomputes the event name and day count the
                // same way setupDayInfo does.
                cardId = card.getId();
                DayCard dayCard = CardInfoManager.newInstance().loadDayCard(cardId);
                tvPreviewDayEvent.setText(dayCard.getDayevent());
                long time = dayCard.getDaydate();
                if (!TextUtils.isEmpty(dayCard.getDayislunar()) && dayCard.getDayislunar().equals("1")) {
                    String date = TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE);
                    String[] str = date.split("-");
                    String year = str[0];
                    String month = String.format("%02d", Integer.valueOf(str[1]));
                    String day = String.format("%02d", Integer.valueOf(str[2]));
                    String lunarStr = year + month + day;
                    int leapMonth = DateUtil.getLeapMonth(Integer.parseInt(year));
                    boolean isLeap = leapMonth == Integer.parseInt(month) ? true : false;
                    String solarDate = DateUtil.lunarToSolar(lunarStr, isLeap);
                    if (!TextUtil.isNumeric(solarDate)) {
                        ToastUtil.showShortToast(mContext, solarDate);
                    } else {
                        time = TimeUtil.string2Millis(solarDate, "yyyyMMdd");
                    }
                }
                LocalDate dayDate = new LocalDate(time);
                LocalDate currentDate = new LocalDate(System.currentTimeMillis());
                int delta_days = Days.daysBetween(dayDate, currentDate).getDays();
                tvDayCounts.setText(String.valueOf(Math.abs(delta_days)));
                // With no shape yet the background is shown unmasked; once a shape is set it is
                // masked as in the shape handler.
                if (mShapeResId == 0) {
                    mIvPreview.setColorFilter(0);
                    Glide.with(mContext)
                            .asBitmap()
                            .load(dayCard.getDaybg())
                            .into(mIvPreview);
                } else {
                    mIvPreview.setColorFilter(0);
                    Glide.with(mContext)
                            .asBitmap()
                            .load(dayCard.getDaybg())
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new MaskTransformation(mShapeResId))))
                            .into(mIvPreview);
                }
            }
        });
    }

    @Override
    public int $layout() {
        return R.layout.activity_day_custom_widget_configuration;
    }
}
