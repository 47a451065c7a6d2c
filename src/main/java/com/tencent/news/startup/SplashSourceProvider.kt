/*
 * Exposes the current SplashIconSource source as this service's identity.
 */
package com.tencent.news.startup

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.api.IdentityProvider

@Service
class SplashSourceProvider : IdentityProvider {
    override fun getIdentity(): String = SplashIconSource.getSource()
}
