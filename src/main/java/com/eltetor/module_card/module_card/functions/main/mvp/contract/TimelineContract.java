/*
 * Interfaces for a timeline screen: the presenter loads one page of timestamps and the view shows
 * them.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.contract;

import java.util.List;

public interface TimelineContract {
    interface View {
        void showTimeline(List<Long> timeLines);
    }

    interface Presenter {
        void getTimeline(int page);
    }
}
