/*
 * Holds the shared init flag and maps the debug switch to the ResHub environment tag.
 */
package com.tencent.news.reshub

import com.tencent.news.utils.SwitchPrefs
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 资源中台调试开关
 */
internal object ResPlatformConfig {
    private const val KEY_ENABLE_DEBUG: String = "enable_res_platform_debug"

    val initFlag: AtomicBoolean = AtomicBoolean(false)

    fun isDebugEnabled(): Boolean = SwitchPrefs.readSwitch(KEY_ENABLE_DEBUG)

    /**
     * Switch on gives "1", off gives "online"; getEnvironmentTag returns the same value.
     */
    fun getEnvironment(): String = if (isDebugEnabled()) "1" else "online"

    fun getEnvironmentTag(): String = getEnvironment()
}
