/*
 * A layout that inflates one child view and sets that child's height to the status bar height, so
 * it reserves space equal to the status bar.
 */
package com.eltetor.component_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.utils.ScreenUtil;

/**
 * 占位视图，高度等于状态栏高度，用于内容延伸到状态栏之下的页面。
 */
public class StatusBarView extends FrameLayout {

    @BindView(R2.id.view)
    View mView;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true adds the inflated layout as children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_status_bar, this, true);
        // Binding must follow inflation so that the bound id can be found among the new children.
        ButterKnife.bind(this);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // The height is set once at construction, using the value ScreenUtil reports at that
        // moment.
        params.height = ScreenUtil.getStatusBarHeight(context);
        mView.setLayoutParams(params);
    }
}
