/*
 * Adapts LockModules.provideLockView to a Provider that returns the view stored in the module.
 * Both get() and the static proxy reject a null result with a NullPointerException, so a module
 * built with a null view fails on its first lookup.
 */
package com.eltetor.module_user.module_user.functions.lock.di;

import com.eltetor.module_user.module_user.functions.lock.mvp.contract.LockContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LockModules_ProvideLockViewFactory implements Factory<LockContract.View> {
  private final LockModules module;

  public LockModules_ProvideLockViewFactory(LockModules module) {
    this.module = module;
  }

  @Override
  public LockContract.View get() {
    return Preconditions.checkNotNull(
        module.provideLockView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LockModules_ProvideLockViewFactory create(LockModules module) {
    return new LockModules_ProvideLockViewFactory(module);
  }

  public static LockContract.View proxyProvideLockView(LockModules instance) {
    return Preconditions.checkNotNull(
        instance.provideLockView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
