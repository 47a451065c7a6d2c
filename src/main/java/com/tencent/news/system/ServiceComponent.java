/*
 * Declares a service-scoped Dagger subcomponent with no modules of its own, marked as a Hilt
 * generated component.
 */
package com.tencent.news.system;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ServiceScoped
public abstract class ServiceComponent implements GeneratedComponent {
}
