/*
 * Supplies a new H5TabConfig as this BaseTabFragment tab's module config on each createConfig
 * call, and empties its Int-to-View cache after the base teardown in onDestroyView.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.view.View
import com.tencent.ilive.config.H5TabConfig
import com.tencent.ilive.config.ModuleConfig

class AudTabH5Fragment : BaseTabFragment() {
    val viewCache4: MutableMap<Int, View> = mutableMapOf()
    override fun createConfig(): ModuleConfig {
        return H5TabConfig()
    }

    override fun clearViewCache() {
        viewCache4.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
