/*
 * Exposes a nullable session id along with a clear operation.
 */
package com.tencent.news

import com.tencent.news.qnrouter.annotation.Api

@Api
interface SessionProvider {
    val sessionId: String?

    fun clear()
}
