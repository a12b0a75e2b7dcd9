/*
 * Declares the view and presenter pair for the purchase flow. The presenter covers price lookup,
 * order creation, order query, activation and unlock. Each view method receives one of those
 * outcomes, and the view also supplies a Context.
 */
package com.eltetor.module_card.module_card.functions.pro.contract;

import android.content.Context;

import com.eltetor.component_base.network.bean.pay.PayInfoBean;
import com.eltetor.component_base.network.bean.pay.PriceBean;

public interface ProContract {
    interface View {
        void showPrice(PriceBean priceBean);

        /**
         * Here payType is an int, while needToPay and requestOrder carry it as a String.
         */
        void showOrderInfo(PayInfoBean payInfoBean, int payType);

        void queryOrderSuccess(String outTradeNo);

        void needToPay(String productId, String productData, String payType);

        void beyondSupportDevice(String userPhone, String productData);

        void unlockSuccess(String orderId, String activeCode);

        Context getProContext();

    }

    interface Presenter {

        void getPrice();

        /**
         * accountCount is the only numeric argument; every other order argument is passed as a
         * String.
         */
        void requestOrder(String productId, String productData, String payType, int accountCount);

        void queryOrder(String orderId);

        void active(String orderId, String userPhone, String productData, String sign);

        void unlock(String orderId, String activeCode, String sign);

    }
}
