/*
 * Maps a GuestInfo onto a PortraitInfo2. builder copies head_url as title, nick as subtitle, the
 * VIP resource for vipTypeNew, the vip_place alignment as always-shown, the live info, and suid
 * with null becoming empty. create adds tag width and live gravity and can drop the VIP info.
 */
@file:JvmName("GuestPortraitFactory")

package com.tencent.news.portrait.api.util

import androidx.annotation.ColorRes
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.ui.listitem.ListImageUtils

/**
 * JvmOverloads produces Java overloads for the trailing defaults. showVipTag false clears the VIP
 * info that builder already set.
 */
@JvmOverloads
fun create(
    info: GuestInfo,
    portraitSize: PortraitSizeConfig,
    @ColorRes tagWidth: Int = 0,
    showVipTag: Boolean = true,
    liveGravity: Int = -1
): PortraitInfo2 = builder(info, portraitSize)
    .setTagWidth(tagWidth)
    .setLiveGravity(liveGravity)
    .also { if (!showVipTag) it.setVipInfo(null) }
    .build()

fun builder(info: GuestInfo, portraitSize: PortraitSizeConfig): PortraitInfo2.PortraitInfoBuilder {
    // alwaysShown is true when ListImageUtils reports vip_place as right-aligned.
    return PortraitInfo2.PortraitInfoBuilder.create()
        .setTitle(info.head_url)
        .setSubtitle(info.nick)
        .setPortraitSize(portraitSize)
        .setVipInfo(VipResourceConfig.getResource(info.vipTypeNew))
        .setAlwaysShown(ListImageUtils.isRightAlign(info.vip_place))
        .setLiveRoomInfo(info.liveInfo)
        .setSuid(info.suid ?: "")
}
