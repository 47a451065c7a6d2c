/*
 * Maps the long-video detail page's view types to their view holders and hands the page parameters
 * to the holders whose constructors take them. A view type not listed here falls through to
 * ListFrameworkAdapter's own createViewHolder, so the base class creates its holder instead.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.ViewGroup
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.list.framework.BaseListAdapter.inflateFromGroup
import com.tencent.news.video.VideoResIds

class LongVideoViewHolderFactory(pageParams: LongVideoPageParams) : ListFrameworkAdapter() {

    /**
     * Assigned once in init from the constructor argument.
     */
    private lateinit var pageParams: LongVideoPageParams

    init {
        this.pageParams = pageParams
    }
    /**
     * The view type doubles as the layout resource, since inflateFromGroup inflates viewType
     * directly, so each case is a data holder's view type, pinned to its layout in public.xml.
     */
    override fun createViewHolder(adapter: BaseRecyclerAdapter<*, *>?, group: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Every holder built with pageParams shares the one instance this factory holds;
        // DescriptionViewHolder, TopicViewHolder and LongVideoModuleViewHolder are built from the
        // inflated view alone.
        return when (viewType) {
            VideoResIds.videoResId122 -> IpEpisodeModuleViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.videoResId98 -> LongVideoExpandViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.videoResId126 -> SeasonModuleViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.videoResId130 -> DescriptionViewHolder(inflateFromGroup(group, viewType))
            VideoResIds.videoResId128 -> TopicViewHolder(inflateFromGroup(group, viewType))
            VideoResIds.videoResId133 -> LongVideoModuleViewHolder(inflateFromGroup(group, viewType))
            VideoResIds.videoResId132 -> TvSeriesListViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.videoResId116 -> LongVideoRemarkViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.videoResId124 -> GuideModuleViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.videoResId74 -> RecommendViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.videoResId112 -> LongVideoRecommendViewHolder(inflateFromGroup(group, viewType), pageParams)
            VideoResIds.videoResId118 -> DescModuleViewHolder(inflateFromGroup(group, viewType), pageParams)
            else -> super.createViewHolder(adapter, group, viewType)
        }
    }
}
