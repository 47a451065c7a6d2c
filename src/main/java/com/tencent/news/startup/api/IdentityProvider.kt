package com.tencent.news.startup.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 提供 identity 的 Api
 */
@Api
interface IdentityProvider {
    /**
     * Never returns null, unlike ChannelIdProvider.
     */
    fun getIdentity(): String
}
