// Stand-in for the sardine-android WebDAV client (com.thegrizzlylabs.sardineandroid, not served by
// the registry), written from this app's callers: one entry of a PROPFIND answer.
package com.thegrizzlylabs.sardineandroid;

import android.net.Uri;

public class DavResource {
    private final String mHref;
    private final String mDisplayName;
    private final boolean mDirectory;

    public DavResource(String href, String displayName, boolean directory) {
        mHref = href;
        mDisplayName = displayName;
        mDirectory = directory;
    }

    /**
     * The last segment of the resource's path, decoded.
     */
    public String getName() {
        String path = mHref;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        while (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1);
        }
        String segment = path.substring(path.lastIndexOf('/') + 1);
        return Uri.decode(segment);
    }

    /**
     * The server's "displayname" property; servers that send none (e.g. Apache mod_dav) get the
     * name from the path instead, so the app can still build the file's URL from it.
     */
    public String getDisplayName() {
        return mDisplayName == null || mDisplayName.isEmpty() ? getName() : mDisplayName;
    }

    public boolean isDirectory() {
        return mDirectory;
    }
}
