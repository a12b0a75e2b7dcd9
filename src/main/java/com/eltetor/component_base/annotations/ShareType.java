/*
 * Share target codes 0 to 5: three WeChat targets, QQ, QQ Zone, and MORE as the last option.
 */
package com.eltetor.component_base.annotations;

import androidx.annotation.IntDef;

@IntDef({ShareType.WECHAT, ShareType.WECHAT_CIRCLE, ShareType.WECHAT_COLLECT, ShareType.QQ,
        ShareType.QQ_ZONE, ShareType.MORE})
public @interface ShareType {
    int WECHAT = 0;
    int WECHAT_CIRCLE = 1;
    int WECHAT_COLLECT = 2;
    int QQ = 3;
    int QQ_ZONE = 4;
    int MORE = 5;
}
