/*
 * Interfaces between the main screen and its presenter. The presenter asks a server for update
 * info and notices, and the view shows them and supplies a Context for messages.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.contract;

import android.content.Context;

import com.eltetor.component_base.network.bean.AppNoticeBean;
import com.eltetor.component_base.network.bean.UpdateInfoBean;

public interface MainContract {

    interface View {
        void showLatestVersion(UpdateInfoBean info);

        void showNotice(AppNoticeBean notice);

        Context getMainContext();
    }

    interface Presenter {
        void checkUpdate(int versionCode);

        void checkNotice();
    }
}
