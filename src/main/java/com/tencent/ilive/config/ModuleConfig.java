/*
 * Contract for a page configuration that hands out its component builder map and its business
 * module map.
 */
package com.tencent.ilive.config;

import com.tencent.ilive.base.bizmodule.BizModuleMap;
import com.tencent.ilive.base.component.ComponentBuilderMap;

public interface ModuleConfig {
    ComponentBuilderMap createComponent(boolean skipValidate);

    BizModuleMap createBizModules();
}
