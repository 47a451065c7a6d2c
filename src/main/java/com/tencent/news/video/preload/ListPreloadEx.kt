/*
 * Holds one remote flag for triggering list preload when idle, with Java-static accessors for both
 * polarities.
 */
package com.tencent.news.video.preload

import com.tencent.news.config.rdelivery.RDConfig

object ListPreloadEx {

    // Remote switch, read once on first access
    val enableTriggerWhenIdle: Boolean by lazy {
        // The second argument, true, is the default value passed to RDConfig.
        RDConfig.getBoolean("enable_list_preload_in_idle", true)
    }

    @JvmStatic
    fun isTriggerWhenIdleEnabled(): Boolean = enableTriggerWhenIdle

    @JvmStatic
    fun isTriggerWhenIdleDisabled(): Boolean = !enableTriggerWhenIdle
}
