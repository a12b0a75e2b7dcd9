/*
 * Stores the bank details for two card types in one table, each row linked to its Card through
 * relativeid. The row key id comes from the database, so code reaches a card's details by querying
 * relativeid rather than id. It implements Serializable with serialVersionUID fixed at 1, so a
 * loaded row can pass through Java serialization.
 */
package com.eltetor.component_base.dao.data.card;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of a bank card (types 1 and 2).
 */
@Entity
public class BankCard implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    /**
     * Holds the owning Card.id; this class does not check that the card exists.
     */
    private String relativeid;
    /**
     * Primitive timestamps that read 0 when never set.
     */
    private long createdAt;
    private long updatedAt;
    private String bankname;
    /**
     * Kept as text, so leading zeros survive, as do digit runs longer than the 19 digits a long
     * can hold, which a numeric field would lose.
     */
    private String banknumber;
    private String bankholdername;
    /**
     * A free-text value kept apart from Card.type; this class puts no limit on what it holds.
     */
    private String bankcardtype;
    private String bankbg;
    private String openBank;

    /**
     * Pass null for id when building a new row so the insert assigns one. The other parameters
     * follow the field order, with openBank last.
     */
    public BankCard(Long id, String relativeid, long createdAt, long updatedAt, String bankname,
            String banknumber, String bankholdername, String bankcardtype, String bankbg,
            String openBank) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.bankname = bankname;
        this.banknumber = banknumber;
        this.bankholdername = bankholdername;
        this.bankcardtype = bankcardtype;
        this.bankbg = bankbg;
        this.openBank = openBank;
    }

    public BankCard() {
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

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBanknumber() {
        return banknumber;
    }

    public void setBanknumber(String banknumber) {
        this.banknumber = banknumber;
    }

    public String getBankholdername() {
        return bankholdername;
    }

    public void setBankholdername(String bankholdername) {
        this.bankholdername = bankholdername;
    }

    public String getBankcardtype() {
        return bankcardtype;
    }

    public void setBankcardtype(String bankcardtype) {
        this.bankcardtype = bankcardtype;
    }

    public String getBankbg() {
        return bankbg;
    }

    public void setBankbg(String bankbg) {
        this.bankbg = bankbg;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }
}
