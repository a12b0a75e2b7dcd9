/*
 * Holds one image as a greenDAO entity; each image is its own row with its own autoincrement id,
 * read and written through plain accessors.
 */
package com.eltetor.component_base.dao.data.card;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One image of an image card (type 7). A card can have several.
 */
@Entity
public class ImageCard {

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    /**
     * A primitive long, so its column is NOT NULL; migration fills in 0 where the old table had no
     * value.
     */
    private long createdAt;
    private long updatedAt;
    private String imageurl;

    public ImageCard(Long id, String relativeid, long createdAt, long updatedAt, String imageurl) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.imageurl = imageurl;
    }

    public ImageCard() {
    }

    /**
     * Sets only imageurl: id stays null so insert assigns one, relativeid stays null, and both
     * times stay 0 until their setters run.
     */
    public ImageCard(String imageurl) {
        this.imageurl = imageurl;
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

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
