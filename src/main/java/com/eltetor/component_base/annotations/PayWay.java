/*
 * Payment method codes: 0 for Alipay and 1 for WeChat.
 */
package com.eltetor.component_base.annotations;

import androidx.annotation.IntDef;

@IntDef({PayWay.ALIPAY, PayWay.WECHAT})
public @interface PayWay {
    int ALIPAY = 0;
    int WECHAT = 1;
}
