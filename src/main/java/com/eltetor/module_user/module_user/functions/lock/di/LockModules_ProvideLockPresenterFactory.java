/*
 * Adapts LockModules.provideLockPresenter to a Provider. Both get() and the static proxy call the
 * module and throw a NullPointerException with the given message if it returns null. Each get()
 * calls the module again, so any caching comes from the DoubleCheck wrapper in
 * DaggerLockComponent.
 */
package com.eltetor.module_user.module_user.functions.lock.di;

import com.eltetor.module_user.module_user.functions.lock.mvp.presenter.LockPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LockModules_ProvideLockPresenterFactory implements Factory<LockPresenter> {
  private final LockModules module;

  public LockModules_ProvideLockPresenterFactory(LockModules module) {
    this.module = module;
  }

  @Override
  public LockPresenter get() {
    return Preconditions.checkNotNull(
        module.provideLockPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LockModules_ProvideLockPresenterFactory create(LockModules module) {
    return new LockModules_ProvideLockPresenterFactory(module);
  }

  public static LockPresenter proxyProvideLockPresenter(LockModules instance) {
    return Preconditions.checkNotNull(
        instance.provideLockPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
