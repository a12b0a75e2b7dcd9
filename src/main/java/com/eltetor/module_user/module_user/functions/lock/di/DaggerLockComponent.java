/*
 * Implements LockComponent by wiring LockModules into LockActivity: the Builder requires a module,
 * initialize wraps the module's presenter factory, and inject writes the presenter into the
 * activity's field through LockActivity_MembersInjector.
 */
package com.eltetor.module_user.module_user.functions.lock.di;

import com.eltetor.module_user.module_user.functions.lock.mvp.presenter.LockPresenter;
import com.eltetor.module_user.module_user.functions.lock.mvp.view.LockActivity;
import com.eltetor.module_user.module_user.functions.lock.mvp.view.LockActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLockComponent implements LockComponent {
  private Provider<LockPresenter> provideLockPresenterProvider;

  private DaggerLockComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first presenter the factory builds, matching the ActivityScope on
    // provideLockPresenter, so every inject on one component gets the same LockPresenter and a new
    // component gets a new one.
    this.provideLockPresenterProvider =
        DoubleCheck.provider(LockModules_ProvideLockPresenterFactory.create(builder.lockModules));
  }

  @Override
  public void inject(LockActivity activity) {
    injectLockActivity(activity);
  }

  private LockActivity injectLockActivity(LockActivity instance) {
    LockActivity_MembersInjector.injectMPresenter(instance, provideLockPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LockModules lockModules;

    private Builder() {}

    public LockComponent build() {
      // Calling build() without lockModules(...) fails here with IllegalStateException, while
      // lockModules(null) fails earlier with the NullPointerException from checkNotNull.
      if (lockModules == null) {
        throw new IllegalStateException(LockModules.class.getCanonicalName() + " must be set");
      }
      return new DaggerLockComponent(this);
    }

    public Builder lockModules(LockModules lockModules) {
      this.lockModules = Preconditions.checkNotNull(lockModules);
      return this;
    }
  }
}
