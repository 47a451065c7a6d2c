/*
 * Declares the live switch contract: an experiment check, plus a switch flag that can be read and
 * written.
 */
package com.tencent.news.biz.live

import com.tencent.news.qnrouter.annotation.Api

/**
 * 直播画中画开关对外服务。
 */
@Api
interface LiveSwitchApi {
    fun isLiveExpEnabled(): Boolean

    fun isLiveSwitchOn(): Boolean

    fun setLiveSwitch(enable: Boolean)
}
