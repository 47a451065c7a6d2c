/*
 * Registers ActivitySubcomponent as a Dagger subcomponent of any component that includes this
 * module.
 */
package com.tencent.news.system;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@Module(
  subcomponents = ActivitySubcomponent.class
)
public interface ActivitySubcomponentModule {
}
