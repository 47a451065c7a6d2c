/*
 * Registers one ability, queryChannelInfo, backed by a new QueryChannelInfoProtocol.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL4_submenu {

    @JvmStatic
    fun init() {
        AbilityRegistry.register("queryChannelInfo", QueryChannelInfoProtocol())
    }
}
