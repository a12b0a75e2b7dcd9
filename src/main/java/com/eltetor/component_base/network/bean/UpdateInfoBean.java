/*
 * Read-only holder for the update reply, filled by Gson from JSON keys that match the field names;
 * a missing verCode stays 0.
 */
package com.eltetor.component_base.network.bean;

/**
 * 新版本信息（conf/queryUpdate）。
 */
public class UpdateInfoBean {

    private int verCode;
    private String verName;
    private String downUrl;
    private String info;

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getInfo() {
        return info;
    }
}
