package com.tencent.news.ads.api.personalized

import com.tencent.news.qnrouter.annotation.Api

/** 个性化广告开关 */
@Api
interface PersonalizedAdSwitch {
    /** 当前是否开启个性化广告 */
    fun isEnabled(): Boolean

    /**
     * 更新个性化广告开关。
     */
    fun updateSwitches(flag: Boolean?, rec: Boolean?)
}
