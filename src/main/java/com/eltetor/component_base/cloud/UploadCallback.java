/*
 * Upload result listener; a failure carries a numeric code and a text reason.
 */
package com.eltetor.component_base.cloud;

/**
 * description: 回调接口
 */

public interface UploadCallback {
    void uploadSuccess();

    void uploadFail(int failCode, String failInfo);
}
