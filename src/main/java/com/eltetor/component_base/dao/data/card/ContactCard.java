/*
 * Holds one contact card's details as a greenDAO entity: each field is a column of the generated
 * table, and getters and setters are its only behavior. The id is null until the row is inserted,
 * when the autoincrement key is filled in. On a schema upgrade MySQLiteOpenHelper migrates this
 * table, so a String field added later reads as null in old rows and a long field as 0.
 */
package com.eltetor.component_base.dao.data.card;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of a contact card (type 4).
 */
@Entity
public class ContactCard {

    /**
     * Long rather than long, so null can mean unsaved; with autoincrement SQLite never hands out
     * the id of a deleted row again.
     */
    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    /**
     * A primitive long, so its column is NOT NULL and an unset value is 0 rather than null; the
     * same holds for updatedAt.
     */
    private long createdAt;
    private long updatedAt;
    /**
     * The six contact fields below are free strings: nothing here checks their format, and any of
     * them may be null.
     */
    private String contactname;
    private String contactphone;
    private String contactaddress;
    private String contactemail;
    private String contactcompany;
    private String contactother;

    public ContactCard(Long id, String relativeid, long createdAt, long updatedAt,
            String contactname, String contactphone, String contactaddress, String contactemail,
            String contactcompany, String contactother) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.contactname = contactname;
        this.contactphone = contactphone;
        this.contactaddress = contactaddress;
        this.contactemail = contactemail;
        this.contactcompany = contactcompany;
        this.contactother = contactother;
    }

    /**
     * Leaves every field at its default: id and the strings null, both times 0.
     */
    public ContactCard() {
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

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getContactaddress() {
        return contactaddress;
    }

    public void setContactaddress(String contactaddress) {
        this.contactaddress = contactaddress;
    }

    public String getContactemail() {
        return contactemail;
    }

    public void setContactemail(String contactemail) {
        this.contactemail = contactemail;
    }

    public String getContactcompany() {
        return contactcompany;
    }

    public void setContactcompany(String contactcompany) {
        this.contactcompany = contactcompany;
    }

    public String getContactother() {
        return contactother;
    }

    public void setContactother(String contactother) {
        this.contactother = contactother;
    }
}
