/*
 * Holds a configuration entry valid for a time window. It exposes day and night resource URLs, a
 * Lottie URL and a jump URL, each returned as a non-null string.
 */
package com.tencent.news.addon

import com.tencent.news.extension.toLongOrZero
import java.io.Serializable

class PostConfigData : Serializable {
    private var startTime: String? = ""
    private var endTime: String? = ""
    private var jumpUrl: String? = ""
    private var resUrl: String? = ""
    private var resUrlNight: String? = ""
    private var androidLottie: String? = ""


    fun getDayResUrl(): String {
        return resUrl.orEmpty()
    }

    fun getNightResUrl(): String {
        return resUrlNight.orEmpty()
    }

    fun getLottieUrl(): String {
        return androidLottie.orEmpty()
    }

    fun getJumpUrl(): String {
        return jumpUrl.orEmpty()
    }
    /**
     * The window is half-open. With startTime "100" and endTime "200", 100 matches and 200 does
     * not. Each bound is parsed by toLongOrZero.
     */
    fun matched(curTime: Long): Boolean {
        return curTime >= startTime.toLongOrZero() && curTime < endTime.toLongOrZero()
    }
}
