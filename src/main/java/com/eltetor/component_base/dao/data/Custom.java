/*
 * Stores one background image as a row keyed by its URL, so each URL can be stored only once. The
 * caller supplies the key, and the database does not assign one.
 */
package com.eltetor.component_base.dao.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A background image. The id is the image URL for both the built-in and the uploaded ones.
 * selected is stored as given; every caller so far passes false.
 */
@Entity
public class Custom {

    @Id
    private String id;
    private String url;
    private String name;
    /**
     * Stored as a plain column, unlike the transient selected of Board and Label, so any value
     * written here is still there after a reload.
     */
    private boolean selected;
    private boolean isInternal;
    /**
     * Primitive long, so an entry built with the empty constructor and never stamped stores 0.
     */
    private long createTime;

    public Custom(String id, String url, String name, boolean selected, boolean isInternal,
            long createTime) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.selected = selected;
        this.isInternal = isInternal;
        this.createTime = createTime;
    }

    public Custom() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(boolean isInternal) {
        this.isInternal = isInternal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
