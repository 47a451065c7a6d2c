/*
 * Top-level functions that decide whether content counts as CP vip by getting the guest suid from
 * an Item or a SimpleNewsDetail and looking it up in CpRelationManager's sub-media list. The item
 * and detail paths both end in isCpVipSuid, and a missing suid always yields false.
 * isCpVipAccessible also accepts items that GuestInfoUtils reports as the user's own.
 */
@file:JvmName("CpVipHelper")

package com.tencent.news.pay.service

import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.ui.view.GuestInfoHelper
import com.tencent.news.vip.CpRelationManager
import com.tencent.news.vip.data.UserSubMediaInfo

private const val TAG = "CpVipService"

/**
 * 根据 [SimpleNewsDetail] 判定该文章是否为 CP vip 内容
 */
fun isCpVipArticle(detail: SimpleNewsDetail): Boolean {
    return isCpVipDetail(detail)
}

/**
 * 自己的内容或 CP vip 内容视为可访问
 */
fun isCpVipAccessible(item: Item?): Boolean {
    return GuestInfoUtils.isItemMyself(item) || isCpVipItem(item)
}

/**
 * 根据 [Item] 判定该用户/内容是否为 CP vip
 */
fun isCpVipItem(item: Item?): Boolean {
    // A null item gives a null suid, which isCpVipSuid turns into false.
    val suid = item?.let { GuestInfoHelper.getGuestInfo(it, null)?.suid }
    return isCpVipSuid(suid)
}

/**
 * 根据 [SimpleNewsDetail] 判定该用户/内容是否为 CP vip
 */
fun isCpVipDetail(detail: SimpleNewsDetail?): Boolean {
    // When there is no guest info or no suid, this returns false without searching the list.
    return GuestInfoHelper.getGuestInfo(null, detail)?.suid?.let { isCpVipSuid(it) } ?: false
}

/**
 * 根据 suid 判定该用户/内容是否为 CP vip
 */
fun isCpVipSuid(suid: String?): Boolean {
    var relationInfo: UserSubMediaInfo? = null
    if (suid != null) {
        val relationInfoList = CpRelationManager.getSubMediaList()
        LogFacade.warnMessage(TAG, "relationInfoList : $relationInfoList")
        // Takes the first entry whose suid matches; no match leaves relationInfo null and the
        // result false.
        relationInfo = relationInfoList.find { it.suid == suid }
    }
    LogFacade.warnMessage(TAG, "relationInfo : $relationInfo")
    return relationInfo != null && relationInfo.suid == suid
}
