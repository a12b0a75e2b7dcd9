/*
 * Fills an AddCardView with the incoming selected text and closes the screen when the outer layout
 * is tapped.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Intent;
import android.os.Build;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.module_card.module_card.widgets.AddCardView;

/**
 * Receives text selected in other apps through the process-text action and shows it in the add-card view.
 */
public class HandleTextActivity extends BaseActivity {
    @BindView(R2.id.add_card_view)
    AddCardView mAddCardView;

    /**
     * Stays null when the extra is absent or the platform is older than API 23.
     */
    private String handleText;

    @Override
    public int $layout() {
        return R.layout.activity_handle_text;
    }

    @Override
    protected void initData() {
        // The process-text extra is only read from API 23 on; on older versions null is passed to
        // the card view.
        if (Build.VERSION.SDK_INT >= 23) {
            handleText = getIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT);
        }
        mAddCardView.setContentText(handleText);
    }

    @Override
    protected void initView() {

    }


    /**
     * Tapping the surrounding layout closes the screen without saving anything.
     */
    @OnClick(R2.id.layout_fl)
    public void onShadowClick() {
        finish();
    }
}
