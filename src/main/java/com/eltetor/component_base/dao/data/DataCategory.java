/*
 * Stores one data-card category as a row keyed by a caller-supplied string id, holding its name,
 * unit and creation time. It implements Serializable so a whole category can pass through Java
 * serialization. The fixed serialVersionUID keeps that form readable across builds as long as the
 * fields stay compatible.
 */
package com.eltetor.component_base.dao.data;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A category of data cards, with the unit its values are given in.
 */
@Entity
public class DataCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private String id;
    private String name;
    /**
     * Free text; this class does not check it.
     */
    private String unit;
    private long createTime;

    public DataCategory(String id, String name, String unit, long createTime) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.createTime = createTime;
    }

    public DataCategory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
