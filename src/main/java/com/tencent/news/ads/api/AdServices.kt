/*
 * Resolves the default AdViewProvider through Services under the "_default_impl_" key; the result
 * may be null, and the guard throws IllegalArgumentException for a non-interface type.
 */
package com.tencent.news.ads.api

import com.tencent.news.qnrouter.service.Services

object AdServices {
    @JvmStatic
    fun getViewProvider(): AdViewProvider? {
        if (!AdViewProvider::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        return Services.get(AdViewProvider::class.java, "_default_impl_", null)
    }
}
