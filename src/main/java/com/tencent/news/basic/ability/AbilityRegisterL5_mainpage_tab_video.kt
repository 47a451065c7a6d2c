/*
 * Registers three live-forecast subscription handlers with AbilityRegistry when init is called,
 * creating each as a new instance bound to a literal string key.
 */
package com.tencent.news.basic.ability

import com.tencent.news.live.adapter.IsLiveForecastSubscribedProtocol
import com.tencent.news.live.adapter.SubscribeLiveForecastProtocol
import com.tencent.news.live.adapter.UnsubscribeLiveForecastProtocol

object AbilityRegisterL5_mainpage_tab_video {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("isLiveForecastSubscribed", IsLiveForecastSubscribedProtocol())
        AbilityRegistry.register("subscribeLiveForecast", SubscribeLiveForecastProtocol())
        // The key is spelled with a capital S, unlike the class name
        // UnsubscribeLiveForecastProtocol.
        AbilityRegistry.register("unSubscribeLiveForecast", UnsubscribeLiveForecastProtocol())
    }
}
