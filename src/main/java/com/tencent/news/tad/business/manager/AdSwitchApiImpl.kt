package com.tencent.news.tad.business.manager

import com.tencent.news.model.pojo.Item

/**
 * Stand-in for the ad module's switch service (the ad service, module "L5_tads", is not rebuilt):
 * no ad SDK is present, so every ad is off: none is enabled, supported, shown, loaded, refreshing,
 * preloaded or in debug, no item is taken for an ad item or a valid one, and nothing is blocked.
 */
class AdSwitchApiImpl : AdSwitchApi {
    override fun isAdEnabled(): Boolean = false

    override fun isAdSupported(): Boolean = false

    override fun isAdVisible(): Boolean = false

    override fun isAdLoaded(): Boolean = false

    override fun isAdBlocked(): Boolean = false

    override fun isAdRefreshing(): Boolean = false

    override fun isAdItem(item: Item?): Boolean = false

    override fun isAdItemValid(item: Item?): Boolean = false

    override fun isAdPreload(): Boolean = false

    override fun isAdDebug(): Boolean = false
}
