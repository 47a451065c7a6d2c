/*
 * Shows a list item's playback episodes as a horizontal row of views inside a scroll container.
 * When the item is bound, the episode list is read from its "key_playback_episode_data" extra and
 * the container is rebuilt with one LivePlaybackEpisodeView per entry. Tapping an episode scrolls
 * the hosting list back to its first position. Clicks on the whole row are turned off.
 */
package com.tencent.ilive.audiencepages.room.tabs.cells

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.tencent.ilive.audience.AudienceResourceIds
import com.tencent.ilive.audiencepages.room.tabs.cache.EpisodeInfo
import com.tencent.ilive.audiencepages.room.tabs.cells.views.LivePlaybackEpisodeView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.view.ViewUtils

class LivePlaybackEpisodeListViewHolder(view: View): BaseNewsViewHolder<NewsListItem>(view) {
    /**
     * The cast throws if any list item other than LivePlaybackEpisodeListItem is bound to this
     * holder.
     */
    override fun onBindContent(listItem: ListItemHolder) {
        bindEpisodes(listItem as LivePlaybackEpisodeListItem)
    }

    /**
     * Row clicks are off, so only the episode views handle taps.
     */
    override fun allowClick(): Boolean {
        return false
    }

    /**
     * Looked up once on first use and reused on every later bind.
     */
    private val itemContainer by lazy {
        itemView.findViewById<LinearLayout>(AudienceResourceIds.itemContainer)
    }
    private val scrollView by lazy {
        itemView.findViewById<HorizontalScrollView>(AudienceResourceIds.scrollView)
    }

    private fun createEpisodeView(episodeInfo: EpisodeInfo): LivePlaybackEpisodeView {
        val episodeView = LivePlaybackEpisodeView(itemView.context)
        episodeView.bindData(episodeInfo) {
            // Scroll the hosting list back to its first position
            getItemLogic()?.let {
                (it as? ListItemHost)?.recyclerView?.setSelection(0)
            }
        }
        return episodeView
    }

    /**
     * Returns early and leaves the old views in place when the item or its data is null.
     */
    private fun bindEpisodes(item: LivePlaybackEpisodeListItem?) {
        item ?: return
        val itemData = item.item ?: return
        val episodeDataList = itemData.getExtraData("key_playback_episode_data") as? ArrayList<*>
        // Clearing first stops a rebound or recycled holder from adding the new episodes after the
        // old ones.
        itemContainer.removeAllViews()
        episodeDataList?.forEachIndexed { index, e ->
            val episodeView = createEpisodeView(e as EpisodeInfo)
            itemContainer.addView(episodeView)
            // Only the gaps between episodes get a margin. With three episodes, indices 0 and 1
            // get the right margin and index 2 does not.
            if (index < episodeDataList.size - 1) {
                ViewUtils.setRightMarginFromDimen(episodeView, ResourceIds.resId120)
            }
        }
    }
}
