/*
 * Registered with the router as a singleton PublishBarFactory service. Each createPublishBar call
 * still builds a new PublishBarView for the given context.
 */
package com.tencent.news.ui.emojiinput.controller

import android.content.Context
import com.tencent.news.publish.PublishBar
import com.tencent.news.qnrouter.annotation.Service

@Service(service = com.tencent.news.publish.PublishBarFactory::class, singleton = true)
class PublishBarFactoryImpl : com.tencent.news.publish.PublishBarFactory {
    override fun createPublishBar(context: Context): PublishBar {
        return PublishBarView(context)
    }
}
