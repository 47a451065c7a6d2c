/*
 * Sends log lines to Android Log with each tag prefixed "DaTong."; debug lines appear only when
 * the shared config reports debug mode.
 */
package com.tencent.dt.guardian.inject

import android.util.Log
import com.tencent.dt.guardian.GuardianConfig
import com.tencent.dt.guardian.GuardianHolder

object GuardianLog {

    /**
     * Read once, when this object is first used, so debug() always checks this same config
     * instance.
     */
    private val config: GuardianConfig = GuardianHolder.instance.config()

    @JvmStatic
    fun debug(tag: String, msg: String) {
        if (config.isDebug()) Log.d("DaTong.$tag", msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e("DaTong.$tag", msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w("DaTong.$tag", msg)
    }
}
