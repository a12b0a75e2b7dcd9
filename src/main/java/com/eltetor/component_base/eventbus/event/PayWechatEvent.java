/*
 * Mutable holder that carries a WeChat SDK BaseResp from EventManager to subscribers; the setter
 * can replace it.
 */
package com.eltetor.component_base.eventbus.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayWechatEvent {
    private BaseResp mBaseResp;

    public PayWechatEvent(BaseResp baseResp) {
        mBaseResp = baseResp;
    }

    public BaseResp getBaseResp() {
        return mBaseResp;
    }

    public void setBaseResp(BaseResp baseResp) {
        mBaseResp = baseResp;
    }
}
