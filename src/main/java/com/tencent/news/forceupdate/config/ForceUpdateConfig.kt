/*
 * Looks up two entries by key in the remotely delivered key/value list, telling whether forced
 * updating is on and which message to show.
 */
package com.tencent.news.forceupdate.config

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object ForceUpdateConfig {

    @JvmField
    val dialogConfig =
        RDeliveryConfigItem(ConfigList::class.java, "force_update_dialog_config")

    fun isForceUpdateEnabled(): Boolean {
        // The first matching entry wins, and only the exact value "1" enables; a missing list or
        // key gives false.
        return dialogConfig.value?.find {
            it.key == "enable_force_update"
        }?.value == "1"
    }

    fun getUpdateMessage(): String {
        // A missing list or key yields an empty string.
        return dialogConfig.value?.find {
            it.key == "update_message"
        }?.value ?: ""
    }
}
