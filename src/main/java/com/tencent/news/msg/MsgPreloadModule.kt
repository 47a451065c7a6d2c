package com.tencent.news.msg

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

/**
 * 消息预加载模块
 */
@Service(implName = "L5_msg", singleton = false)
class MsgPreloadModule : PreloadableFeature {
    /**
     * Get whether preload is enabled
     * @return true if should preload, false otherwise
     */
    override fun isPreloadEnabled(): Boolean {
        // Always true, so the message feature is always preloaded whenever the preload step asks
        // this module.
        return true
    }

}
