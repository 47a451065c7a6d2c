/*
 * Declares a callback-based setter and a one-way update for the personalized switch.
 */
package com.tencent.news.privacy.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PersonalizedSwitchApi {
    fun setPersonalizedSwitch(enabled: Boolean, callback: (Boolean) -> Unit)
    fun updatePersonalizedSwitch(enabled: Boolean)
}
