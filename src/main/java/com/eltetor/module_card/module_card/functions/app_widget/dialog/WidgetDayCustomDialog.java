/*
 * Dialog offering white or black widget text. The choice is stored as 0 or 1 under the
 * widget_day_text_color preference that the configure activity reads. Each choice is written as
 * soon as it is tapped, with no confirm step.
 */
package com.eltetor.module_card.module_card.functions.app_widget.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.card.R;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;

public class WidgetDayCustomDialog extends BaseDialog {

    @BindView(R.id.iv_check_black)
    ImageView mIvCheckBlack;
    @BindView(R.id.iv_check_white)
    ImageView mIvCheckWhite;

    public static WidgetDayCustomDialog newInstance() {
        return new WidgetDayCustomDialog();
    }

    @Override
    public int $styleId() {
        return com.eltetor.module_card.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_widget_day_custom;
    }

    @Override
    public void setDialog(Dialog dialog) {
        // The dialog argument is not used; only the gravity is set.
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // 1 = 黑色, 0 = 白色
        int textColor = PreferencesUtils.getInt("widget_day_text_color", 0);
        if (textColor == 1) {
            mIvCheckBlack.setVisibility(View.VISIBLE);
            mIvCheckWhite.setVisibility(View.GONE);
        } else if (textColor == 0) {
            mIvCheckWhite.setVisibility(View.VISIBLE);
            mIvCheckBlack.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fl_white)
    public void onWhiteClick() {
        mIvCheckWhite.setVisibility(View.VISIBLE);
        mIvCheckBlack.setVisibility(View.GONE);
        // Written immediately; a widget picks up the color only when it is next configured from
        // the activity.
        PreferencesUtils.setInt("widget_day_text_color", 0);
    }

    @OnClick(R.id.fl_black)
    public void onBlackClick() {
        mIvCheckBlack.setVisibility(View.VISIBLE);
        mIvCheckWhite.setVisibility(View.GONE);
        PreferencesUtils.setInt("widget_day_text_color", 1);
    }
}
