/*
 * Tells the caller which way the user last logged in, plus the stored media account type. The last
 * login type is read once from PrefsHelper. Each of the four channel keys then gets the result of
 * comparing one fixed flag with that value, and the map goes straight to the callback.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.shareprefrence.PrefsHelper
import org.json.JSONObject

@Protocol(name = "previousLoginUserInfo")
internal class PreviousLoginUserInfoProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val map = hashMapOf<String, Any?>()

        val loginFlag = PrefsHelper.getLastLoginType()
        map["weixin"] = LoginAbilityHelper.compareLoginFlags(1, loginFlag)
        map["qq"] = LoginAbilityHelper.compareLoginFlags(0, loginFlag)
        map["phone"] = LoginAbilityHelper.compareLoginFlags(6, loginFlag)
        map["huawei"] = LoginAbilityHelper.compareLoginFlags(4, loginFlag)

        map["mediaAccountType"] = PrefsHelper.getMediaAccountType()

        callback(map)
    }
}
