/*
 * Key-value map config bound to a remote config key, loaded in batch and marked for saving; it
 * adds only a fixed serialization id.
 */
package com.tencent.news.longvideo

import com.tencent.news.utils.config.WuWeiKVMapConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_long_video_config", batchLoad = true)
class WuWeiLongVideoConfig : WuWeiKVMapConfig<WuWeiKVMapConfig.Data>() {
    companion object {
        private const val serialVersionUID: Long = -73746984335570873L
    }
}
