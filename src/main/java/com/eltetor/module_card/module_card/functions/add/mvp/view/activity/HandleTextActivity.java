/*
 * Shows text that another app hands over through the process-text intent in an AddCardView, pushed
 * down by the status bar height. Tapping the surrounding area closes the activity.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.AddCardView;

public class HandleTextActivity extends BaseActivity {

    private String handleText;

    @BindView(R2.id.add_card_view)
    AddCardView mAddCardView;

    @Override
    protected void initData() {
        // EXTRA_PROCESS_TEXT exists only from API 23, so on older devices handleText stays null
        // and null is passed to the card view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            handleText = getIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT);
        mAddCardView.setContentText(handleText);
    }

    @Override
    protected void initView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAddCardView.getLayoutParams();
        // Adds the status bar height to the existing top margin. The cast assumes the card view's
        // parent is a FrameLayout.
        layoutParams.topMargin += ScreenUtil.getStatusBarHeight(mContext);
        mAddCardView.setLayoutParams(layoutParams);
    }

    @Override
    public int $layout() {
        return R.layout.activity_handle_text;
    }

    /**
     * The binding class wires layout_fl's debounced click to this method, which only finishes the
     * activity.
     */
    @OnClick(R2.id.layout_fl)
    public void onShadowClick() {
        finish();
    }

}
