/*
 * Sets LockActivity's presenter field from a Provider. injectMembers pulls one value per call and
 * passes it to the static injectMPresenter, which DaggerLockComponent also calls directly.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.view;

import com.eltetor.module_user.module_user.functions.lock.mvp.presenter.LockPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockActivity_MembersInjector implements MembersInjector<LockActivity> {
  private final Provider<LockPresenter> mPresenterProvider;

  public LockActivity_MembersInjector(Provider<LockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LockActivity> create(Provider<LockPresenter> mPresenterProvider) {
    return new LockActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LockActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LockActivity instance, LockPresenter mPresenter) {
    // This is a direct field write from the same package, so mPresenter must stay non-private in
    // LockActivity.
    instance.mPresenter = mPresenter;
  }
}
