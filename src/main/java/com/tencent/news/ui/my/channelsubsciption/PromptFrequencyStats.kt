/*
 * Read-only counts and last ignore time for throttling subscription tips.
 */
package com.tencent.news.ui.my.channelsubsciption

interface PromptFrequencyStats {

    fun getPromptCount(channelId: String): Int


    val promptedChannelCount: Int

    val ignoreCount: Int

    val lastIgnoreTime: Long

}
