/*
 * Holds what one focus card shows for an item. Each default argument reads the earlier parameters,
 * so passing a different guestInfo also changes nick, portrait, description and the fans tag.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import com.tencent.news.extension.getDimenInt
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.portrait.api.info.PortraitInfo
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.util.builder
import com.tencent.news.res.ResourceIds

/**
 * A blank vipDesc falls back to desc, and blank tags are dropped, so a card with no label and no
 * fans count gets an empty tag list.
 */
class FocusCardData(
    val item: Item,
    val channelId: String,
    val guestInfo: GuestInfo = ItemHelper.Helper.getGuestInfo(item),
    val nick: String = guestInfo.nick,
    val portraitInfo: PortraitInfo = builder(guestInfo, PortraitSize.LARGE2_NO_SCALE)
        .apply { tagHeight = getDimenInt(ResourceIds.focusPortraitSize) }
        .build(),
    val vipDesc: String? = guestInfo.vipDesc?.takeIf { it.isNotBlank() } ?: guestInfo.desc,
    val tags: List<String> = listOf(getLabelText(item), getFansText(guestInfo)).filterNot { it.isBlank() }
)
