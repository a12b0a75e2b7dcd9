/*
 * Holds one backup entry, which is either a local File or a WebDAV resource, and a type that tells
 * readers which of the two fields to use. The one-argument constructors set the matching type;
 * with the no-argument constructor and the setters, keeping the two in step is left to the caller.
 */
package com.eltetor.module_card.module_card.functions.backup.bean;

import com.thegrizzlylabs.sardineandroid.DavResource;

import java.io.File;

public class BackupBean {

    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_DISC = 1;

    private File mFile;
    private DavResource mDavResource;
    /**
     * Holds TYPE_LOCAL or TYPE_DISC. Readers branch on this value, so it must match whichever of
     * the two fields was set.
     */
    private int type;

    public BackupBean() {
    }

    public BackupBean(File file) {
        this.mFile = file;
        type = TYPE_LOCAL;
    }

    public BackupBean(DavResource davResource) {
        this.mDavResource = davResource;
        type = TYPE_DISC;
    }


    public File getFile() {
        return mFile;
    }

    public void setFile(File mFile) {
        this.mFile = mFile;
    }

    public DavResource getDavResource() {
        return mDavResource;
    }

    public void setDavResource(DavResource davResource) {
        this.mDavResource = davResource;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
