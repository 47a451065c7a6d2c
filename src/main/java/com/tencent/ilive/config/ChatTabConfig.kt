/*
 * Sets up the chat tab: createComponent registers the common components and then merges any
 * components that PageRegistry holds for LIVE_TAB_CHAT. createBizModules maps that page type to a
 * factory building AudTabBootModules.
 */
package com.tencent.ilive.config

import android.os.Bundle
import com.tencent.ilive.base.bizmodule.BizModuleMap
import com.tencent.ilive.base.bizmodule.BootBizModules
import com.tencent.ilive.base.component.ComponentBuilderMap
import com.tencent.ilive.base.page.PageType

class ChatTabConfig : ModuleConfig {
    override fun createComponent(enabled: Boolean): ComponentBuilderMap {
        val builderMap =
            ComponentBuilderMap()

        ComponentRegistrar
                .registerComponents(builderMap)

        val pageComponents =
            PageRegistry.pageComponents[
                    PageType.LIVE_TAB_CHAT.value]

        // When no page components are registered for the chat tab, only the common components from
        // ComponentRegistrar are returned.
        if(pageComponents != null) {
            builderMap.merge(
                pageComponents.buildRegistry())
        }

        return builderMap
    }

    override fun createBizModules(): BizModuleMap {
        return BizModuleMap()
                .apply {
                    register(PageType.LIVE_TAB_CHAT.value) {
                        createBootModules(it)
                    }
                }
    }

    companion object {
        fun createBootModules(bundle: Bundle): BootBizModules {
            return AudTabBootModules()
        }
    }
}
