/*
 * Receives CloudService.login results: the AVUser and any AVException from the SDK.
 */
package com.eltetor.component_base.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;

/**
 * description: 回调接口
 */

public interface LoginCallback {
    void login(AVUser user, AVException e);
}
