/*
 * Sets up the program calendar page: createComponent returns a new ComponentBuilderMap holding
 * ComponentRegistrar's common components, and createBizModules registers, under
 * LIVE_PROGRAM_CALENDAR, a factory that builds AudTabProgramCalendarModules from the page's
 * Bundle.
 */
package com.tencent.ilive.config

import android.os.Bundle
import com.tencent.ilive.base.bizmodule.BizModuleMap
import com.tencent.ilive.base.bizmodule.BootBizModules
import com.tencent.ilive.base.component.ComponentBuilderMap
import com.tencent.ilive.base.page.PageType

class ProgramCalendarTabConfig : ModuleConfig {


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
                    register(PageType.LIVE_PROGRAM_CALENDAR.value) {
                        createProgramCalendarModules(it)
                    }
                }
    }

    companion object {
        fun createProgramCalendarModules(bundle: Bundle): BootBizModules {
            // Each factory call gets its own AudTabProgramCalendarModules instance.
            return AudTabProgramCalendarModules()
        }
    }
}
