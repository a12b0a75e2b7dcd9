/*
 * Stores the type-specific details of an account card as a row that points back to its Card
 * through relativeid. The database assigns id, so the row's own key has no relation to the card's
 * id, and finding a card's details means querying by relativeid. Serializable lets a loaded row
 * pass through Java serialization, with serialVersionUID fixed at 1.
 */
package com.eltetor.component_base.dao.data.card;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of an account card (type 5).
 */
@Entity
public class AccountCard implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    /**
     * Holds the Card.id this row belongs to. Nothing in this class stops two rows from naming the
     * same card.
     */
    private String relativeid;
    /**
     * Primitive timestamps, so a row built with the empty constructor and never stamped stores 0
     * in both.
     */
    private long createdAt;
    private long updatedAt;
    private String accountname;
    private String accountaccount;
    private String accountpassword;
    private String accountbg;

    /**
     * The parameters follow the field order. Pass null for id on a new row so the database assigns
     * one.
     */
    public AccountCard(Long id, String relativeid, long createdAt, long updatedAt,
            String accountname, String accountaccount, String accountpassword, String accountbg) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.accountname = accountname;
        this.accountaccount = accountaccount;
        this.accountpassword = accountpassword;
        this.accountbg = accountbg;
    }

    public AccountCard() {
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

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getAccountaccount() {
        return accountaccount;
    }

    public void setAccountaccount(String accountaccount) {
        this.accountaccount = accountaccount;
    }

    public String getAccountpassword() {
        return accountpassword;
    }

    public void setAccountpassword(String accountpassword) {
        this.accountpassword = accountpassword;
    }

    public String getAccountbg() {
        return accountbg;
    }

    public void setAccountbg(String accountbg) {
        this.accountbg = accountbg;
    }
}
