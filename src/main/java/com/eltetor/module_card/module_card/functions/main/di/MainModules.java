/*
 * Dagger module that keeps the view passed to its constructor. It supplies that view, and a
 * MainPresenter built around the same view, to MainComponent.
 */
package com.eltetor.module_card.module_card.functions.main.di;

import com.eltetor.component_base.annotations.scope.FragmentScope;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.MainContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.MainPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModules {

    private MainContract.View mView;

    public MainModules(MainContract.View view) {
        mView = view;
    }

    @FragmentScope
    @Provides
    MainContract.View provideMainView() {
        return mView;
    }

    /**
     * Because the method is scoped, one component instance creates a single presenter and returns
     * it on every later request.
     */
    @FragmentScope
    @Provides
    MainPresenter provideMainPresenter() {
        return new MainPresenter(mView);
    }
}
