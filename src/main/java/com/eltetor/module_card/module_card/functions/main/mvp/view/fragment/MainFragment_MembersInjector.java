/*
 * Fills MainFragment's presenter field from a Provider: injectMembers takes one presenter from the
 * provider and writes it into the fragment.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import com.eltetor.module_card.module_card.functions.main.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {

    private final Provider<MainPresenter> mainPresenterProvider;

    public MainFragment_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
        this.mainPresenterProvider = mainPresenterProvider;
    }

    public static MembersInjector<MainFragment> create(Provider<MainPresenter> mainPresenterProvider) {
        return new MainFragment_MembersInjector(mainPresenterProvider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        injectMainPresenter(instance, mainPresenterProvider.get());
    }

    public static void injectMainPresenter(MainFragment instance, MainPresenter mainPresenter) {
        // A direct field write, which works because mainPresenter is not private and this class
        // shares its package.
        instance.mainPresenter = mainPresenter;
    }
}
