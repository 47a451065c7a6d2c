/*
 * Supplies the sports channel prompt's texts and image links the same way, keyed by its own remote
 * config name.
 */
package com.tencent.news.vip

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object SportVipMoveChannelConfig : VipPopConfig {
    /**
     * Lazy, so the remote config item is only built on first access to remoteConfig or any
     * property.
     */
    private val configLazy = lazy { RDeliveryConfigItem(VipMoveChannelConfigList::class.java, "sport_vip_move_channel_config") }
    val remoteConfig get() = configLazy.value
    val config get() = remoteConfig.value?.firstOrNull()

    override val positiveText: String get() = config?.dayUrl ?: "https://cdn.example/reshub/app_android/commonfile/20230621155028/sport_day_v1.png"
    override val buttonText: String get() = config?.nightUrl ?: "https://cdn.example/reshub/app_android/commonfile/20230621155030/sport_night_v1.png"
    override val title: String get() = config?.title ?: "将体育频道添加至首屏"
    override val msg: String get() = config?.msg ?: "添加后便于发现和观看最新最热赛事，不错过精彩内容"
    override val negativeText: String get() = config?.btn ?: "添加至首屏"
}
