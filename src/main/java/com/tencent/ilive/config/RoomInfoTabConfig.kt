/*
 * Sets up the room-info tab: createComponent returns a new ComponentBuilderMap filled with
 * ComponentRegistrar's common components, and createBizModules maps LIVE_TAB_ROOM_INFO to a
 * factory producing AudTabRoomInfoModules from the page's Bundle.
 */
package com.tencent.ilive.config

import android.os.Bundle
import com.tencent.ilive.base.bizmodule.BizModuleMap
import com.tencent.ilive.base.bizmodule.BootBizModules
import com.tencent.ilive.base.component.ComponentBuilderMap
import com.tencent.ilive.base.page.PageType

class RoomInfoTabConfig : ModuleConfig {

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
                    register(PageType.LIVE_TAB_ROOM_INFO.value) {
                        createRoomInfoModules(it)
                    }
                }
    }

    companion object {
        fun createRoomInfoModules(bundle: Bundle): BootBizModules {
            // Each call constructs a new AudTabRoomInfoModules instance.
            return AudTabRoomInfoModules()
        }
    }
}
