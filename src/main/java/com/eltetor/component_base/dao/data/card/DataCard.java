/*
 * Stores a single named value as a greenDAO row, read and written through plain getters and
 * setters; several rows can share one dataCategoryId. The id is null until insert assigns it, and
 * the two timestamps are NOT NULL longs that start at 0.
 */
package com.eltetor.component_base.dao.data.card;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One value of a data card (type 15), filed under a DataCategory by dataCategoryId.
 */
@Entity
public class DataCard {

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    /**
     * A String, not a numeric key; nothing here checks that the category exists.
     */
    private String dataCategoryId;
    private long createdAt;
    private long updatedAt;
    /**
     * name and value are both nullable text; when this table is migrated, a newly added String
     * column is null in old rows.
     */
    private String name;
    private String value;

    public DataCard(Long id, String relativeid, String dataCategoryId, long createdAt,
            long updatedAt, String name, String value) {
        this.id = id;
        this.relativeid = relativeid;
        this.dataCategoryId = dataCategoryId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.value = value;
    }

    /**
     * Leaves id and the strings null and both times 0.
     */
    public DataCard() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(String relativeid) {
        this.relativeid = relativeid;
    }

    public String getDataCategoryId() {
        return dataCategoryId;
    }

    public void setDataCategoryId(String dataCategoryId) {
        this.dataCategoryId = dataCategoryId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
