/*
 * Implements LiveSwitchApi by delegation: the experiment check goes to ClientExpHelper, and the
 * switch reads and writes one stored preference through PrefsHelper.
 */
package com.tencent.news.biz.live

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 直播画中画开关对外服务。
 */
@Service
class LiveSwitchService : LiveSwitchApi {

    /**
     * 是否命中终端实验
     */
    override fun isLiveExpEnabled(): Boolean {
        return ClientExpHelper.isLivePipModeEnabled()
    }

    /**
     * 是否开启开关
     */
    override fun isLiveSwitchOn(): Boolean {
        // This reads the same preference that setLiveSwitch writes.
        return PrefsHelper.isLiveCloseAutoPip()
    }

    /**
     * 设置开关开启状态
     * @param enable:Boolean， 是否开启
     */
    override fun setLiveSwitch(enable: Boolean) {
        // The value is stored as given, with no check against isLiveExpEnabled.
        return PrefsHelper.saveLiveCloseAutoPip(enable)
    }
}
