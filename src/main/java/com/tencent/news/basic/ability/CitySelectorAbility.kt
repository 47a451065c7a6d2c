/*
 * Opens the city list page for a bridge request and reports back the channel of the city the user
 * picks. handle checks the showCities parameter, subscribes to the RxBus KeyHolder stream, then
 * starts the route in city mode 2. The first KeyHolder that arrives is looked up in the
 * city_channels group and the result goes to the callback.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.hippyapi.bridge.optStringList
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.ui.menusetting.KeyHolder
import com.tencent.news.ui.menusetting.MenuSettingRequests.withCityMode
import com.tencent.news.ui.menusetting.MenuSettingRequests.withCurrentChannel
import com.tencent.news.ui.menusetting.MenuSettingRequests.withShowCities
import org.json.JSONObject

/**
 * 城市选择器
 * 打开城市列表页，选中后回调所选城市对应的频道信息
 */
@Protocol(name = "showCitySelector")
class CitySelectorAbility : ProtocolHandler {
    companion object {
        /**
         * An empty or null key gives an empty callback. Otherwise a channel found in city_channels
         * is returned under selectCity, and a channel that is not found also gives an empty
         * callback.
         */
        private fun handleCitySelected(callback: (Map<String, Any?>) -> Unit, keyHolder: com.tencent.news.ui.menusetting.KeyHolder) {
            if (keyHolder.key.isNullOrEmpty()) {
                callback.callbackEmpty()
                return
            }

            val channelInfo = ChannelDataHelper.getChannelInfo("city_channels", keyHolder.key)
            if (channelInfo != null) {
                callback.callbackSuccess(mapOf("selectCity" to channelInfo))
            } else {
                callback.callbackEmpty()
            }
        }
    }

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val curCity = json.optString("curCity")
        // Without a showCities list the request ends with a null-param callback before any page
        // opens.
        val showCities = json.optStringList("showCities") ?: return callbackNullParam("showCities", callback)

        abilityContext?.context?.let { context ->
            subscribeCitySelection(callback)
            RouterFacade.requestFromString(context, "/submenu/city/list")
                .withCurrentChannel(curCity)
                .withShowCities(showCities)
                .withCityMode(2)
                .start()
        } ?: callbackError("null context", callback)
    }

    fun subscribeCitySelection(callback: (Map<String, Any?>) -> Unit) {
        RxBus.getDefault().toObservable(com.tencent.news.ui.menusetting.KeyHolder::class.java)
            .take(1)
            .subscribe { keyHolder -> handleCitySelected(callback, keyHolder) }
    }

}
