/*
 * Personalization menu screen with two click targets, reachable by router path or by actionStart.
 * The theme item opens ThemeActivity with a slide transition. The splash item opens an InputDialog
 * whose confirm callback writes the splash_text preference: a fixed default for empty input, the
 * typed text otherwise. A toast is shown in both cases.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.component_base.widgets.dialog.OnInputDialogClickListener;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;

@Route(path = "/user/personality")
public class PersonalityActivity extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PersonalityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int $layout() {
        return R.layout.activity_personality;
    }

    @OnClick(R2.id.tv_theme)
    public void onThemeClick() {
        ThemeActivity.actionStart(mContext);
        // Called directly after startActivity so these right-to-center and center-to-left
        // animations replace the default transition for this launch.
        overridePendingTransition(R.anim.translate_right_to_center,
                R.anim.translate_center_to_left);
    }

    @OnClick(R2.id.tv_splash)
    public void onSplashTextClick() {
        final InputDialog inputDialog =
                InputDialog.newInstance(getString(R.string.splash_text),
                        getString(R.string.splash_input_content));
        inputDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
            @Override
            public void onConfirm(View v, String input) {
                // TextUtils.isEmpty counts both null and an empty string as empty, so a cleared
                // field resets the preference to the built-in text. Only the non-empty branch
                // calls dismiss here.
                if(TextUtils.isEmpty(input)) {
                    PreferencesUtils.setString("splash_text", "谁谓雀无角，\n何以穿我屋？");
                    ToastUtil.showShortToast(mContext,
                            getString(R.string.toast_splash_text_default));
                } else {
                    PreferencesUtils.setString("splash_text", input);
                    ToastUtil.showShortToast(mContext, R.string.splash_save_success);
                    inputDialog.dismiss();
                }
            }

            @Override
            public void OnCancel(View v) {
                inputDialog.dismiss();
            }
        });
        // The dialog is tagged with its simple class name, so every instance shown from this
        // screen uses the same fragment tag.
        inputDialog.show(getSupportFragmentManager(),
                inputDialog.getClass().getSimpleName());
    }
}
