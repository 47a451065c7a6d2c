/*
 * Sets up the H5 tab: createComponent fills a new ComponentBuilderMap with the common components
 * from ComponentRegistrar, and createBizModules registers, under LIVE_TAB_H5, a factory that turns
 * the page's Bundle into AudTabH5Modules.
 */
package com.tencent.ilive.config

import android.os.Bundle
import com.tencent.ilive.base.bizmodule.BizModuleMap
import com.tencent.ilive.base.bizmodule.BootBizModules
import com.tencent.ilive.base.component.ComponentBuilderMap
import com.tencent.ilive.base.page.PageType

class H5TabConfig : ModuleConfig {
    override fun createComponent(enabled: Boolean): ComponentBuilderMap {
        val builderMap =
            ComponentBuilderMap()

        ComponentRegistrar
                .registerComponents(builderMap)

        return builderMap
    }

    override fun createBizModules(): BizModuleMap {
        return BizModuleMap()
                .apply {
                    register(PageType.LIVE_TAB_H5.value) {
                        createH5Modules(it)
                    }
                }
    }

    companion object {
        fun createH5Modules(bundle: Bundle): BootBizModules {
            // Each call constructs a new AudTabH5Modules instance.
            return AudTabH5Modules()
        }
    }
}
