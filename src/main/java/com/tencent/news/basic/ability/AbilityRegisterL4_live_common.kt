/*
 * Registers the five live-related abilities imported from com.tencent.news.ilive with
 * AbilityRegistry, each under its own string name with a new instance.
 */
package com.tencent.news.basic.ability

import com.tencent.news.ilive.CalendarActionAbility
import com.tencent.news.ilive.LiveSubStatusProtocol
import com.tencent.news.ilive.PushDialogProtocol
import com.tencent.news.ilive.SubscribeNewLiveProtocol
import com.tencent.news.ilive.SubscribeRoseLiveProtocol

object AbilityRegisterL4_live_common {

    @JvmStatic
    fun init() {
        // The calls follow the alphabetical order of the class names, not of the registered names,
        // so tryAddLiveToCalendar comes first.
        AbilityRegistry.register("tryAddLiveToCalendar", CalendarActionAbility())
        AbilityRegistry.register("setLiveSubStatus", LiveSubStatusProtocol())
        AbilityRegistry.register("tryShowPushDialog", PushDialogProtocol())
        AbilityRegistry.register("subscribeNewLive", SubscribeNewLiveProtocol())
        AbilityRegistry.register("subscribeRoseLive", SubscribeRoseLiveProtocol())
    }
}
