/*
 * Dagger subcomponent that has no modules, scoped to a view's lifetime.
 */
package com.tencent.news.system;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

@ViewScoped
@Subcomponent
public abstract class ViewSubcomponent implements dagger.hilt.internal.GeneratedComponent {
}
