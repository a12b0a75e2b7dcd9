// Stand-in for the Boxing media picker (com.bilibili.boxing / boxing_impl, not served by the
// registry), written from this app's callers. A small replacement: the picker screen hands the
// choice to the device's own image picker and returns the picked picture as a local file.
package com.bilibili.boxing.model.config;

public class BoxingConfig {

    public enum Mode {
        SINGLE_IMG
    }

    private final Mode mMode;
    private int mMediaPlaceHolderRes;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /** The picture shown while a thumbnail loads; the system picker used here draws its own. */
    public BoxingConfig withMediaPlaceHolderRes(int res) {
        mMediaPlaceHolderRes = res;
        return this;
    }
}
