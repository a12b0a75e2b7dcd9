/*
 * Connects a SignUpActivity to its layout. The constructor fills the three EditText fields from
 * source and routes clicks on the sign-up view to onSignUpClick through a debouncing listener.
 * unbind nulls those fields and detaches the listener, and it throws IllegalStateException if it
 * is called a second time.
 */
package com.eltetor.module_user.module_user.functions.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    private View signUpView;

    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an EditText, so a
        // mismatched layout fails here at bind time rather than later as a null field.
        target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mEmailEt'", EditText.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
        target.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'mConfirmPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sign_up_tv, "method 'onSignUpClick'");
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the field references lets the views be released after unbinding, and any later
        // use of these fields in the activity will see null.
        target.mEmailEt = null;
        target.mPasswordEt = null;
        target.mConfirmPasswordEt = null;

        signUpView.setOnClickListener(null);
        signUpView = null;
    }
}
