/*
 * Registers one GetPkSignAbility instance under the key "getPkSign" when init runs.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL5_paike {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("getPkSign", GetPkSignAbility())
    }
}
