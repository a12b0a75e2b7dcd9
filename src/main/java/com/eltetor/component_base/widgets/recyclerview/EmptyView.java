/*
 * Inflates a fixed layout with a message text and an action button into this vertical, centred
 * layout. It then lets callers show the button with a label and click handler, or hide it.
 */
package com.eltetor.component_base.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.component_base.R;

/**
 * 列表为空时显示的视图：一行提示文字，和一个可选的操作按钮。EmptyRecyclerView shows and hides it.
 */
public class EmptyView extends LinearLayout {

    private TextView mTvText;
    private TextView mTvAction;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // With attachToRoot true, the inflated views become children of this LinearLayout, so the
        // findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        mTvText = findViewById(R.id.tv_empty_view_text);
        mTvAction = findViewById(R.id.tv_empty_view_action);
    }

    /**
     * 显示操作按钮，文字为 text，点击时调用 listener。
     */
    public void setAction(String text, View.OnClickListener listener) {
        // The label and listener are replaced on each call. Passing a null listener leaves the
        // button visible but clears its click handler.
        mTvAction.setText(text);
        mTvAction.setOnClickListener(listener);
        mTvAction.setVisibility(VISIBLE);
    }

    /**
     * 隐藏操作按钮。setAction shows it again.
     */
    public void hideActionButton() {
        mTvAction.setVisibility(GONE);
    }
}
