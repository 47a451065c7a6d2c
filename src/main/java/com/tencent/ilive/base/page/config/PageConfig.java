package com.tencent.ilive.base.page.config;

import com.tencent.ilive.base.bizmodule.BizModuleMap;
import com.tencent.ilive.base.component.ComponentBuilderMap;
import com.tencent.ilive.config.ModuleConfig;

/**
 * The configuration of one live page: the component builders and business modules that its
 * {@link ModuleConfig} supplies. A page without a module config has no components and no modules.
 */
public class PageConfig {
    public ModuleConfig moduleConfig;

    public PageConfig() {
    }

    public PageConfig(ModuleConfig moduleConfig) {
        this.moduleConfig = moduleConfig;
    }

    /** A new map of the page's component builders on every call. */
    public ComponentBuilderMap getComponentConfig(boolean skipValidate) {
        if (moduleConfig == null) {
            return new ComponentBuilderMap();
        }
        return moduleConfig.createComponent(skipValidate);
    }

    /** The factories of the page's business modules, by page type. */
    public BizModuleMap getBizModuleConfig() {
        if (moduleConfig == null) {
            return new BizModuleMap();
        }
        return moduleConfig.createBizModules();
    }
}
