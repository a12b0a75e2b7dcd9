/*
 * Stores the location details of an address card as a row linked to its Card through relativeid,
 * with an id of its own that the database assigns. Unlike AccountCard and BankCard, it does not
 * implement Serializable, so it cannot go through Java serialization as it stands.
 */
package com.eltetor.component_base.dao.data.card;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of an address card (type 3). Latitude and longitude are kept as text.
 */
@Entity
public class AddressCard {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Holds the owning Card.id as a string. The link is kept only by the value written here, and
     * this class does not check it.
     */
    private String relativeid;
    private long createdAt;
    private long updatedAt;
    private String addressinfo;
    private String addressimage;
    /**
     * Kept as text, so callers that need numbers must parse them. This class neither checks the
     * format nor requires latitude and longitude to be set together.
     */
    private String addresslatitude;
    private String addresslongitude;

    /**
     * Pass null for id when building a new row so the insert assigns one; a non-null id is used as
     * the row key as given.
     */
    public AddressCard(Long id, String relativeid, long createdAt, long updatedAt,
            String addressinfo, String addressimage, String addresslatitude,
            String addresslongitude) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.addressinfo = addressinfo;
        this.addressimage = addressimage;
        this.addresslatitude = addresslatitude;
        this.addresslongitude = addresslongitude;
    }

    public AddressCard() {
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

    public String getAddressinfo() {
        return addressinfo;
    }

    public void setAddressinfo(String addressinfo) {
        this.addressinfo = addressinfo;
    }

    public String getAddressimage() {
        return addressimage;
    }

    public void setAddressimage(String addressimage) {
        this.addressimage = addressimage;
    }

    public String getAddresslatitude() {
        return addresslatitude;
    }

    public void setAddresslatitude(String addresslatitude) {
        this.addresslatitude = addresslatitude;
    }

    public String getAddresslongitude() {
        return addresslongitude;
    }

    public void setAddresslongitude(String addresslongitude) {
        this.addresslongitude = addresslongitude;
    }
}
