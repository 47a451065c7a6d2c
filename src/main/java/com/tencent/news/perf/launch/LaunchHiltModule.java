/*
 * Hilt module installed in the singleton component that includes LaunchMonitorModule, so its
 * launch bindings are available application-wide.
 */
package com.tencent.news.perf.launch;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(includes = {LaunchMonitorModule.class})
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = LaunchMonitorModule.class)
public final class LaunchHiltModule {
}
