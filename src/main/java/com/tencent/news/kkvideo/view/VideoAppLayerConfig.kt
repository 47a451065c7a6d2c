/*
 * Declares a batch-loaded, saved key-value map config under key wuwei_ww_video_app_layer, adding
 * only a fixed serialization id.
 */
package com.tencent.news.kkvideo.view

import com.tencent.news.utils.config.WuWeiPlatformKVMapConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig
@WuWeiKey(value = "wuwei_ww_video_app_layer", batchLoad = true)
class VideoAppLayerConfig : WuWeiPlatformKVMapConfig(){

    companion object {
        private const val serialVersionUID: Long = -3686167288033350054L
    }
}
