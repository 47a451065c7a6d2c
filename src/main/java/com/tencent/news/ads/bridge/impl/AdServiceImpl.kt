/*
 * Registers an AdRouterApi implementation through @Service; its body holds only an empty companion
 * object.
 */
package com.tencent.news.ads.bridge.impl

import com.tencent.news.ads.api.AdRouterApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class AdServiceImpl : AdRouterApi {

    companion object
}
