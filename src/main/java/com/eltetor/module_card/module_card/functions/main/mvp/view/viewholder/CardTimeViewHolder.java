/*
 * Turns a card's title, read as a "year-month-day" date, into a day count from today plus a phrase
 * built around the card's content. When calendarType is "1", the parsed date is taken as lunar and
 * converted to a solar date before counting. It reads title, content and calendarType from the
 * base holder after calling super.bind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.util.DateUtils;
import com.eltetor.component_base.util.NumberUtils;
import com.eltetor.component_base.util.ToastUtils;
import com.eltetor.module_card.R;

import java.util.Calendar;
import java.util.Date;

public class CardTimeViewHolder extends BaseCardViewHolder {

    @BindView(R.id.tv_time_describe)
    TextView timeDescribeTv;
    @BindView(R.id.tv_time)
    TextView timeTv;

    public CardTimeViewHolder(ViewGroup parent, int layoutId, Context context) {
        super(parent, layoutId, context);
    }

    @Override
    public void bind(Card card, int position) {
        super.bind(card, position);

        String dateStr = title;
        // This is the fallback date, used when the title does not split into exactly three numeric
        // parts. Calendar months are zero-based, so the month is stored minus one.
        int year = 2018;
        int month = 10 - 1;
        int day = 30;
        // For example, "2020-2-5" gives year 2020, month index 1 and day 5, while "abc" or
        // "2020-02" keeps the fallback.
        String[] dateArray = dateStr.split("-");
        if (dateArray.length == 3 &&
                NumberUtils.isNumeric(dateArray[0]) &&
                NumberUtils.isNumeric(dateArray[1]) &&
                NumberUtils.isNumeric(dateArray[2])) {
            year = Integer.valueOf(dateArray[0]);
            month = Integer.valueOf(dateArray[1]) - 1;
            day = Integer.valueOf(dateArray[2]);
        }

        //公历显示
        if (!TextUtils.isEmpty(calendarType) && calendarType.equals("1")) {
            // Builds a yyyyMMdd string, so year 2020, month index 1 and day 5 become "20200205".
            // Only the month and day are padded, so the substring parsing below fits four-digit
            // years only.
            String solarStr = year + String.format("%02d", month + 1) + String.format("%02d", day);
            // The leap-month flag passed to lunarToSolar is true only when getLeapMonth for this
            // year equals this month's number.
            if (DateUtils.getLeapMonth(year) == month + 1) {
                solarStr = DateUtils.lunarToSolar(solarStr, true);
            } else {
                solarStr = DateUtils.lunarToSolar(solarStr, false);
            }
            // A non-numeric result is shown as a toast, and the unconverted date is kept for the
            // count.
            if (!NumberUtils.isNumeric(solarStr)) {
                ToastUtils.show(context, solarStr);
            } else {
                year = Integer.parseInt(solarStr.substring(0, 4));
                month = Integer.parseInt(solarStr.substring(4, 6)) - 1;
                day = Integer.parseInt(solarStr.substring(6, 8));
            }
        }

        // Only year, month and day are set, so the time of day stays at the moment getInstance was
        // called.
        Calendar eventCalendar = Calendar.getInstance();
        eventCalendar.set(Calendar.YEAR, year);
        eventCalendar.set(Calendar.MONTH, month);
        eventCalendar.set(Calendar.DAY_OF_MONTH, day);
        Date eventDate = eventCalendar.getTime();
        int diff = DateUtils.getDaysFromToday(eventDate);

        String text = "";
        // If now is not after the event, the text uses the countdown wording "距离…还有". Otherwise it
        // uses the elapsed wording "…已经".
        if (!DateUtils.isAfter(new Date(System.currentTimeMillis()), eventDate)) {
            text += "距离";
            text += (content + "还有");
        } else {
            text += (content + "已经");
        }
        timeDescribeTv.setText(text);
        // The sign is dropped, so past and future both show a positive count, and the phrase above
        // carries the direction.
        timeTv.setText(String.valueOf(Math.abs(diff)));
    }
}
