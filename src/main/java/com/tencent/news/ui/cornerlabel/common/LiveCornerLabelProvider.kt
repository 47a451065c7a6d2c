/*
 * Shows a live item's online count, formatted with a watch label chosen by live state code, and
 * applies only when the article type marks the item as live.
 */
package com.tencent.news.ui.cornerlabel.common

import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil

/**
 * 直播角标
 */
class LiveCornerLabelProvider : CornerLabelProvider{
    override fun createLabels(entity: CornerLabelEntity): Array<CornerLabelData>? {
        val code = entity.liveVideoInfo?.liveVideoState
        code?.run {
            // Only state codes 1 through 6 with a positive online count produce a label; code 3
            // with 0 viewers returns null.
            if (code >= 1 && code <= 6 && entity.liveVideoInfo!!.onlineCount > 0) {
                val formattedOnlineCount = StringUtil.formatCountWithSuffix(
                    entity.liveVideoInfo!!.onlineCount.toInt(),
                    false,
                    ListItemUtils.getWatchLabelMap()[code] as String?
                )
                // An empty formatted string yields no label, letting the binder try the next
                // provider.
                if (formattedOnlineCount.isEmpty()) {
                    return null
                }
                return arrayOf(CornerLabelData(2, 0, formattedOnlineCount))
            }
        }
        return null
    }

    override fun shouldApply(entity: CornerLabelEntity, list: MutableList<CornerLabelData>): Boolean {
        return ListItemUtils.isLiveItem(createItem(entity.articleType))
    }
}
