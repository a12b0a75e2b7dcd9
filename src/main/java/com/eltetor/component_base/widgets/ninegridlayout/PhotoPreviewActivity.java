/*
 * Runs the base preview screen unchanged, except that its window is fullscreen.
 */
package com.eltetor.component_base.widgets.ninegridlayout;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.previewlibrary.GPreviewActivity;

/**
 * 大图预览页面，全屏显示（隐藏状态栏）。
 */
public class PhotoPreviewActivity extends GPreviewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate, so the flag is on the window before the base setup runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
