/*
 * Holds one notice parsed by Gson from the server reply; Gson fills the fields reflectively, so
 * there are no setters.
 */
package com.eltetor.component_base.network.bean;

/**
 * 应用通知（conf/queryNotice）。
 */
public class AppNoticeBean {

    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
