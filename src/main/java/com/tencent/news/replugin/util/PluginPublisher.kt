/*
 * Registered as a @Service, it answers a Weibo publish call by passing the context and extras
 * unchanged to PluginStartRouter.dispatchPluginStart.
 */
package com.tencent.news.replugin.util

import android.content.Context
import android.os.Bundle
import com.tencent.news.biz.weibo.api.WeiboPublisher
import com.tencent.news.qnrouter.annotation.Service

@Service
class PluginPublisher : WeiboPublisher {
    override fun publish(context: Context, extras: Bundle) {
        PluginStartRouter.dispatchPluginStart(context, extras)
    }
}
