/*
 * Supplies an AnchorHallTabConfig as the module config for this BaseTabFragment tab, and empties
 * its Int-to-View cache once the base class has torn the view down.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.view.View
import com.tencent.ilive.config.AnchorHallTabConfig
import com.tencent.ilive.config.ModuleConfig

class AudTabAnchorHallFragment : BaseTabFragment() {
    val viewCache2: MutableMap<Int, View> = mutableMapOf()
    override fun createConfig(): ModuleConfig = createDefaultConfig()

    /**
     * createConfig delegates here, so every call returns a new, unmodified config instance.
     */
    fun createDefaultConfig(): AnchorHallTabConfig {
        val config = AnchorHallTabConfig()
        return config
    }

    override fun clearViewCache() {
        viewCache2.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
