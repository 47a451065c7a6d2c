/*
 * Supplies a ProgramCalendarTabConfig as this BaseTabFragment tab's module config, and empties its
 * Int-to-View cache after the base class finishes onDestroyView.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.view.View
import com.tencent.ilive.config.ModuleConfig
import com.tencent.ilive.config.ProgramCalendarTabConfig

class AudTabProgramFragment : BaseTabFragment() {
    val viewCache5: MutableMap<Int, View> = mutableMapOf()
    override fun createConfig(): ModuleConfig {
        return createProgramConfig()
    }

    /**
     * createConfig delegates here, returning a new ProgramCalendarTabConfig on every call rather
     * than a shared one.
     */
    fun createProgramConfig(): ProgramCalendarTabConfig {
        return ProgramCalendarTabConfig()
    }

    override fun clearViewCache() {
        viewCache5.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
