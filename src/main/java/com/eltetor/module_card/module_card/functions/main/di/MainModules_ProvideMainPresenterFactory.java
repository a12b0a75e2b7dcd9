/*
 * Dagger factory that gets a MainPresenter by calling provideMainPresenter on the module it was
 * given. get serves injection through a factory instance, and the static proxy reaches the same
 * provider with no factory at all.
 */
package com.eltetor.module_card.module_card.functions.main.di;

import com.eltetor.module_card.module_card.functions.main.mvp.presenter.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModules_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final MainModules module;

  public MainModules_ProvideMainPresenterFactory(MainModules module) {
    this.module = module;
  }

  @Override
  public MainPresenter get() {
    // Each call runs the provider again, which builds a new presenter. A null result throws with
    // the message below, because the provider is not marked Nullable.
    return Preconditions.checkNotNull(
        module.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModules_ProvideMainPresenterFactory create(MainModules module) {
    return new MainModules_ProvideMainPresenterFactory(module);
  }

  /**
   * Uses the same null rule as get, but takes the module as an argument and does not use a stored
   * one.
   */
  public static MainPresenter proxyProvideMainPresenter(MainModules instance) {
    return Preconditions.checkNotNull(
        instance.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
