/*
 * Declares the activity-scoped injector for LockActivity, built from LockModules and implemented
 * by DaggerLockComponent.
 */
package com.eltetor.module_user.module_user.functions.lock.di;

import com.eltetor.component_base.annotations.scope.ActivityScope;
import com.eltetor.module_user.module_user.functions.lock.mvp.view.LockActivity;

import dagger.Component;

@ActivityScope
@Component(modules = LockModules.class)
public interface LockComponent {
    void inject(LockActivity activity);
}
