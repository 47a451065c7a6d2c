/*
 * Hands out two ResHub clients, one built with the web app credentials and one with the main ones.
 * Each getter first starts the resource platform if the shared init flag is unset. It then calls
 * the factory again and attaches the busy policy to the result.
 */
package com.tencent.news.reshub

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.reshub.api.ResHubProvider
import com.tencent.rdelivery.reshub.api.ResHubApi
import com.tencent.rdelivery.reshub.api.TargetType
import com.tencent.rdelivery.reshub.core.ResHubFactory

/**
 * 按需初始化资源中台，并分别提供 Web 资源与主资源的 ResHub 实例。
 */
@Service(service = ResHubProvider::class)
open class ResHubResManager : ResHubProvider {

    override fun getPrimaryHub(): ResHubApi? = resolveResHub {
        // Each call builds a client with no listener or interceptor; resolveResHub adds the busy
        // policy afterwards.
        val client = ResHubFactory.createClient(
            appId = "<WEB_RESHUB_APP_ID>",
            appKey = "<WEB_RESHUB_APP_KEY>",
            target = TargetType.ANDROID,
            env = ResPlatformConfig.getEnvironmentTag(),
            listener = null,
            interceptor = null,
        )
        client
    }

    override fun getFallbackHub(): ResHubApi? = resolveResHub {
        val client = ResHubFactory.createClient(
            appId = "<MAIN_RESHUB_APP_ID>",
            appKey = "<MAIN_RESHUB_APP_KEY>",
            target = TargetType.ANDROID,
            env = ResPlatformConfig.getEnvironmentTag(),
            listener = null,
            interceptor = null,
        )
        client
    }

    private fun ensureInitialized() {
        if (ResPlatformConfig.initFlag.get()) return
        Services.call(ResHubStarter::class.java).start()
    }

    /**
     * The builder runs only after initialization; a null client gets no interceptor and comes back
     * as null.
     */
    private fun resolveResHub(builder: () -> ResHubApi?): ResHubApi? {
        ensureInitialized()
        return builder()?.apply {
            addInterceptor(ResHubBusyPolicy)
        }
    }
}
