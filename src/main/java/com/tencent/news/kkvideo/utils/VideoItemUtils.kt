/*
 * Play-count helpers for video items: the label is empty and the hot count is 0 for a null item,
 * an advert, or an item without playVideoInfo. getPlayCountLabel is formatPlayCount with
 * ensureMinCount turned on.
 */
@file:JvmName("VideoItemUtils")

package com.tencent.news.kkvideo.utils

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil
import kotlin.math.max

// 根据视频Item获取播放数有关信息的工具方法.

/**
 * 获取视频Item播放次数.
 */
fun getPlayCountLabel(item: Item?): String? {
    val redirector = PatchRedirectCenter.getRedirector(26178, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(
            1.toShort(), item
        ) as String?
    } else {
        return formatPlayCount(item, true)
    }
}

/**
 * 获取视频Item人气值.
 */
fun getVideoHotCount(item: Item?): Long {
    val redirector = PatchRedirectCenter.getRedirector(26178, 3.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            3.toShort(), item
        ) as Long
                ).toLong()
    } else {
        // Adverts are treated like a missing item, so their hot count is 0.
        val nonAdvertItem = if (item != null) if ((item.isAdvert)) null else item else null
        val videoValue = if (nonAdvertItem != null) nonAdvertItem.playVideoInfo else null
        return if (videoValue != null) videoValue.hotCount else 0L
    }
}

/**
 * 获取视频Item播放数文案，广告或无播放信息时为空串.
 */
fun formatPlayCount(item: Item?, ensureMinCount: Boolean): String? {
    val redirector = PatchRedirectCenter.getRedirector(26178, 2.toShort())
    if (redirector != null) {
        return redirector.redirect(
            2.toShort(), item, ensureMinCount
        ) as String?
    } else {
        var count = ""

        var realItem: Item? = null

        realItem = if (item?.isAdvert == true) null else item

        val valuePlayinfo = realItem?.playVideoInfo ?: return ""

        // An unparseable playcount becomes -1 and is clamped to 0; for example, "1200" gives 1200
        // and "abc" gives 0.
        val iCount: Int = max(0, StringUtil.parseIntSafe(valuePlayinfo.playcount, -1))

        count = if (ensureMinCount) {
            // With ensureMinCount, a 0 result from PlayCountCache for this video id gives an empty
            // string, and anything else gives the cache's text for that id. Without it, the raw
            // count is returned, so "abc" yields "0".
            if (PlayCountCache.getInstance().ensureMinCount(realItem.videoVid, iCount) == 0)
                count
            else
                PlayCountCache.getInstance().getCountText(realItem.videoVid)
        } else {
            iCount.toString()
        }
        return count

    }
}
