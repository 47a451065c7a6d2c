package com.tencent.ilive.base.bizmodule;

/**
 * What a page hands to each of its business modules besides the shared model: the modules are
 * given it through {@link BizModule#setModuleContext}. It holds the page's module configuration,
 * from which {@link BizModulesBuilder} makes the page's modules.
 */
public class BizModuleContext {
    public BizModuleMap bizModuleConfig;

    public void setBizModuleConfig(BizModuleMap bizModuleConfig) {
        this.bizModuleConfig = bizModuleConfig;
    }

    public BizModuleMap getBizModuleConfig() {
        return bizModuleConfig;
    }
}
