package com.tencent.mtt.hippy.modules.javascriptmodules;

/** Stand-in for the Hippy engine's marker of an interface that calls into the script side. */
public interface HippyJavaScriptModule {
}
