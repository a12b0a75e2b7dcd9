/*
 * Receives the result of CloudService.register, with the SDK's AVException passed through
 * unchanged.
 */
package com.eltetor.component_base.cloud;

import com.avos.avoscloud.AVException;

/**
 * description: 回调接口
 */

public interface SignUpCallback {
    void register(AVException e);
}
