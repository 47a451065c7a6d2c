/*
 * Lazily builds one RDelivery config item, read as ConfigList under a fixed key, and exposes it
 * through two getters, the first delegating to the second.
 */
package com.tencent.news.ui.view

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

private val keepCgiChannelListLazy = lazy { RDeliveryConfigItem(ConfigList::class.java, "personalized_keep_cgi_channel_list") }

internal val keepCgiConfig: RDeliveryConfigItem<ConfigList>
    get() {
        return keepCgiChannelConfig
    }

internal val keepCgiChannelConfig: RDeliveryConfigItem<ConfigList>
    get() {
        return keepCgiChannelListLazy.value
    }
