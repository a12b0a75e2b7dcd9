/*
 * Stores the menu and timeline settings of one card type as a row whose id the database assigns.
 * The all-field constructor rebuilds a stored row, and the constructor without id prepares a new
 * one for insert.
 */
package com.eltetor.component_base.dao.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A card type as shown in the add menu (addShow) and on the timeline (listShow), sorted by order.
 */
@Entity
public class Category {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private int cardType;
    /**
     * Both menus sort on this value, and entries with equal values are left in whatever order the
     * query returns.
     */
    private int order;
    private boolean addShow;
    private boolean listShow;

    public Category(Long id, String name, int cardType, int order, boolean addShow,
            boolean listShow) {
        this.id = id;
        this.name = name;
        this.cardType = cardType;
        this.order = order;
        this.addShow = addShow;
        this.listShow = listShow;
    }

    public Category() {
    }

    /**
     * Leaves id null, so the database assigns the next row id when this entry is inserted. This
     * makes it the constructor for new entries, rather than the all-field one with a made-up id.
     */
    public Category(String name, int cardType, int order, boolean addShow, boolean listShow) {
        this.name = name;
        this.cardType = cardType;
        this.order = order;
        this.addShow = addShow;
        this.listShow = listShow;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean getAddShow() {
        return addShow;
    }

    public void setAddShow(boolean addShow) {
        this.addShow = addShow;
    }

    public boolean getListShow() {
        return listShow;
    }

    public void setListShow(boolean listShow) {
        this.listShow = listShow;
    }
}
