/*
 * Exposes the first remote guide image config's day URL, night URL and ratio, falling back to
 * empty strings or 9 when the list, entry or field is missing.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object GuideImgUrlHelper {
    @Suppress("EXPOSED_PROPERTY_TYPE")
    val instance: RDeliveryConfigItem<GuideImgUrlConfigList> by lazy {
        // The URL and ratio properties each read this only once, on their first access.
        RDeliveryConfigItem(
            GuideImgUrlConfigList::class.java,
            "long_video_guide_img_url"
        )
    }

    /**
     * 白天图片 url
     */
    val dayUrl by lazy { instance.value?.firstOrNull()?.day ?: "" }

    /**
     * 夜间图片 url
     */
    val nightUrl by lazy { instance.value?.firstOrNull()?.night ?: "" }

    /**
     * 图片比例
     */
    val ratio by lazy { instance.value?.firstOrNull()?.ratio ?: 9f }
}
