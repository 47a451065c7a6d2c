/*
 * Registers six push and notification handlers with AbilityRegistry when init runs, creating each
 * one there and binding it to a literal string key.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL5_push {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("enableLocalPush", EnableLocalPushAbility())
        AbilityRegistry.register("gotoPushSwitchSettingPage", GotoPushSwitchSettingPageAbility())
        AbilityRegistry.register("gotoSysPushSettingPage", GotoSysPushSettingPageAbility())
        // The two query keys isAllPushClose and isAllPushOpen map to separate handler classes, not
        // to one shared instance.
        AbilityRegistry.register("isAllPushClose", IsAllPushCloseAbility())
        AbilityRegistry.register("isAllPushOpen", IsAllPushOpenAbility())
        AbilityRegistry.register("isNotificationEnabled", IsNotificationEnabledProtocol())
    }
}
