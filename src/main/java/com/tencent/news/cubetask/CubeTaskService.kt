/*
 * Declares the service calls init, resumePending and stop, plus per-channel getters and setters
 * for start time and played duration.
 */
package com.tencent.news.cubetask

import com.tencent.news.qnrouter.annotation.Api

@Api
interface CubeTaskService {

    fun init()

    fun resumePending()

    fun stop()

    fun getStartTime(channelId: String?): Long

    fun getPlayedDuration(channelId: String?): Long

    fun setStartTime(channelId: String?, duration: Long)

    fun setPlayedDuration(channelId: String?, duration: Long)
}
