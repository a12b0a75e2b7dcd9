/*
 * Uploads a local file to Qiniu storage with a given upload token and returns the public URL built
 * from the key in the response, or an empty string on failure.
 */
package com.eltetor.component_base.network;

import com.eltetor.component_base.network.bean.QiNiuYunBean;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class UploadHelper {

    private static final String URL_PREFIX = "http://files.upload.example/";

    public static String upload(String filePath, String token) {
        //构造一个带指定Zone对象的配置类
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone2)
                .build();
        UploadManager uploadManager = new UploadManager(config, 3);
        // syncPut blocks the calling thread until the upload ends; no key is passed, so the stored
        // key is read back from the JSON response.
        ResponseInfo response = uploadManager.syncPut(filePath, null, token, null);
        if (response.isOK()) {
            Gson gson = new Gson();
            QiNiuYunBean qiNiuYunBean = gson.fromJson(response.response.toString(), QiNiuYunBean.class);
            return URL_PREFIX + qiNiuYunBean.key;
        } else {
            return "";
        }
    }

}
