/*
 * Supplies a link read from RDConfig under ad_sport_default_link, passing a fixed URL as the
 * default value.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.news.config.rdelivery.RDConfig

internal object VipUrlProvider : () -> String {
    override fun invoke() = getVipUrl()

    fun getVipUrl(): String {
        return RDConfig.getString("ad_sport_default_link", "https://sports-pay.example/index.html")
    }
}
