/*
 * Supplies the anchor-hall tab's setup: createComponent fills a new ComponentBuilderMap through
 * ComponentRegistrar, and createBizModules maps the LIVE_TAB_ANCHOR_HALL page type to a factory
 * that turns the page's Bundle into AudTabAnchorHallModules.
 */
package com.tencent.ilive.config

import android.os.Bundle
import com.tencent.ilive.base.bizmodule.BizModuleMap
import com.tencent.ilive.base.bizmodule.BootBizModules
import com.tencent.ilive.base.component.ComponentBuilderMap
import com.tencent.ilive.base.page.PageType

class AnchorHallTabConfig : ModuleConfig {


    override fun createComponent(enabled: Boolean): ComponentBuilderMap {
        val builderMap =
                ComponentBuilderMap()

        ComponentRegistrar
                .registerComponents(builderMap)

        return builderMap
    }

    override fun createBizModules(): BizModuleMap {
        return BizModuleMap().apply {
            register(PageType.LIVE_TAB_ANCHOR_HALL.value) {
                createAnchorHallModules(it)
            }
        }
    }

    companion object {
        fun createAnchorHallModules(bundle: Bundle): BootBizModules {
            // Each call constructs a new AudTabAnchorHallModules instance.
            return AudTabAnchorHallModules()
        }
    }
}
