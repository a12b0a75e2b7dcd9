/*
 * Binds BankCardView's six annotated fields by id, including the root RelativeLayout used for
 * backgrounds, and clears them on unbind. findRequiredViewAsType fails on a missing id or a view
 * of another type, so the layout must contain all six.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class BankCardView_ViewBinding implements Unbinder {
    private BankCardView target;

    @UiThread
    public BankCardView_ViewBinding(BankCardView target) {
        // With no separate source, the card view itself is searched, which works because its
        // layout was inflated into it.
        this(target, target);
    }

    @UiThread
    public BankCardView_ViewBinding(BankCardView target, View source) {
        this.target = target;

        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
        target.mBankCardTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'mBankCardTypeTv'", TextView.class);
        target.mBankCardNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mBankCardNumberTv'", TextView.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'mRootRl'", RelativeLayout.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvOpenBank = Utils.findRequiredViewAsType(source, R.id.tv_open_bank, "field 'mTvOpenBank'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankCardView target = this.target;
        // Guards against a second unbind; target is cleared before the fields so this binding
        // cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBankNameTv = null;
        target.mBankCardTypeTv = null;
        target.mBankCardNumberTv = null;
        target.mRootRl = null;
        target.mTvUsername = null;
        target.mTvOpenBank = null;
    }
}
