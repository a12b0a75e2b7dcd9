/*
 * Gson target for the JSON an upload returns; UploadHelper reads only key.
 */
package com.eltetor.component_base.network.bean;

public class QiNiuYunBean {

    public String key;
    public Long fsize;
    public String hash;
    public String bucket;
}
