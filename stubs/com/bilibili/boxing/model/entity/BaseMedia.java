// Stand-in for the Boxing media picker (com.bilibili.boxing / boxing_impl, not served by the
// registry), written from this app's callers. A small replacement: the picker screen hands the
// choice to the device's own image picker and returns the picked picture as a local file.
// One picked medium: a file on the device.
package com.bilibili.boxing.model.entity;

public class BaseMedia {
    private final String mPath;

    public BaseMedia(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
