/*
 * Binds AddCardTipsActivity's four ImageView fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, so the content
 * layout must already be set when it runs. unbind may be called only once per binding.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class AddCardTipsActivity_ViewBinding implements Unbinder {
    private AddCardTipsActivity target;

    @UiThread
    public AddCardTipsActivity_ViewBinding(AddCardTipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCardTipsActivity_ViewBinding(AddCardTipsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with a message naming the quoted field, when the id is
        // missing from the layout or the view is not an ImageView.
        target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_text_edit, "field 'mIvEdit'", ImageView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_text_share, "field 'mIvShare'", ImageView.class);
        target.mIvShortcuts = Utils.findRequiredViewAsType(source, R.id.iv_text_shortcuts, "field 'mIvShortcuts'", ImageView.class);
        target.mIvTile = Utils.findRequiredViewAsType(source, R.id.iv_text_tile, "field 'mIvTile'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCardTipsActivity target = this.target;
        // target is cleared before the activity's fields, so a second unbind call fails at this
        // check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvEdit = null;
        target.mIvShare = null;
        target.mIvShortcuts = null;
        target.mIvTile = null;
    }
}
