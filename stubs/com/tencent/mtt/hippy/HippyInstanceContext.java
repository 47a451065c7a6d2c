package com.tencent.mtt.hippy;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the context that the Hippy engine gives the views of one page: the host's context
 * plus the engine that runs the page.
 */
public class HippyInstanceContext extends ContextWrapper {

    private HippyEngineContext mEngineContext;
    private HippyEngine.ModuleLoadParams mModuleParams;

    public HippyInstanceContext(Context context) {
        super(context);
    }

    public void setEngineContext(HippyEngineContext engineContext) {
        mEngineContext = engineContext;
    }

    public HippyEngineContext getEngineContext() {
        return mEngineContext;
    }

    public void setModuleParams(HippyEngine.ModuleLoadParams moduleParams) {
        mModuleParams = moduleParams;
    }

    public HippyEngine.ModuleLoadParams getModuleParams() {
        return mModuleParams;
    }
}
