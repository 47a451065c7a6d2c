/*
 * Picks the label icon style for a list Item by trying several sources in a fixed order and
 * returning the first non-null style. resolve chains the checks. fromSeriesItem, fromSeriesVideo
 * and fromVideoPlay return null when their first status check fails, and fromLabel converts the
 * item's up label as the last fallback. Login cookie validity and VideoAuthPrefs.isSVip choose
 * between the paid-ahead, first-play and SVIP series icons.
 */
package com.tencent.news.core.list.vm

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.utils.adapt.floatToPx

/**
 * 标签图标处理
 */
object SeriesActionInfo {

    /**
     * 根据条件判断该显示的图标
     */
    @JvmStatic
    fun resolve(item: Item): ItemStyle? {
        // Order matters because a style from an earlier source hides all later ones. The
        // paid-ahead icon is tried only when isAheadSeriesStatus holds.
        return fromSeriesItem(item) ?: fromSeriesVideo(item) ?: fromVideoPlay(item)
        ?: (if (isAheadSeriesStatus(item)) {
            getPaidAheadIcon(item)
        } else null)
        ?: fromLabel(item.getUpLabel(""))
    }

    /**
     * 正剧会员系列标签
     */
    @JvmStatic
    fun fromSeriesItem(item: Item): ItemStyle? {
        return if (!isSvipPayStatus(item)) null
        else getPayStatusIcon(item)
    }

    /**
     * 超前点播系列标签
     */
    @JvmStatic
    fun fromSeriesVideo(item: Item): ItemStyle? {
        // The SVIP series icon needs ahead status, isSvipAdvance, isPlayReason3, a valid cookie
        // and SVIP. Failing the first three gives the pay-status icon, and failing the last two
        // gives the paid-ahead icon.
        return if (!isCidAheadSeries(item)) null
        else if (!isAheadSeriesStatus(item)) getPayStatusIcon(item)
        else if (!isSvipAdvance(item) || !isPlayReason3(item)) getPayStatusIcon(item)
        else if (!UserInfoManager.isQqOrWxCookieValid()) getPaidAheadIcon(item)
        else if (!VideoAuthPrefs.isSVip()) getPaidAheadIcon(item)
        else getSVipSeriesIcon()
    }

    /**
     * 混合付费状态标签
     */
    @JvmStatic
    fun fromVideoPlay(item: Item): ItemStyle? {
        return if (!isMixPayStatus(item)) null
        else {
            // The same pattern applies here, but the non-SVIP outcome is the first-play icon.
            if (!isSvipAdvance(item)) getPayStatusIcon(item)
            else {
                val svipStatus = isSvipStatus(item)
                if (!svipStatus) getPayStatusIcon(item)
                else if (!UserInfoManager.isQqOrWxCookieValid()) getFirstPlaySeriesIcon()
                else if (!VideoAuthPrefs.isSVip()) getFirstPlaySeriesIcon()
                else getSVipSeriesIcon()
            }
        }
    }

    /**
     * Item 标签信息
     */
    @JvmStatic
    fun fromLabel(label: ListItemLeftBottomLabel?): ItemStyle? {
        return if (label == null) null
        else ItemStyle().apply {
            url = label.imgUrl
            nightUrl = label.nightImgUrl
            // Label sizes are float values converted to pixels.
            width = label.imgWidth.floatToPx()
            height = label.imgHeight.floatToPx()
        }
    }
}
