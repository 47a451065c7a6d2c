/*
 * Dagger module that makes ServiceComponent a child of any component that includes it.
 */
package com.tencent.news.system;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(subcomponents = {ServiceComponent.class})
@DisableInstallInCheck
public interface AppSubcomponentModule {
}
