package com.tencent.mtt.hippy.modules.nativemodules;

import com.tencent.mtt.hippy.HippyEngineContext;

/**
 * Stand-in for the Hippy engine's base of native modules: a module keeps the engine context it
 * was made for.
 */
public class HippyNativeModuleBase {

    protected HippyEngineContext mContext;

    public HippyNativeModuleBase(HippyEngineContext context) {
        mContext = context;
    }

    public void destroy() {
    }
}
