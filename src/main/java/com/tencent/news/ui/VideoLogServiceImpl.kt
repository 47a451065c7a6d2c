/*
 * Registered VideoLogService implementation that reads SurpriseDebugActivity.isVideoLogEnable on
 * every call.
 */
package com.tencent.news.ui

import com.tencent.news.qnrouter.annotation.Service

@Service(service = VideoLogService::class)
class VideoLogServiceImpl : VideoLogService {

    override fun isVideoLogEnabled(): Boolean = SurpriseDebugActivity.isVideoLogEnable
}
