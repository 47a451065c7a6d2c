/*
 * Hilt entry point on the singleton component; its inject method fills Application's injected
 * members from that component.
 */
package com.tencent.news.system;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = Application.class)
@GeneratedEntryPoint
public interface ApplicationEntryPoint {
  void inject(Application arg0);
}
