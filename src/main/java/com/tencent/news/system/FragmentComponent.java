/*
 * Declares a fragment-scoped Dagger subcomponent that installs ViewSubcomponentModule and is
 * marked as a Hilt generated component.
 */
package com.tencent.news.system;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent(modules = {ViewSubcomponentModule.class})
@FragmentScoped
public abstract class FragmentComponent implements GeneratedComponent {
}
