// Stand-in for the Boxing media picker (com.bilibili.boxing / boxing_impl, not served by the
// registry), written from this app's callers. A small replacement: the picker screen hands the
// choice to the device's own image picker and returns the picked picture as a local file.
// of(config).withIntent(context, pickerActivity).start(activity, requestCode) opens the picker;
// getResult(data) reads the picked files back from the result Intent.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    /** The result extra: the absolute paths of the picked files. */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";
    /** The Intent extra telling the picker its mode (a BoxingConfig.Mode name). */
    public static final String EXTRA_MODE = "com.bilibili.boxing.Boxing.mode";

    private final BoxingConfig mConfig;
    private Intent mIntent;

    private Boxing(BoxingConfig config) {
        mConfig = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> pickerClass) {
        mIntent = new Intent(context, pickerClass);
        if (mConfig != null && mConfig.getMode() != null) {
            mIntent.putExtra(EXTRA_MODE, mConfig.getMode().name());
        }
        return this;
    }

    public void start(Activity activity, int requestCode) {
        if (mIntent == null) {
            throw new IllegalStateException("withIntent() must be called before start()");
        }
        activity.startActivityForResult(mIntent, requestCode);
    }

    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT);
        if (paths == null) {
            return null;
        }
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (String path : paths) {
            medias.add(new BaseMedia(path));
        }
        return medias;
    }
}
