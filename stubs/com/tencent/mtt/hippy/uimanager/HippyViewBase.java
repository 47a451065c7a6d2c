package com.tencent.mtt.hippy.uimanager;

/**
 * Stand-in for the Hippy renderer's view contract: a native view made for a script-side node
 * holds the dispatcher that hands its touches to the script side.
 */
public interface HippyViewBase {

    NativeGestureDispatcher getGestureDispatcher();

    void setGestureDispatcher(NativeGestureDispatcher dispatcher);
}
