/*
 * Turns feed data into live-playback list cells in two steps: resolveItem wraps an Item in one of
 * four item classes chosen by its picShowType, and createViewHolder builds the holder for a view
 * type. Each item class returns one AudienceCellTypes constant that matches one branch of
 * createViewHolder, so the two switches must be changed together.
 */
package com.tencent.ilive.audiencepages.room.tabs.cells

import android.content.Context
import android.view.ViewGroup
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 2802)
class LivePlaybackCellFactory : ListItemFactory {

    override fun isSupported(data: Any?): Boolean? {
        return ListItemHelper2.canHandleItem(this, data)
    }

    override fun resolveItem(data: Any?): ListItemHolder? {
        val item = data as? Item
        // A non-Item or null argument makes the subject null and falls to else; for example
        // picShowType 1041 yields a LivePlaybackHighlightTitleItem, while any value outside 1039
        // to 1042 returns null.
        return when (item?.picShowType) {
            1039 -> LivePlaybackEpisodeTitleItem(item)
            1040 -> LivePlaybackEpisodeListItem(item)
            1041 -> LivePlaybackHighlightTitleItem(item)
            1042 -> LivePlaybackHighlightCellItem(item)
            else -> null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        // Each branch inflates the layout for the given viewType and hands that view to its
        // holder; unknown view types return null.
        return when (viewType) {
            AudienceCellTypes.LIVE_PLAYBACK_EPISODE_TITLE -> {
                LivePlaybackEpisodeTitleViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            }

            AudienceCellTypes.LIVE_PLAYBACK_EPISODE_LIST -> {
                LivePlaybackEpisodeListViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            }

            AudienceCellTypes.LIVE_PLAYBACK_HIGHLIGHT_TITLE -> {
                LivePlaybackHighlightTitleViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            }

            AudienceCellTypes.LIVE_PLAYBACK_HIGHLIGHT_CELL -> {
                LivePlaybackHighlightCellViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            }

            else -> null
        }
    }
}
