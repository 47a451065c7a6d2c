package com.tencent.mtt.hippy;

/**
 * Stand-in for the Hippy engine's per-engine context, which native modules and views reach the
 * engine through.
 */
public interface HippyEngineContext {

    HippyGlobalConfigs getGlobalConfigs();

    int getEngineId();

    com.tencent.mtt.hippy.modules.HippyModuleManager getModuleManager();

    com.tencent.mtt.hippy.dom.DomManager getDomManager();
}
