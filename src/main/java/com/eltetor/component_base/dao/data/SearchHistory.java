package com.eltetor.component_base.dao.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One searched keyword. The key is a row id, so the same keyword can be stored twice.
 */
@Entity
public class SearchHistory {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private long createTime;

    public SearchHistory(Long id, String name, long createTime) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
    }

    public SearchHistory() {
    }

    /**
     * A new entry for keyword, stamped with the current time.
     */
    public SearchHistory(String name) {
        this.name = name;
        this.createTime = System.currentTimeMillis();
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
