/*
 * Registers FragmentComponent as a subcomponent; DisableInstallInCheck lets this module go without
 * an InstallIn annotation.
 */
package com.tencent.news.system;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = FragmentComponent.class)
@DisableInstallInCheck
public interface FragmentModule {
}
