/*
 * Attaches the held PluginInfo to each routed request as the "pluginInfo" custom field.
 */
package com.tencent.news.replugin.route

import android.content.Intent
import com.qihoo360.replugin.model.PluginInfo
import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.base.IntentInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 为 request 注入 [PluginInfo] 自定义字段
 */
class PluginInfoInterceptor(var pluginInfo: PluginInfo) : IntentInterceptor() {

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        request.putCustom("pluginInfo", pluginInfo)
        // Passing the same intent on lets later chain steps see the request with the field already
        // set.
        chain.next(intent)
    }
}
