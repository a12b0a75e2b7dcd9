// Stand-in for LeanCloud's old Android SDK (com.avos.avoscloud, not served by the registry),
// written from this app's callers. Called on the main thread; e is null on success.
package com.avos.avoscloud;

public interface SaveCallback {
    void done(AVException e);
}
