/*
 * Shows a day-count card: an event phrase, the number of days between a target date and today, the
 * date text and a rounded background image. Both setDayData overloads turn a formatted date string
 * into year, month and day, and convert it from lunar to solar when the card's lunar flag is "1".
 * They then count the days against today and pick the upcoming or past wording. The text sizes
 * read once in init are restored whenever the count is shorter than five digits. setBg swaps the
 * background later with a circular reveal. getBgResId, getDescribeString and getDay read the shown
 * state back.
 */
package com.eltetor.module_card.module_card.widgets;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import java.util.Calendar;
import java.util.Date;

public class DayView extends RelativeLayout {
    @BindView(R2.id.rl_root_layout)
    RelativeLayout mRootRl;
    @BindView(R2.id.tv_event)
    TextView mEventTv;
    @BindView(R2.id.tv_day_counts)
    TextView mDayTv;
    @BindView(R2.id.iv_bg)
    ImageView mIvBg;
    @BindView(R2.id.tv_day_text)
    TextView mTvDayText;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    /**
     * Context given to the constructor; used for inflation, resources and toasts.
     */
    private Context mContext;
    private View mRootView;
    private DayCard mDayData;
    /**
     * Current background URL, which is what getBgResId returns. init sets the default, setDayData
     * sets the card's URL or the default, and setBg sets the given string.
     */
    private String mBgUrl;
    /**
     * Pixel sizes captured from the inflated layout in init. The else branches of both setDayData
     * overloads restore them after a long count has shrunk the text.
     */
    private float mEventTextSize;
    private float mDayTextSize;
    private float mDayCountTextSize;

    public DayView(Context context) {
        this(context, null);
    }

    public DayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here, so the layout is inflated once per instance. The
     * four-argument super constructor needs API 21 or later.
     */
    public DayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        // Passing true attaches the inflated layout under this view. Binding must happen before
        // the text sizes are read below, or the fields would still be null.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_day, this, true);
        ButterKnife.bind(this, mRootView);
        // getTextSize returns pixels, which is why the restore branches pass
        // TypedValue.COMPLEX_UNIT_PX.
        mEventTextSize = mEventTv.getTextSize();
        mDayTextSize = mTvDayText.getTextSize();
        mDayCountTextSize = mDayTv.getTextSize();
        mBgUrl = "http://files.example/images/day_bg.jpeg";
    }

    /**
     * Requires a non-null card, because its date, lunar flag, event and background are all read
     * without checks.
     */
    public void setDayData(DayCard data) {
        mDayData = data;
        String time = TimeUtil.getTime(data.getDaydate(), TimeUtil.DATE_FORMAT_DATE);
        String[] array = time.split("-");
        int year, month, day;
        // The parts are read as year, month and day. For example, "2020-05-17" gives year 2020,
        // month 4 (Calendar months start at 0) and day 17. Anything other than three numeric parts
        // falls back to a fixed built-in date.
        if (array.length == 3
                && TextUtil.isNumeric(array[0])
                && TextUtil.isNumeric(array[1])
                && TextUtil.isNumeric(array[2])) {
            year = Integer.valueOf(array[0]);
            month = Integer.valueOf(array[1]) - 1;
            day = Integer.valueOf(array[2]);
        } else {
            year = 2018;
            month = 10 - 1;
            day = 30;
        }
        // Only the value "1" triggers lunar conversion. An empty flag or any other value treats
        // the parsed date as solar.
        if (!TextUtils.isEmpty(data.getDayislunar())) {

            boolean isLeapMonth;

            if (data.getDayislunar().equals("1")) {
                // The month is a leap month when its 1-based number equals the leap month DateUtil
                // reports for that year.
                isLeapMonth = DateUtil.getLeapMonth(year) == month + 1;

                // Builds an eight-digit yyyyMMdd key. For example, year 2020, month index 3 and
                // day 5 give "20200405".
                String lunarString =
                        year + String.format("%02d", month + 1) + String.format("%02d", day);
                String ret = DateUtil.lunarToSolar(lunarString, isLeapMonth);
                // A non-numeric result is taken as a message and shown as a toast. The unconverted
                // lunar values then stay in use for the count.
                if (!TextUtil.isNumeric(ret)) {
                    ToastUtil.showShortToast(mContext, ret);
                } else {
                    // Reads the yyyyMMdd result back. Month 04 becomes Calendar index 3.
                    year = Integer.parseInt(ret.substring(0, 4));
                    month = Integer.parseInt(ret.substring(4, 6)) - 1;
                    day = Integer.parseInt(ret.substring(6, 8));
                }
            }
        }
        // Only year, month and day are replaced, so the current time of day stays in the date
        // passed to DateUtil.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date date = calendar.getTime();
        int pastDays = DateUtil.getDiscrepantDaysWithToday(date);
        // The date's position relative to now, as judged by isPastDay, picks between the wording
        // for an upcoming event and the wording for a past one. The count itself is shown unsigned
        // below.
        String eventString = !DateUtil.isPastDay(new Date(System.currentTimeMillis()), date) ?
                "距离" + data.getDayevent() + "还有" : data.getDayevent() + "已经";
        mEventTv.setText(eventString);

        mTvDate.setText(time);

        mDayTv.setText(String.valueOf(Math.abs(pastDays)));
        // Five or more digits (10000 days or more) switch to smaller text. Shorter counts restore
        // the larger sizes.
        if (mDayTv.getText().toString().length() >= 5) {
            // The one-argument setTextSize uses sp units, while the restore branch uses the stored
            // pixel values.
            mEventTv.setTextSize(16f);
            mTvDayText.setTextSize(16f);
            mDayTv.setTextSize(38f);
        } else {
            mEventTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEventTextSize);
            mTvDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDayTextSize);
            mDayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDayCountTextSize);
        }

        // Resetting to the default when the card has no image keeps a reused view from showing the
        // previous card's background.
        if (!TextUtils.isEmpty(data.getDaybg())) {
            mBgUrl = data.getDaybg();
        } else {
            mBgUrl = "http://files.example/images/day_bg.jpeg";
        }
        // The corner radius comes from a dimension resource and is truncated to whole pixels.
        ImageLoader.loadRoundedCornersImage(mBgUrl,
                (int)mContext.getResources().getDimension(
                        R.dimen.background_round_corner_radius), mIvBg);
    }

    /**
     * Same flow as the other overload, but the date comes from the millisecond time argument and
     * the event text from the event argument. The background is left untouched. data must still be
     * non-null for the lunar check.
     */
    public void setDayData(DayCard data, long time, String event) {
        mDayData = data;
        String timeString = TimeUtil.getTime(time, TimeUtil.DATE_FORMAT_DATE);
        String[] array = timeString.split("-");
        int year, month, day;
        if (array.length == 3
                && TextUtil.isNumeric(array[0])
                && TextUtil.isNumeric(array[1])
                && TextUtil.isNumeric(array[2])) {
            year = Integer.valueOf(array[0]);
            month = Integer.valueOf(array[1]) - 1;
            day = Integer.valueOf(array[2]);
        } else {
            year = 2018;
            month = 10 - 1;
            day = 30;
        }
        if (!TextUtils.isEmpty(data.getDayislunar())) {

            boolean isLeapMonth;

            if (data.getDayislunar().equals("1")) {
                isLeapMonth = DateUtil.getLeapMonth(year) == month + 1;

                String lunarString =
                        year + String.format("%02d", month + 1) + String.format("%02d", day);
                String ret = DateUtil.lunarToSolar(lunarString, isLeapMonth);
                if (!TextUtil.isNumeric(ret)) {
                    ToastUtil.showShortToast(mContext, ret);
                } else {
                    year = Integer.parseInt(ret.substring(0, 4));
                    month = Integer.parseInt(ret.substring(4, 6)) - 1;
                    day = Integer.parseInt(ret.substring(6, 8));
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date date = calendar.getTime();
        int pastDays = DateUtil.getDiscrepantDaysWithToday(date);
        String eventString = !DateUtil.isPastDay(new Date(System.currentTimeMillis()), date) ?
                "距离" + event + "还有" : event + "已经";
        mEventTv.setText(eventString);

        mTvDate.setText(timeString);

        mDayTv.setText(String.valueOf(Math.abs(pastDays)));
        if (mDayTv.getText().toString().length() >= 5) {
            mEventTv.setTextSize(16f);
            mTvDayText.setTextSize(16f);
            mDayTv.setTextSize(38f);
        } else {
            mEventTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEventTextSize);
            mTvDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDayTextSize);
            mDayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDayCountTextSize);
        }
    }

    /**
     * Overwrites the computed phrase directly; the day count and sizes are unchanged.
     */
    public void setEvent(String event) {
        mEventTv.setText(event);
    }

    /**
     * Work is posted so it runs once the root layout has a size; before layout, width and height
     * would be 0. The reveal grows from the centre to four times the larger side. For example,
     * 300×200 px gives a radius of 1200. This path uses a 6 dp corner radius rather than the
     * dimension resource. Circular reveal needs API 21 or later.
     */
    public void setBg(final String resId) {
        mRootRl.post(new Runnable() {
            @Override
            public void run() {
                mBgUrl = resId;
                ImageLoader.loadRoundedCornersImage(mBgUrl, ScreenUtil.dip2px(mContext, 6),
                        mIvBg);
                int x = mRootRl.getWidth() / 2;
                int y = mRootRl.getHeight() / 2;
                int radius =
                        Math.max(mRootRl.getWidth(), mRootRl.getHeight()) * 4;
                Animator animator =
                        ViewAnimationUtils.createCircularReveal(mRootRl, x, y, 0, radius);
                animator.setDuration(1500);
                animator.start();
            }
        });
    }

    public String getBgResId() {
        return mBgUrl;
    }

    public DayCard getDayData() {
        return mDayData;
    }

    /**
     * Returns the event phrase as currently displayed, including any text set through setEvent.
     */
    public String getDescribeString() {
        return mEventTv.getText().toString();
    }

    /**
     * Returns the unsigned day count as displayed text, for example "365".
     */
    public String getDay() {
        return mDayTv.getText().toString();
    }
}
