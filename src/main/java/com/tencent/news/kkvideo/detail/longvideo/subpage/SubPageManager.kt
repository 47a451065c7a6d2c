/*
 * Builds sub page contracts from a Bundle holding a title and a numeric type, reusing view holders
 * handed back through cachePresenter. createSubPage reads the type, gets a matching holder from
 * getPresenter, then pairs a view-side object wrapping that holder with a presenter built from
 * detail. Holders are kept in a PresenterCache keyed by view type. That cache keeps one holder per
 * type and gives it out only once, so a holder must be cached again after use to be reused.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.content.Context
import android.os.Bundle
import com.tencent.news.extension.inflateFromContext
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.subpage.desc.DescContainer
import com.tencent.news.kkvideo.detail.longvideo.subpage.desc.DescPresenter
import com.tencent.news.kkvideo.detail.longvideo.subpage.episode.EpisodeHeader
import com.tencent.news.kkvideo.detail.longvideo.subpage.episode.EpisodeSubPagePresenter
import com.tencent.news.kkvideo.detail.longvideo.subpage.season.SeasonPagerController
import com.tencent.news.kkvideo.detail.longvideo.subpage.season.SeasonSubPagePresenter
import com.tencent.news.kkvideo.detail.longvideo.subpage.series.SeriesSubPagePresenter
import com.tencent.news.kkvideo.detail.longvideo.subpage.series.SeriesTitlePage
import com.tencent.news.video.VideoResIds

internal class SubPageManager constructor(
    private val context: Context,
    private val detail: LongVideoPageParams,
    private val host: SubPageContract
) {

    private val presenterCache = PresenterCache()

    // Sub page types: 1 season, 2 and 5 episodes, 3 description, 4 series.
    fun getPresenter(type: Int): SubPageContract.ViewHolder? {
        when (type) {
            // Season and episode pages share the channel layout. A cached entry of another class
            // fails the cast and is lost, because takePresenter has already removed it, so a fresh
            // view is inflated.
            1, 2 -> {
                val holder = presenterCache.takePresenter(VideoResIds.channelSubPageViewType) as? ChannelViewHolder
                return holder ?: ChannelViewHolder(
                    VideoResIds.channelSubPageViewType.inflateFromContext(context),
                    host
                )
            }
            // Description and series pages share the title-page layout and its view type.
            3, 4 -> {
                val holder = presenterCache.takePresenter(VideoResIds.VIEW_RES_ID_18) as? SubPageTitleHolder
                return holder ?: SubPageTitleHolder(
                    VideoResIds.VIEW_RES_ID_18.inflateFromContext(context),
                    host
                )
            }
            // Type 5 uses the same channel holder as types 1 and 2.
            5 -> {
                val holder = presenterCache.takePresenter(VideoResIds.channelSubPageViewType) as? ChannelViewHolder
                return holder ?: ChannelViewHolder(
                    VideoResIds.channelSubPageViewType.inflateFromContext(context),
                    host
                )
            }
        }
        // Any other type yields no holder, so createSubPage returns null before building a
        // contract.
        return null
    }

    /**
     * Stored under holder.viewType, replacing any holder already cached for that type.
     */
    fun cachePresenter(holder: SubPageContract.ViewHolder) {
        presenterCache.storePresenter(holder)
    }

    fun createSubPage(param: Bundle): SubPageContract.Contract<*, *>? {
        val title = param.getString("title")
        // A missing type defaults to -1, which getPresenter maps to null.
        val type = param.getInt("type", -1)
        val holder = getPresenter(type) ?: return null
        // The hard casts rely on getPresenter's mapping. For example, type 5 gets a
        // ChannelViewHolder, which goes to EpisodeHeader, and its presenter uses tvModelService.
        val contract: SubPageContract.Contract<*, *>? = when (type) {
            1 -> ChannelContract(
                SeasonPagerController(title, detail, holder as ChannelViewHolder),
                SeasonSubPagePresenter(detail)
            )
            // Types 2 and 5 differ only in the model service given to EpisodeSubPagePresenter:
            // ipModelService here, tvModelService below.
            2 -> ChannelContract(
                EpisodeHeader(title, detail, holder as ChannelViewHolder),
                EpisodeSubPagePresenter(detail, detail.services.ipModelService)
            )
            3 -> ContainerContract(
                DescContainer(title, holder as SubPageTitleHolder), DescPresenter(detail)
            )
            4 -> ContainerContract(
                SeriesTitlePage(title, holder as SubPageTitleHolder), SeriesSubPagePresenter(detail)
            )
            5 -> ChannelContract(
                EpisodeHeader(title, detail, holder as ChannelViewHolder),
                EpisodeSubPagePresenter(detail, detail.services.tvModelService)
            )
            else -> null
        }
        return contract
    }

}
