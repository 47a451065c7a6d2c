/*
 * Declares ActivityRetainedSubcomponent as a Dagger subcomponent of any component including this
 * module.
 */
package com.tencent.news.system;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@Module(
  subcomponents = ActivityRetainedSubcomponent.class
)
public interface ActivityRetainedModule {
}
