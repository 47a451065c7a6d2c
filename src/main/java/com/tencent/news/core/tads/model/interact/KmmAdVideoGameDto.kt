/*
 * Reads gift pack fields from the order's app_gift_pack_info. Each field falls back to an empty
 * string when the info or the field is null.
 */
package com.tencent.news.core.tads.model.interact

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.tads.model.KmmAdOrder

class KmmAdVideoGameDto(val order: KmmAdOrder) : IKmmAdVideoGameDto, IKmmKeep {
    override val appGameGiftPackDesc: String
        get() {
            val desc = order.app_gift_pack_info?.description ?: ""
            // Longer descriptions are cut to 8 characters plus "...". For example, 10 characters
            // become 11; 8 or fewer are returned unchanged.
            if (desc.length > 8) {
                return desc.substring(0, 8) + "..."
            }
            return desc
        }

    override val appGameGiftCode: String
        get() = order.app_gift_pack_info?.code ?: ""

    override val appGameGiftImageUrl: String
        get() = order.app_gift_pack_info?.game_gift_image_url ?: ""

    override val appGameGiftByPass: String
        get() = order.app_gift_pack_info?.game_gift_bypass ?: ""
}
