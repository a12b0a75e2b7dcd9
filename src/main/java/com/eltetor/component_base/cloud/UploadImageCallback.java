/*
 * Result of CloudService.saveImage: either the uploaded file's URL or a failure signal.
 */
package com.eltetor.component_base.cloud;

/**
 * description: 回调接口
 */

public interface UploadImageCallback {
    void success(String url);

    void fail();
}
