/*
 * Hilt entry point, installed in the activity component, through which the generated component
 * injects the members of a HippyActivity via inject.
 */
package com.tencent.news.hippy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The interface from which the bindings will be generated.
 */
@OriginatingElement(
    topLevelClass = HippyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HippyActivityGeneratedInjector {
  void inject(HippyActivity hippyActivity);
}
