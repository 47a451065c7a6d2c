/*
 * Dagger module that makes ViewComponent a child of any component including it.
 */
package com.tencent.news.system;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(subcomponents = {ViewComponent.class})
@DisableInstallInCheck
public interface ViewModule {
}
