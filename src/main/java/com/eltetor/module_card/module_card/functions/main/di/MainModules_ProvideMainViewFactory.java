/*
 * Dagger factory that returns the view held by a MainModules instance. get uses the module stored
 * at creation, and the static proxy takes a module as an argument.
 */
package com.eltetor.module_card.module_card.functions.main.di;

import com.eltetor.module_card.module_card.functions.main.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModules_ProvideMainViewFactory implements Factory<MainContract.View> {
  private final MainModules module;

  public MainModules_ProvideMainViewFactory(MainModules module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    // The module returns the same view object on every call. A null view, for example one passed
    // into the module's constructor, fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModules_ProvideMainViewFactory create(MainModules module) {
    return new MainModules_ProvideMainViewFactory(module);
  }

  public static MainContract.View proxyProvideMainView(MainModules instance) {
    return Preconditions.checkNotNull(
        instance.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
