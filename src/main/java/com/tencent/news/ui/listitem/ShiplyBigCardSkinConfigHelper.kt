/*
 * Lazily creates one shared config item that loads a BigCardSkinConfigList under the
 * big_card_with_header_skin key, and returns it on every call.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object ShiplyBigCardSkinConfigHelper {
    private val instance by lazy {
        RDeliveryConfigItem(BigCardSkinConfigList::class.java, "big_card_with_header_skin")
    }

    fun getConfig(): RDeliveryConfigItem<BigCardSkinConfigList> {
        return instance
    }
}
