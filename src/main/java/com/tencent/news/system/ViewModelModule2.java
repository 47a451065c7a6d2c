/*
 * Dagger module that makes ViewModelComponent2 a child of any component including it.
 */
package com.tencent.news.system;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@Module(subcomponents = {ViewModelComponent2.class})
public interface ViewModelModule2 {
}
