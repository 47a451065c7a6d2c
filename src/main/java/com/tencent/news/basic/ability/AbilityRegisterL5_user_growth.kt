/*
 * Registers one CheckMajorUpgradeAbility instance under the key "checkMajorUpgrade" during init.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL5_user_growth {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("checkMajorUpgrade", CheckMajorUpgradeAbility())
    }
}
