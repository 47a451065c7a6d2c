/*
 * Config read under the given WuWei key, whose rows hold a video's floating-layer data: video
 * info, a jump URL, and small and big image URLs, each of which may be null.
 */
package com.tencent.news.kkvideo.view

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * 视频浮层配置
 */
@WuWeiKey(batchLoad = true, value = "wuwei_ww_video_floating_layer")
@SaveConfig
class FloatLayerInfo : BaseWuWeiConfig<FloatLayerInfo.Data>() {

    class Data: BaseWuWeiConfig.WuWeiConfigRow() {
        /**
         * 视频信息
         */
        var videoInfo: String? = null

        /**
         * 跳转url
         */
        var jumpUrl: String? = null

        /**
         *浮层小图
         */
        var smallImageUrl: String? = null

        /**
         *浮层大图
         */
        var bigImageUrl: String? = null
    }

}
