/*
 * Supplies a new ChatTabConfig as this BaseTabFragment tab's module config on each createConfig
 * call, and empties its Int-to-View cache after the base teardown in onDestroyView.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.view.View
import com.tencent.ilive.config.ChatTabConfig
import com.tencent.ilive.config.ModuleConfig

class AudTabChatFragment : BaseTabFragment() {
    val viewCache3: MutableMap<Int, View> = mutableMapOf()
    override fun createConfig(): ModuleConfig {
        return ChatTabConfig()
    }

    override fun clearViewCache() {
        viewCache3.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
