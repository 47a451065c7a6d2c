package com.tencent.mtt.hippy.modules.javascriptmodules;

/**
 * Stand-in for the Hippy engine's script-side event module: a native event (name and data) handed
 * to the page's script. No script engine runs, so no engine hands out this module.
 */
public interface EventDispatcher extends HippyJavaScriptModule {

    void receiveNativeEvent(String eventName, Object params);
}
