/*
 * Publishes a list refresh event when an account's personalized switch differs from the value
 * stored under the bare key prefix. Both methods read that prefix-only value as the earlier state
 * and compare it with the account's value.
 */
package com.tencent.news.oauth

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.rx.event.ValueEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.LogUtils

object RecommendRefreshUtils {

    /**
     * 切换账号时推荐态发生变化刷新列表
     */
    @JvmStatic
    fun refreshWhenLogin(guestInfo: GuestInfo) {
        // Runs only when the guest info carries a switch value. That value is saved for the
        // current account before the comparison.
        guestInfo.isPersonalizedSwitchOpen()?.let {
            PersonalizedSwitchManager.setPersonalizedSwitch(it)
            val originStatus = PersonalizedSwitchManager.getSwitchValue(PersonalizedSwitchManager.getSwitchKeyPrefix())
            LogUtils.logWarn(
                "RecommendRefreshUtils",
                "refreshWhenLogin remoteState : $it originState: $originStatus"
            )
            if (originStatus != it) {
                // For example, remote false against an unset prefix key, which reads as true,
                // publishes ValueEvent(2). Remote true against true publishes nothing.
                RxBus.getDefault().publish(ValueEvent(if (it) 0 else 2))
            }
        }
    }

    /**
     * 注销时推荐态发生变化刷新列表
     */
    @JvmStatic
    fun refreshWhenLogOut() {
        val isPersonalizedSwitchOpen =
            PersonalizedSwitchManager.isPersonalizedSwitchOpen()
        val originStatus = PersonalizedSwitchManager.getSwitchValue(PersonalizedSwitchManager.getSwitchKeyPrefix())
        LogUtils.logWarn(
            "RecommendRefreshUtils",
            "refreshWhenLogOut remoteState : $isPersonalizedSwitchOpen originState: $originStatus"
        )
        // Unlike the login path, the event code here follows the earlier prefix state. For
        // example, account false and prefix true publishes ValueEvent(0).
        if (originStatus != isPersonalizedSwitchOpen) {
            RxBus.getDefault()
                .publish(ValueEvent(if (originStatus) 0 else 2))
        }
    }

}
