/*
 * Registers two medal handler instances with AbilityRegistry, each under a fixed string key, when
 * init is called.
 */
package com.tencent.news.basic.ability

import com.tencent.news.ui.medal.biz.ability.ShowMedalAbility

object AbilityRegisterL5_biz_user {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("checkToShowMedalUpgrade", CheckToShowMedalUpgrade())
        AbilityRegistry.register("showMedal", ShowMedalAbility())
    }
}
