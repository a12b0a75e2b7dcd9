/*
 * Stores the audio details of an audio card as a row linked to its Card through relativeid, with
 * an id of its own that the database assigns. It does not implement Serializable.
 */
package com.eltetor.component_base.dao.data.card;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of an audio card (type 17). duration is the display text of the length.
 */
@Entity
public class AudioCard {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Holds the owning Card.id. The key is id, not relativeid, so several rows can carry the same
     * value.
     */
    private String relativeid;
    private long createdAt;
    private long updatedAt;
    private String url;
    private String name;
    /**
     * Because it is display text, it cannot be summed or compared as a length without parsing
     * first.
     */
    private String duration;

    /**
     * Pass null for id on a new row so the database assigns one.
     */
    public AudioCard(Long id, String relativeid, long createdAt, long updatedAt, String url,
            String name, String duration) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.url = url;
        this.name = name;
        this.duration = duration;
    }

    public AudioCard() {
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
