/*
 * Connects BackupFileDialog to its inflated layout. The constructor fills mRvList and mEmptyView
 * from the source view and sends clicks on the close icon to onCloseClick. Each required lookup
 * throws if its id is missing, and the error message names the field or method. unbind undoes this
 * by clearing the fields and removing the click listener.
 */
package com.eltetor.module_card.module_card.functions.backup.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;

public class BackupFileDialog_ViewBinding implements Unbinder {

    private BackupFileDialog target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View ivCloseView;

    @UiThread
    public BackupFileDialog_ViewBinding(final BackupFileDialog target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", EmptyRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        BackupFileDialog target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mEmptyView = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
