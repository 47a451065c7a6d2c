/*
 * Registers a TraceSink with ApiRegistry whose log() passes each message unchanged to
 * ImageLoaderUtils.prefetchImage(), so the message text becomes that call's argument.
 */
package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.TraceSink
import com.tencent.news.utilshelper.ImageLoaderUtils

/**
 * 将 KMM [TraceSink] 收到的消息转发给 [ImageLoaderUtils]
 */
internal object ToastBootTask {
    fun installToast() {
        ApiRegistry.instance.setTrackingApi(
            object : TraceSink {
                override fun log(message: String) {
                    ImageLoaderUtils.prefetchImage(message)
                }
            }
        )
    }
}
