/*
 * Dagger module that makes ViewSubcomponent a child of any component including it.
 */
package com.tencent.news.system;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(subcomponents = {ViewSubcomponent.class})
@DisableInstallInCheck
public interface ViewSubcomponentModule {
}
