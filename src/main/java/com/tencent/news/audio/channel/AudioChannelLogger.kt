/*
 * Writes audio channel messages to the app log under one fixed tag.
 */
package com.tencent.news.audio.channel

import com.tencent.news.utils.LogUtils

object AudioChannelLogger {
    private val TAG = "AudioChannelLogger"

    fun log(message: String) {
        LogUtils.logInfo(TAG, message)
    }
}
