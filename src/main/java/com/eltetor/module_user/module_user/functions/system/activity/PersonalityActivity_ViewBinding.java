/*
 * Wires PersonalityActivity's two click targets to onThemeClick and onSplashTextClick and undoes
 * that on unbind. The binding keeps its own references to both views because the activity has no
 * fields for them. unbind needs those references to remove the listeners.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class PersonalityActivity_ViewBinding implements Unbinder {
    private PersonalityActivity target;

    private View tvThemeView;
    private View tvSplashView;

    @UiThread
    public PersonalityActivity_ViewBinding(PersonalityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalityActivity_ViewBinding(final PersonalityActivity target,
                                           View source) {
        this.target = target;

        View view;
        // A missing tv_theme view throws with a message naming the handler method, so the layout
        // ids and the handlers must stay in step.
        view = Utils.findRequiredView(source, R.id.tv_theme, "method 'onThemeClick'");
        tvThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onThemeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_splash, "method 'onSplashTextClick'");
        tvSplashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSplashTextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvThemeView.setOnClickListener(null);
        tvThemeView = null;
        tvSplashView.setOnClickListener(null);
        tvSplashView = null;
    }
}
