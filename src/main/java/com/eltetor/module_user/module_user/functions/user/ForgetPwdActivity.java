/*
 * Lets the user request a password reset by email, and returns RESULT_OK to the caller when the
 * reset succeeds. A text watcher keeps the confirm button enabled only while the email field holds
 * non-blank text. On confirm, the trimmed text is checked with TextUtil.isEmail before
 * CloudService.resetPwd is called. If the reset succeeds, a toast is shown, the result is set and
 * the screen finishes; if it fails, the error message is shown and the screen stays open for
 * another try. Callers use actionStart so that the result reaches their onActivityResult under
 * their request code.
 */
package com.eltetor.module_user.module_user.functions.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;

/**
 * @description 找回密码页面
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R2.id.email_et)
    EditText mEmailEt;
    @BindView(R2.id.confirm_tv)
    TextView mConfirmTv;

    /**
     * Checks only that the text is non-blank, not its format: "  " keeps the button disabled,
     * while " a " enables it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                mConfirmTv.setEnabled(true);
            } else {
                mConfirmTv.setEnabled(false);
            }
        }
    };

    public static void actionStart(Activity activity, int requestCode){
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int $layout() {
        return R.layout.activity_forget_pwd;
    }

    @OnClick(R2.id.confirm_tv)
    public void onConfirmClick(){
        // The text is checked trimmed, as the watcher trims it to decide whether the button is
        // enabled.
        String email = mEmailEt.getText().toString().trim();

        // A malformed address stops here with a toast, so no reset request is sent.
        if (!TextUtil.isEmail(email)) {
            ToastUtil.showShortToast(mContext, R.string.email_error);
            return;
        }

        CloudService.resetPwd(email, e -> {
            if (e == null) {
                ToastUtil.showShortToast(mContext, R.string.account_pwd_reset_success);
                // RESULT_OK is set only on success. Leaving the screen any other way gives the
                // caller the default cancelled result.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
            }
        });
    }

    @Override
    protected void initView() {
        // The watcher reacts only to edits made after this point, so the button's starting enabled
        // state comes from the layout.
        mEmailEt.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {
    }
}
