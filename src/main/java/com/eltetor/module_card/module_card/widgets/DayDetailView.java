/*
 * Custom ConstraintLayout that shows one day event. setDayData parses the card's stored date and
 * converts it from lunar to solar when flagged. It then computes the day difference from today and
 * fills the event, date, count, countdown-or-anniversary label and a months/years description.
 * init inflates and binds the views and sets a default background address, which setDayData
 * replaces when the card has its own background. setDayData can be called repeatedly, and each
 * call rewrites every shown value.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.NumberAnim;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import java.util.Calendar;
import java.util.Date;

public class DayDetailView extends ConstraintLayout {

    private View mRootView;

    @BindView(R2.id.cl_root_layout)
    ConstraintLayout mClRootLayout;

    @BindView(R2.id.tv_event)
    TextView mTvEvent;

    @BindView(R2.id.tv_day)
    TextView mTvDay;

    @BindView(R2.id.tv_day_describe)
    TextView mTvDescribe;

    @BindView(R2.id.tv_date)
    TextView mTvDate;

    @BindView(R2.id.tv_type)
    TextView mTvType;

    @BindView(R2.id.iv_bg)
    ImageView mIvBg;

    private DayCard mDayData;
    private String mBgUrl;

    public DayDetailView(Context context) {
        this(context, null);
    }

    public DayDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_day_detail, this, true);
        ButterKnife.bind(this, mRootView);

        // Default background, used until data arrives and again whenever a card has no background
        // of its own.
        mBgUrl = "http://files.example/default_day_bg.jpeg";
    }

    public void setDayData(DayCard dayData, boolean withAnim) {
        mDayData = dayData;

        // On null input only mDayData is cleared, and the views keep whatever the previous call
        // showed.
        if (mDayData == null) {
            return;
        }

        final String dateStr = TimeUtil.getTime(mDayData.getDaydate(), TimeUtil.DATE_FORMAT_DATE);
        // Fallback values, used when the formatted date does not split into three numeric parts.
        // The month is zero-based, as Calendar expects.
        int year = 2018, month = 9, day = 30;

        String[] dateArr = dateStr.split("-");

        if (dateArr.length == 3 && TextUtil.isNumeric(dateArr[0])
            && TextUtil.isNumeric(dateArr[1])
            && TextUtil.isNumeric(dateArr[2])) {
            year = Integer.valueOf(dateArr[0]);
            // Calendar months start at 0, so a stored 03 becomes 2 here.
            month = Integer.valueOf(dateArr[1]) - 1;
            day = Integer.valueOf(dateArr[2]);
        }

        if (!TextUtils.isEmpty(mDayData.getDayislunar()) && mDayData.getDayislunar().equals("1")) {
            // Rebuilds an eight-digit yyyyMMdd string with the month restored to 1-based and
            // zero-padded; month index 2 and day 5 give the suffix 0305. The leap flag is true
            // when getLeapMonth(year) equals that 1-based month.
            String solarDate = DateUtil.lunarToSolar(year + String.format("%02d", month + 1) + String.format("%02d", day),
                    DateUtil.getLeapMonth(year) == month + 1);

            // A non-numeric result is shown as a toast and the parsed date stays in use. A numeric
            // one is read back as yyyyMMdd by fixed substrings.
            if (!TextUtil.isNumeric(solarDate)) {
                ToastUtil.showShortToast(getContext(), solarDate);
            } else {
                year = Integer.parseInt(solarDate.substring(0, 4));
                month = Integer.parseInt(solarDate.substring(4, 6)) - 1;
                day = Integer.parseInt(solarDate.substring(6, 8));
            }
        }

        // Only year, month and day are set, so the time-of-day fields keep the values of the
        // moment getInstance was called.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        final Date targetDate = calendar.getTime();

        final int discrepantDays = DateUtil.getDiscrepantDaysWithToday(targetDate);

        mTvEvent.setText(mDayData.getDayevent());
        // Shows the stored date string, not the lunar-converted one.
        mTvDate.setText(dateStr);

        if (!TextUtils.isEmpty(mDayData.getDaybg())) {
            mBgUrl = mDayData.getDaybg();
        } else {
            mBgUrl = "http://files.example/default_day_bg.jpeg";
        }

        ImageLoader.loadRoundedCornersImage(mBgUrl, ScreenUtil.dip2px(getContext(), 8.0F), mIvBg);

        // With withAnim set, counts of 10 or more animate after a 300 ms delay. Smaller or
        // negative counts are written directly.
        if (discrepantDays >= 10 && withAnim) {
            mTvDay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NumberAnim.startAnim(mTvDay, discrepantDays, 150L);
                }
            }, 300L);
        } else {
            mTvDay.setText(String.valueOf(discrepantDays));
        }

        final boolean isPastDay = DateUtil.isPastDay(new Date(System.currentTimeMillis()), targetDate);

        if (!isPastDay) {
            mTvType.setText(getContext().getString(R.string.countdown_day));
        } else {
            mTvType.setText(getContext().getString(R.string.anniversary));
        }

        // Uses the magnitude, so dates before and after today get the same kind of description.
        int absDays = Math.abs(discrepantDays);

        String describe;

        // A month is taken as 30 days: 45 days gives 1个月15天, and under 30 days the line is hidden.
        if (absDays >= 30 && absDays < 365) { // 大于等于 30 天，显示有多少月零多少天
            mTvDescribe.setVisibility(VISIBLE);
            describe = (absDays / 30) + "个月" + (absDays % 30) + "天";
            mTvDescribe.setText(describe);
        } else if (absDays >= 365) { // 大于等于 365 天，显示有多少年零多少天
            mTvDescribe.setVisibility(VISIBLE);
            // A year is taken as 365 days: 400 days gives year1 1 and day1 35, shown as 1年1个月5天,
            // while 370 days leaves day1 5, shown as 1年5天.
            int year1 = (absDays / 365);
            int day1 = (absDays % 365);
            if (day1 >= 30) {
                describe = year1 + "年" + (day1 / 30) + "个月" + (day1 % 30) + "天";
                mTvDescribe.setText(describe);
            } else {
                describe = year1 + "年" + day1 + "天";
                mTvDescribe.setText(describe);
            }
        } else {
            mTvDescribe.setVisibility(GONE);
        }


    }
}
