package com.tencent.news.ui.cornerlabel.common

import androidx.annotation.StringRes
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil

/**
 * Builds one type-2 label with the formatted online count, for live items only.
 */
class OnlineCountLabelProvider(@StringRes val textRes:Int) : CornerLabelProvider{
    /**
     * With no live info the count falls back to 1, so one label is always produced and, unlike the
     * live provider, createLabels never returns null.
     */
    override fun createLabels(entity: CornerLabelEntity): Array<CornerLabelData> {
        return arrayOf(
            CornerLabelData(
                2,
                textRes,
                StringUtil.formatLongCount(entity.liveVideoInfo?.onlineCount ?: 1L)
            )
        )
    }

    override fun shouldApply(entity: CornerLabelEntity, list: MutableList<CornerLabelData>): Boolean {
        return ListItemUtils.isLiveItem(createItem(entity.articleType))
    }

}
