/*
 * A loading indicator laid out as a LinearLayout. It inflates its layout into itself, binds the
 * progress bar and text fields, and tints the progress bar's spinner with the colour stored under
 * the "color_primary" preference. All of this happens once, in the constructor, so a later change
 * to the stored colour does not affect an existing instance.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class LoadingDialog extends LinearLayout {

    private LinearLayout mRootLayout;
    private Context mContext;
    @BindView(R2.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R2.id.tv_content)
    TextView mContentTv;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so the cast holds and binding
        // it fills this object's fields.
        mRootLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, this, true);
        ButterKnife.bind(mRootLayout);
        int color = PreferencesUtils.getInt("color_primary");
        // A throwaway ProgressBar supplies a default indeterminate drawable. mutate gives that
        // drawable its own state, so the colour filter does not reach other drawables that share
        // it.
        ProgressBar progressBar = new ProgressBar(mContext);
        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable().mutate();
        indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mProgressBar.setIndeterminateDrawable(indeterminateDrawable);
    }

}
