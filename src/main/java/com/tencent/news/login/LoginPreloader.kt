/*
 * Registers a non-singleton service named L5_login that always enables preloading and uses the
 * PreloadableFeature default for preload.
 */
package com.tencent.news.login

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_login", singleton = false)
class LoginPreloader : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean  = true

    override fun preload(): Boolean = super.preload()
}
