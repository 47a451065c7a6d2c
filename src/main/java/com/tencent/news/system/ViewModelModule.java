/*
 * Registers ViewModelComponent as a subcomponent of any component that includes this module;
 * DisableInstallInCheck lets it go without an InstallIn annotation.
 */
package com.tencent.news.system;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ViewModelComponent.class)
@DisableInstallInCheck
public interface ViewModelModule {
}
