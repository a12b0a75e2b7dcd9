/*
 * Receives the result of CloudService.resetPwd as the SDK's AVException.
 */
package com.eltetor.component_base.cloud;

import com.avos.avoscloud.AVException;

/**
 * description: 回调接口
 */
public interface ResetCallback {
    void reset(AVException e);
}
