package com.tencent.hippy.dlc.bidirectionlistview;

import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hippy bidirectional list extension's module provider, which the host adds to
 * every engine. The extension's list view is not rebuilt here, so it adds no modules and no view
 * controllers.
 */
public class a_2 implements HippyAPIProvider {

    @Override
    public Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> getNativeModules(
            HippyEngineContext context) {
        return new HashMap<>();
    }

    @Override
    public List<Class<? extends HippyJavaScriptModule>> getJavaScriptModules() {
        return new ArrayList<>();
    }

    @Override
    public List<Class<? extends HippyViewController>> getControllers() {
        return new ArrayList<>();
    }
}
