/*
 * Plain mutable holder for three int values named nameId, introId and urlId. The constructor sets
 * all three together, and getters and setters then read or replace them one at a time, with no
 * check on any value.
 */
package com.eltetor.module_user.module_user.functions.system.model;

public class SourceModel {

    private int nameId;
    private int introId;
    private int urlId;

    public SourceModel(int nameId, int introId, int urlId) {
        this.nameId = nameId;
        this.introId = introId;
        this.urlId = urlId;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getIntroId() {
        return introId;
    }

    public void setIntroId(int introId) {
        this.introId = introId;
    }

    public int getUrlId() {
        return urlId;
    }

    public void setUrlId(int urlId) {
        this.urlId = urlId;
    }
}
