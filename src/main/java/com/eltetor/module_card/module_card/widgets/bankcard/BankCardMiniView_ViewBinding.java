/*
 * Fills the five view fields of a BankCardMiniView from views found under a source view, and
 * clears them again on unbind. No click handling is attached, so unbind only sets fields to null;
 * it runs once and throws if called again.
 */
package com.eltetor.module_card.module_card.widgets.bankcard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class BankCardMiniView_ViewBinding implements Unbinder {
    private BankCardMiniView target;

    /**
     * The widget is its own source, because its layout is inflated into itself.
     */
    @UiThread
    public BankCardMiniView_ViewBinding(BankCardMiniView target) {
        this(target, target);
    }

    @UiThread
    public BankCardMiniView_ViewBinding(BankCardMiniView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or its view is of the wrong class, and the
        // message names the field.
        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
        target.mBankCardTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'mBankCardTypeTv'", TextView.class);
        target.mBankCardNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mBankCardNumberTv'", TextView.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'mRootRl'", RelativeLayout.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardMiniView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a second unbind fail at the check above.
        this.target = null;

        target.mBankNameTv = null;
        target.mBankCardTypeTv = null;
        target.mBankCardNumberTv = null;
        target.mRootRl = null;
        target.mTvUsername = null;
    }
}
