package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.ViewGroup
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.list.framework.inflateFromGroup
import com.tencent.news.video.VideoResIds

class LongVideoViewHolderFactory(pageParams: LongVideoPageParams) : ListFrameworkAdapter() {

    private lateinit var pageParams: LongVideoPageParams

    init {
        this.pageParams = pageParams
    }
    /**
     * The view type doubles as the layout resource, since inflateFromGroup inflates viewType
     * directly, so each case must be a layout id.
     */
    override fun onCreateViewHolder(adapter: BaseRecyclerAdapter<*, *>?, group: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            VideoResIds.ipEpisodeModule -> IpEpisodeModuleViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.expandModule -> LongVideoExpandViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.seasonModule -> SeasonModuleViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.descriptionModule -> DescriptionViewHolder(inflateFromGroup(group, viewType))
            VideoResIds.topicModule -> TopicViewHolder(inflateFromGroup(group, viewType))
            VideoResIds.longVideoModule -> LongVideoModuleViewHolder(inflateFromGroup(group, viewType))
            VideoResIds.tvSeriesModule -> TvSeriesViewHolder2(inflateFromGroup(group, viewType), pageParams)
            // Two layout ids share one holder class.
            VideoResIds.descModule, VideoResIds.descModuleAlt -> DescModuleViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.remarkModule -> LongVideoRemarkViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.guideModule -> GuideModuleViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.recommendModule -> RecommendViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.longVideoRecommendModule -> LongVideoRecommendViewHolder(inflateFromGroup(group, viewType), pageParams)
            else -> super.onCreateViewHolder(adapter, group, viewType)
        }
    }
}
