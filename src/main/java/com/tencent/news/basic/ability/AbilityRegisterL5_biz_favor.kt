/*
 * Registers the showMedalView ability, backed by a new MedalViewAbility instance.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL5_biz_favor {

    @JvmStatic
    fun init() {
        AbilityRegistry.register("showMedalView", MedalViewAbility())
    }
}
