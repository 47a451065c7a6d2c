/*
 * Router-exposed API reporting whether video logging is enabled.
 */
package com.tencent.news.ui

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoLogService {

    fun isVideoLogEnabled(): Boolean
}
