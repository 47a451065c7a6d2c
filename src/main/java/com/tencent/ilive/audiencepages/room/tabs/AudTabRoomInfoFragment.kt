/*
 * Supplies a new RoomInfoTabConfig as this BaseTabFragment tab's module config, and clears its
 * Int-to-View cache after the base class tears the view down.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.view.View
import com.tencent.ilive.config.ModuleConfig
import com.tencent.ilive.config.RoomInfoTabConfig

class AudTabRoomInfoFragment : BaseTabFragment() {
    val viewCache6: MutableMap<Int, View> = mutableMapOf()
    override fun createConfig(): ModuleConfig = RoomInfoTabConfig()

    override fun clearViewCache() {
        viewCache6.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
