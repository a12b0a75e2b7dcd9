/*
 * Presenter that loads one page of card creation times and reduces them to one timestamp per day
 * before handing them to the view.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.presenter;

import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.TimelineContract;

import java.util.ArrayList;
import java.util.List;

public class TimelinePresenter implements TimelineContract.Presenter {

    private TimelineContract.View mView;

    public TimelinePresenter(TimelineContract.View view) {
        mView = view;
    }

    @Override
    public void getTimeline(int page) {
        List<Long> dateList = CardManager.newInstance().loadCreateTimes(page);
        List<Long> timeList = new ArrayList<>();
        // Starting at 0 means the first value is kept unless it falls on the same day as time 0.
        // Each value is compared only with the last one kept, so 9:00 and 11:00 on day one and
        // then 8:00 on day two keep 9:00 and 8:00. If the input is not grouped by day, the same
        // day can appear twice.
        long time = 0;
        // keep only the first timestamp of each day
        for (Long l : dateList) {
            if (!TimeUtil.isSameDay(time, l)) {
                time = l;
                timeList.add(time);
            }
        }
        mView.showTimeline(timeList);
    }
}
