/*
 * A javax.inject scope annotation, kept at runtime, for bindings that live as long as a fragment.
 */
package com.eltetor.component_base.annotations.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {

}
