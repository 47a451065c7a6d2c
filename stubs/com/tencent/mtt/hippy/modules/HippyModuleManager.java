package com.tencent.mtt.hippy.modules;

import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;

/**
 * Stand-in for the Hippy engine's module registry of one engine context, through which native
 * code reaches the script-side modules.
 */
public interface HippyModuleManager {

    <T extends HippyJavaScriptModule> T getJavaScriptModule(Class<T> cls);
}
