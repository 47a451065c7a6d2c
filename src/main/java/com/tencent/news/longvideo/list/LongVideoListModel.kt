/*
 * Builds the outer module item for the long-video feed, giving both behaviors high priority and
 * rendering with the long-video list module view type. Its extras combine a login flag and the
 * item's direct scheme with whatever the parent class returns.
 */
package com.tencent.news.longvideo.list

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.report.auto.OtherCellTypeProvider
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.video.VideoResIds

/**
 * 长视频 feeds 流外层 Module
 */
class LongVideoListModel(item: Item?) : NewsListItem(item), OtherCellTypeProvider {
    init {
        behavior = HighPriorityBehavior()
        secondaryBehavior = HighPriorityBehavior()
    }

    /**
     * The parent's extras are merged in after the two keys set here. A null item puts null for
     * banner_scheme_url.
     */
    override fun getExtras(): Map<String, Any?>? {
        return MapBuilder()
            .put("is_authen", VideoAuthPrefs.isLoggedIn())
            .put("banner_scheme_url", item?.directScheme)
            .putMap(super.getExtras())
            .params
    }

    override fun getViewType(): Int {
        return VideoResIds.longVideoListModule
    }

    override fun getMaxCount(): Int {
        return 99999
    }
}
