/*
 * Pairs a view and a presenter for a bound-device list. The presenter exposes a fetch request and
 * an unbind request. The view receives the device list and an unbind-success callback, and
 * supplies a Context.
 */
package com.eltetor.module_card.module_card.functions.pro.contract;

import android.content.Context;

import com.eltetor.component_base.network.bean.UserBindDeviceBean;

import java.util.List;

public interface BindDeviceContract {
    interface View {
        void showBindDevices(List<UserBindDeviceBean> bindDevices);

        void unBindSuccess();

        Context getBindDeviceContext();
    }

    interface Presenter {

        void getBindDevices();

        /**
         * BindDeviceDialog passes its arguments in this order: the bean's pay name as payType, its
         * pay device as androidId, and an MD5 signature as sign.
         */
        void unBind(String payType, String androidId, String sign);

    }
}
