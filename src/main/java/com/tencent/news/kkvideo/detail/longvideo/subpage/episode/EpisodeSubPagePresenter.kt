/*
 * Drives the episode sub-page and keeps its list in step with playback. The ChannelView gets a
 * pager adapter with a single default channel, and that adapter builds the episode list page or
 * reuses the cached one. Creating a page registers a ListRefresher on the play list, which turns
 * item changes and the finish event into write-back events on the list's recycler. Clicking an
 * item asks the play list to play that position, and detach removes the last registered listener.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.episode

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.channelbar.ChannelBarLottie
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.ChannelItemHelper
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.player.ListWriteBackHelper
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelPresenter
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelView
import com.tencent.news.kkvideo.detail.longvideo.subpage.PageList
import com.tencent.news.kkvideo.detail.longvideo.subpage.SubPageAdapter
import com.tencent.news.kkvideo.detail.longvideo.subpage.SubPageContract
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout

internal class EpisodeSubPagePresenter(
    val pageContext: LongVideoPageParams,
    val model: LongVideoDataSource?
) : ChannelPresenter {

    /**
     * Read once from the page services at construction. When it is null, listener registration and
     * click playback are skipped.
     */
    private val playList: LongVideoPlayList?
    private val channelInfo = DefaultChannel()
    /**
     * Lazy, so one adapter, and with it the cached page, is shared across repeated attach calls.
     */
    private val adapter by lazy { EpisodeListAdapter() }
    /**
     * Holds the latest ListRefresher and stays null until the first page is created.
     */
    private var playListListener: PlaylistListener<Item>? = null

    init {
        playList = pageContext.services.playList
    }

    override fun attach(view: ChannelView) {
        provideAdapter(view as ChannelView)
    }

    override fun detach() {
        // Only the listener is removed, so the adapter and its cached page remain for a later
        // attach.
        unregisterPlayList()
    }

    /**
     * Each call replaces playListListener after removing the previous one, so only the latest
     * listener stays registered and it is removed on detach.
     */
    private fun attachPlayList(layout: PullRefreshRecyclerFrameLayout) {
        unregisterPlayList()
        playListListener = ListRefresher(layout)
        playList?.asPlaylist()?.addListener(playListListener)
    }

    private fun provideAdapter(view: ChannelView) {
        view.setPagerAdapter(adapter)
    }

    private fun unregisterPlayList() {
        playList?.asPlaylist()?.removeListener(playListListener)
    }

    /**
     * Built on a one-item channel list, so the pager has a single page, and the index is not used
     * when that page is built.
     */
    inner class EpisodeListAdapter : SubPageAdapter(listOf<ChannelItem>(channelInfo)) {
        var currentList: EpisodeSubPageList? = null

        override fun createPage(context: Context, index: Int): View {
            return createPageList(context, index)
        }

        private fun createPageList(context: Context, index: Int): PageList {
            // Reuses the page kept by releaseView if one exists. Each call still re-registers the
            // listener, resets the click action and binds fresh episodes.
            val list = (currentList ?: EpisodeSubPageList(pageContext, model)).also {
                attachPlayList(it)
                // The clicked holder's position goes to playAt with false, and the cast requires
                // the row holders to be ListItemHolder.
                it.adapter.setItemClickAction { vh, item -> playList?.playAt((item as ListItemHolder).position, false) }
                it.bind()
            }
            return list
        }

        override fun releaseView(view: View) {
            (view as PageList).recycle()
            // Kept so the next createPage can reuse it
            currentList = view as? EpisodeSubPageList
        }
    }

    /**
     * Turns play list events into write-back events on the list's recycler, so rows can react
     * without the list being re-bound.
     */
    class ListRefresher(private val layout: PullRefreshRecyclerFrameLayout) : PlaylistListener<Item> {
        override fun onItemChanged(i: Int, item: Item, z: Boolean) {
            // Each changed item becomes one write-back event built from that item.
            BaseViewHolder.dispatchWriteBackEvent(layout.pullRefreshRecyclerView, ListWriteBackHelper.createWriteBackEvent(item))
        }

        override fun onFinished() {
            // On finish, the event is built from null and carries no item.
            BaseViewHolder.dispatchWriteBackEvent(layout.pullRefreshRecyclerView, ListWriteBackHelper.createWriteBackEvent(null));
        }

    }

    /**
     * Minimal ChannelItem for the single page. It has a fixed key and name and no extra data, and
     * its remaining properties are delegated to ChannelItemHelper.
     */
    class DefaultChannel : ChannelItem {

        override fun getChannelKey(): String {
            return ""
        }

        override fun getChannelName(): String {
            return "默认"
        }

        override fun getExtraData(): Any? {
            return null
        }

        override fun getChannelShowType(): Int = ChannelItemHelper.getChannelType(this)

        override fun isFixed(): Boolean = ChannelItemHelper.isChannelFixed(this)

        override fun isVisibleItem(): Boolean = ChannelItemHelper.isChannelSelectable(this)

        override fun bindLabel(label: TextView?, isEnabled: Boolean?) = ChannelItemHelper.applyLabelState(this, label, isEnabled)

        override fun getIconUrl(): String = ChannelItemHelper.getChannelTag(this)

        override fun getChannelStyle(): ChannelBarLottie? = ChannelItemHelper.getChannelBadge(this)

        override fun getDescription(): String = ChannelItemHelper.getChannelIconUrl(this)

        override fun getDisplayName(): String = ChannelItemHelper.getChannelSubtitle(this)

        override fun getNavTag(): String = ChannelItemHelper.getNavigationTag(this)

        override fun isNavigable(): Boolean = ChannelItemHelper.isChannelEditable(this)
    }
}
