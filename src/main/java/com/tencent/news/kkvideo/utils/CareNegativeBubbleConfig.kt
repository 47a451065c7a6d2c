/*
 * Holds the remote title and display duration for a negative-feedback bubble, and caches the first
 * loaded row in a companion field shared by all callers.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig
@WuWeiKey(value = "care_negative_bubble_config", batchLoad = true)
class CareNegativeBubbleConfig : BaseWuWeiConfig<CareNegativeBubbleConfig.Data>() {
    class Data : WuWeiConfigRow() {
        var title = ""
        var duration = 4L
    }

    companion object {
        private var configData: Data? = null

        /**
         * Asks the config manager only while the cache is empty; a missing table leaves it null,
         * so the next call looks it up again.
         */
        fun getConfigData(): Data? {
            if (getCachedConfigData() == null) {
                val config = AppEnv.getConfig().getConfigManager().getConfig(CareNegativeBubbleConfig::class.java)
                setCachedConfigData(config?.configTable?.firstOrNull())
            }

            return getCachedConfigData()
        }

        fun getCachedConfigData(): Data? {
            return configData
        }

        /**
         * Passing null makes the next getConfigData call reload.
         */
        fun setCachedConfigData(configData: Data?) {
            this.configData = configData
        }
    }
}
