/*
 * Holds one to-do item as a greenDAO row that is also Serializable; each item of a card is a
 * separate row. The class only stores and returns values, and no sorting or ticking happens here.
 */
package com.eltetor.component_base.dao.data.card;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One item of a to-do card (type 11). Items are sorted by order; isdone is 1 when ticked.
 */
@Entity
public class ToDoCard implements Serializable {

    /**
     * Kept at 1, so serialized items stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    private long createdAt;
    private long updatedAt;
    private String itemname;
    /**
     * A byte, not a boolean; the no-arg and order-only constructors leave it 0, and so does
     * migration for rows that lacked the column.
     */
    private byte isdone;
    /**
     * Duplicate values are not rejected here. MigrationHelper quotes every column name, so this
     * field's column, which is named after the SQL keyword ORDER, still migrates.
     */
    private long order;

    public ToDoCard(Long id, String relativeid, long createdAt, long updatedAt, String itemname,
            byte isdone, long order) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.itemname = itemname;
        this.isdone = isdone;
        this.order = order;
    }

    public ToDoCard() {
    }

    /**
     * A new item at list position order. The id stays null, so the row gets a new id when it
     * is inserted.
     */
    public ToDoCard(long order) {
        this.order = order;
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

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public byte getIsdone() {
        return isdone;
    }

    public void setIsdone(byte isdone) {
        this.isdone = isdone;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }
}
