package com.tencent.okweb.framework.jsmodule;

import com.tencent.okweb.utils.LogUtils2;

/**
 * The host a client uses when none is given: it adds no modules of its own and starts the root
 * module, so the modules registered on it are created on their first call.
 */
public class DefaultJsModule implements JsModuleHost {

    @Override
    public void bind(JsModule module) {
        if (module == null) {
            return;
        }
        LogUtils2.logInfo("DefaultJsModule", "bind: " + module.getName());
        module.onJsCreate();
    }
}
