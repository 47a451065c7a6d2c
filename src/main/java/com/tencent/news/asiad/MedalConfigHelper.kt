/*
 * Loads the medal configs from the remote config entry. It can also attach the config for a
 * channel to that channel's model as extra data and read it back.
 */
package com.tencent.news.asiad

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.list.protocol.IChannelModel

object MedalConfigHelper {
    val config: RDeliveryConfigItem<MedalConfigList> by lazy {
        RDeliveryConfigItem(MedalConfigList::class.java, "sports_game_ranking_config")
    }

    @Synchronized
    fun findConfigByChannel(key: String): MedalConfig? {
        // Returns the first entry whose channel equals key, or null when the remote value is
        // absent or nothing matches.
        return config.value?.find { key == it.channel }
    }

    fun setMedalConfig(model: IChannelModel?, config: MedalConfig?) {
        model?.setExtraData(KEY_MEDAL_CONFIG, config)
    }

    fun getMedalConfig(model: IChannelModel?): MedalConfig? {
        val c = model?.getExtraData(KEY_MEDAL_CONFIG)
        return if (c is MedalConfig) c else null
    }

    // ********************私有********************

    private const val KEY_MEDAL_CONFIG = "asiad_config"
}
