// Stand-in for the sardine-android WebDAV client (com.thegrizzlylabs.sardineandroid, not served by
// the registry), written from this app's callers: the calls the backup screens make. The work is
// done over HTTP by impl.OkHttpSardine; every HTTP error (a 401 for a wrong password included)
// throws an IOException.
package com.thegrizzlylabs.sardineandroid;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface Sardine {

    /** User name and password sent (HTTP Basic) with every later request. */
    void setCredentials(String username, String password);

    /** The folder at url and the resources directly inside it (PROPFIND, Depth: 1). */
    List<DavResource> list(String url) throws IOException;

    /** The content at url; the caller closes the stream. */
    InputStream get(String url) throws IOException;

    void put(String url, byte[] data) throws IOException;

    /** Whether a resource exists at url (false on 404). */
    boolean exists(String url) throws IOException;

    /** Makes the folder at url (MKCOL). */
    void createDirectory(String url) throws IOException;
}
