/*
 * Sets itself up as the page's action bar when it is attached to a window. It walks the context
 * chain to the hosting activity. Only if that is an AppCompatActivity with no support action bar
 * does it install itself, show the up arrow, and send navigation clicks to the activity's back
 * handling.
 */
package com.eltetor.component_base.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltetor.component_base.R;

/**
 * 页面标题栏：放入 AppCompatActivity 后自动作为该页面的 ActionBar（显示页面标题和选项菜单），
 * 左侧返回按钮关闭页面。
 */
public class CustomToolbar extends Toolbar {

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        // Using the toolbarStyle theme attribute as the default makes this view pick up the
        // theme's toolbar style like a plain Toolbar.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final AppCompatActivity activity = findActivity(getContext());
        // An activity that already has a support action bar is left alone. On a later re-attach
        // the bar found is this toolbar, so setup is not repeated.
        if (activity == null || activity.getSupportActionBar() != null) {
            return;
        }
        activity.setSupportActionBar(this);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is routed through the activity, so its own back handling still applies.
                activity.onBackPressed();
            }
        });
    }

    @Nullable
    private static AppCompatActivity findActivity(Context context) {
        // View contexts are often wrappers such as theme wrappers, so each base context is
        // unwrapped until an Activity is found. The first Activity reached ends the search, even
        // if it is not an AppCompatActivity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
