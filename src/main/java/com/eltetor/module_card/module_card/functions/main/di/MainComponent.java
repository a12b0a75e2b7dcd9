/*
 * Dagger component with fragment scope that builds its bindings from MainModules and injects the
 * fields of a FocusFragment.
 */
package com.eltetor.module_card.module_card.functions.main.di;

import com.eltetor.component_base.annotations.scope.FragmentScope;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.FocusFragment;

import dagger.Component;

@FragmentScope
@Component(modules = MainModules.class)
public interface MainComponent {
    void inject(FocusFragment focusFragment);
}
