/*
 * Connects AccountView to its inflated layout. The constructor looks up the four fields by id and
 * fails with an error naming the field if a view is missing or of the wrong type. It also attaches
 * click listeners that call the two copy handlers. unbind reverses this once, clearing the fields
 * and listeners; a second call throws.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AccountView_ViewBinding implements Unbinder {
    private AccountView target;

    /**
     * Clicked views are kept so that unbind can remove their listeners.
     */
    private View view7f0b012a;

    private View view7f0b012e;

    @UiThread
    public AccountView_ViewBinding(AccountView target) {
        // When the view is its own layout root, it serves as both the target and the lookup
        // source.
        this(target, target);
    }

    @UiThread
    public AccountView_ViewBinding(final AccountView target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
        target.mFlPwd = Utils.findRequiredViewAsType(source, R.id.fl_pwd, "field 'mFlPwd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_copy_account, "method 'onCopyAccountClick'");
        view7f0b012a = view;
        // The debouncing listener ignores quick repeat taps, so one tap copies once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyAccountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_pwd, "method 'onCopyPwdClick'");
        view7f0b012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyPwdClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountView target = this.target;
        // Nulling target first marks the binding as cleared, which makes a repeated unbind fail at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvAccount = null;
        target.mTvPwd = null;
        target.mFlPwd = null;

        view7f0b012a.setOnClickListener(null);
        view7f0b012a = null;
        view7f0b012e.setOnClickListener(null);
        view7f0b012e = null;
    }
}
