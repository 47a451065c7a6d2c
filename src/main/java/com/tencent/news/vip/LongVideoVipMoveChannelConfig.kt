/*
 * Supplies pop-up texts and day/night image links for the long-video channel prompt, read from the
 * first remote config entry with built-in defaults as fallback.
 */
package com.tencent.news.vip

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object LongVideoVipMoveChannelConfig : VipPopConfig {
    private val configLazy = lazy { RDeliveryConfigItem(VipMoveChannelConfigList::class.java, "long_video_vip_move_channel_config") }
    val remoteConfig get() = configLazy.value
    /**
     * Read on each access; a null or empty remote list gives null, so each property uses its
     * default.
     */
    val config get() = remoteConfig.value?.firstOrNull()

    override val positiveText: String get() = config?.dayUrl ?: "https://cdn.example/reshub/app_android/commonfile/20230621155022/long_video_day_v1.png"
    override val buttonText: String get() = config?.nightUrl ?: "https://cdn.example/reshub/app_android/commonfile/20230621155024/long_video_night_v1.png"
    override val title: String get() = config?.title ?: "将放映厅频道添加至首屏"
    override val msg: String get() = config?.msg ?: "添加后便于发现和观看最新最热剧集，不错过精彩内容"
    override val negativeText: String get() = config?.btn ?: "添加至首屏"
}
