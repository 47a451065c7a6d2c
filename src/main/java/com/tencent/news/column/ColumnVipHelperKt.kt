/*
 * Decides, from local data only, whether an item belongs to a column the user holds, by looking
 * for its tag id in CpRelationManager's column relation list. isVipItemOrTag also accepts items
 * that GuestInfoUtils counts as the user's own. Each function first hands the call to a
 * PatchRedirectCenter redirector under id 19829 when one exists.
 */
@file:JvmName("ColumnVipHelperKt")

package com.tencent.news.column

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.vip.CpRelationManager
import com.tencent.news.log.LogFacade

fun isVipItemOrTag(item: Item?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(19829, 3.toShort())
    if (redirector != null) {
        return redirector.redirect(3.toShort(), item) as Boolean
    }
    return GuestInfoUtils.isItemMyself(item) || hasVipTagInItem(item)
}

fun hasVipTagInItem(item: Item?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(19829, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), item) as Boolean
    }
    val tagInfoItem = item?.getTagInfoItem()
    // A null item or missing tag info leaves tagId null.
    val tagId = if (item != null && tagInfoItem != null) tagInfoItem.tagId else null
    return isExistColumnVipRelation(tagId)
}

/**
 * 本地判断用户订阅信息是否存在
 */
fun isExistColumnVipRelation(id: String?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(19829, 2.toShort())
    if (redirector != null) {
        return redirector.redirect(2.toShort(), id) as Boolean
    }
    // A match yields the id itself, so relationInfo is null when id is null, the list is null or
    // no entry equals id.
    val relationInfo = id?.let {
        CpRelationManager.getColumnAllRelationList()?.firstOrNull { it == id }
    }
    // Logs at warn level on every call, whether or not a match is found.
    LogFacade.warnMessage("ColumnVipPayService", "isExistColumnVipRelationById relationInfo: $relationInfo tagId: $id")
    return !StringUtil.isEmpty(relationInfo)
}
