package com.tencent.ilive.base.bizmodule;

import android.os.Bundle;

/**
 * Makes a page's {@link BootBizModules} from the module configuration held by its
 * {@link BizModuleContext}, and gives the result that context, which it hands to each module.
 */
public class BizModulesBuilder {
    public final BizModuleContext moduleContext = new BizModuleContext();

    public BizModuleContext getModuleContext() {
        return moduleContext;
    }

    /** Null when no configuration is set or it has no modules for the page type. */
    public BootBizModules build(int pageType, Bundle args) {
        BizModuleMap config = moduleContext.getBizModuleConfig();
        if (config == null) {
            return null;
        }
        BootBizModules modules = config.build(pageType, args);
        if (modules != null) {
            modules.setModuleContext(moduleContext);
        }
        return modules;
    }
}
