/*
 * Connects a ChangeIconFragment to its inflated layout. The constructor looks up the three icon
 * views in source and routes each view's clicks to the matching fragment handler. It keeps the
 * views so that unbind can detach their listeners later. unbind clears the target and all three
 * views, and a second call throws IllegalStateException because target is already null.
 */
package com.eltetor.module_user.module_user.functions.system.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class ChangeIconFragment_ViewBinding implements Unbinder {
    private ChangeIconFragment target;

    private View defaultIconView;
    private View pdcIconView;
    private View senyuIconView;

    public ChangeIconFragment_ViewBinding(final ChangeIconFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source, and the description string
        // names the handler in that error.
        view = Utils.findRequiredView(source, R.id.iv_default_icon, "method 'onDefaultIconClick'");
        defaultIconView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDefaultIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pdc_icon, "method 'onPdcClick'");
        pdcIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPdcClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_senyu_icon, "method 'onSenyuClick'");
        senyuIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSenyuClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeIconFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the views means any later call fails at the check above instead
        // of touching released views.
        this.target = null;

        defaultIconView.setOnClickListener(null);
        defaultIconView = null;
        pdcIconView.setOnClickListener(null);
        pdcIconView = null;
        senyuIconView.setOnClickListener(null);
        senyuIconView = null;
    }
}
