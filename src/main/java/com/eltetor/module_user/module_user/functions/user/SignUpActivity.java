/*
 * Registers a new account from an email and a password typed twice. onSignUpClick first checks the
 * email format and then whether the two passwords match, showing a toast and stopping at the first
 * failure. Only when both checks pass does it call AccountManager.signUp. On success the callback
 * gets a null exception: it stores the signed-in flag and the current user's object id in
 * preferences, posts a SignUpEvent and finishes with RESULT_OK. Otherwise the error code picks the
 * message to show.
 */
package com.eltetor.module_user.module_user.functions.user;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.eltetor.component_base.account.AccountManager;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.event.user.SignUpEvent;
import com.eltetor.component_base.utils.NumberUtils;
import com.eltetor.component_base.utils.PrefsUtils;
import com.eltetor.component_base.utils.ToastUtils;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.event.EventSender;

public class SignUpActivity extends BaseActivity {
  /**
   * Bound to the user name field, but its text is checked and sent as the email.
   */
  @BindView(R.id.user_name_et) EditText mEmailEt;
  @BindView(R.id.password_et) EditText mPasswordEt;
  @BindView(R.id.confirm_password_et) EditText mConfirmPasswordEt;

  @Override
  public int getLayoutId() {
    return R.layout.activity_sign_up;
  }

  @OnClick(R.id.sign_up_tv)
  public void onSignUpClick() {
    String email = mEmailEt.getText().toString();
    String pwd = mPasswordEt.getText().toString();
    String confirmPwd = mConfirmPasswordEt.getText().toString();
    if (!NumberUtils.isEmail(email)) {
      ToastUtils.show(mContext, R.string.email_error);
    } else {
      // Only equality is checked, so an empty password with an empty confirmation still goes on to
      // signUp.
      if (!pwd.equals(confirmPwd)) {
        ToastUtils.show(mContext, R.string.confirm_pwd_error);
      } else {
        AccountManager.signUp(email, pwd, e -> {
          if (e == null) {
            PrefsUtils.put("sign_in", true);
            // Takes the object id from AVUser.getCurrentUser(), which this branch expects signUp
            // to have set once e is null.
            PrefsUtils.put("object_id", AVUser.getCurrentUser()
                .getObjectId());
            ToastUtils.show(mContext, R.string.register_success);

            EventSender.post(new SignUpEvent());
            setResult(RESULT_OK);
            finish();
          } else {
            // Codes 203, 210 and 211 each map to their own string resource; any other code shows
            // the exception's localized message.
            switch (e.getCode()) {
              case 203:
                ToastUtils.show(mContext, R.string.email_has_been_taken);
                break;
              case 210:
                ToastUtils.show(mContext, R.string.username_not_match_pwd);
                break;
              case 211:
                ToastUtils.show(mContext, R.string.user_not_exist);
                break;
              default:
                ToastUtils.show(mContext, e.getLocalizedMessage());
                break;
            }
          }
        });
      }
    }
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
  }
}
