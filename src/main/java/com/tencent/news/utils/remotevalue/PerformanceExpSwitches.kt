/*
 * Holds experiment switches as companion functions; the private constructor blocks instances.
 */
package com.tencent.news.utils.remotevalue

import com.tencent.news.utils.AppEnv

@Deprecated("exhaust-performance")
class PerformanceExpSwitches private constructor() {

    companion object {
        /**
         * Off by default: true only when SwitchPrefs forces the key or its configured string is
         * exactly "1".
         */
        @DebugExp(defValue = "0", key = "enable_intelli_channel_tips", values = ["0", "1"])
        fun isEnableIntelliChannelTips(): Boolean {
            return getBoolean("enable_intelli_channel_tips", false)
        }

        @DebugExp(defValue = "0", key = "enable_channel_component", values = ["0", "1"])
        fun isChannelComponentEnabled(): Boolean {
            return getBoolean("enable_channel_component", false)
        }

        /**
         * True whenever the app is not the plus version.
         */
        @JvmStatic
        fun isNormalPerformance(): Boolean {
            return !AppEnv.isPlusVersion()
        }
    }
}
