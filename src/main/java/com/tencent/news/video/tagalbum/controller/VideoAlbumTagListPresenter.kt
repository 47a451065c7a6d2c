/*
 * Drives a channel list of tag-album videos in one of two modes, chosen on each call by whether
 * the page's extra data under "key_extra_data" is an Intent. In that Intent mode the list is shown
 * under another page: ads are not set up, the background is removed, clicks hand the item to the
 * parent's ItemHandler and post write-back event 45, and results scroll to the item passed in.
 * Otherwise clicks play videos inline, and results start the play logic after a delay. Both modes
 * end the pull-down load using TagAlbumCache's cacheEnabled flag.
 */
package com.tencent.news.video.tagalbum.controller

import android.content.Intent
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheNotifier
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isNotFalse
import com.tencent.news.framework.list.mvp.ChannelPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.kkvideo.album.UpAndDownRefreshRecyclerView
import com.tencent.news.kkvideo.player.VideoItemViewUtils
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.findFragment
import com.tencent.news.list.framework.logic.ListItemLifecycle
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.video.list.cell.findVideoItem
import com.tencent.news.video.logic.ItemHandler
import com.tencent.news.video.playlogic.PlayLogicHost
import com.tencent.news.video.playlogic.VideoPlayLogic
import com.tencent.news.video.tagalbum.loader.TagAlbumCache

class VideoAlbumTagListPresenter(
    listView: ListPageView,
    model: IChannelModel,
    pageLogic: ListPage,
    cache: AbsNewItemCache,
    adapter: ListDebugAdapter
) : ChannelPresenter(listView, model, pageLogic, cache, adapter) {

    /**
     * The item the page was opened from, read once at construction from the Intent extra
     * "key_from_item". It stays null when there is no Intent or no Item there, and it is used to
     * scroll the list to that item after a result.
     */
    @JvmField
    var fromItem: Item? = null

    @JvmField
    var playLogic: PlayLogicHost? = null

    init {
        fromItem = (ChannelPageHelper.getPage(model)?.getExtraData("key_extra_data") as? Intent)
            ?.getSerializableExtra("key_from_item") as? Item
    }

    /**
     * Only a VideoPlayLogic that is also a PlayLogicHost is kept; anything else, null included,
     * leaves the earlier value in place.
     */
    fun setPlayLogic(playLogic: VideoPlayLogic?) {
        if (playLogic is PlayLogicHost) {
            this.playLogic = playLogic
        }
    }

    override fun initAdController() {
        if (isOpenedByIntent()) {
            return
        }
        super.initAdController()
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        if (isOpenedByIntent()) {
            listView.recyclerView.background = null
        }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        if (isOpenedByIntent()) {
            // 将列表中的内容都标记成未播放
            adapter?.items?.forEach {
                it?.putExtraData("key_is_playing", false)
            }
        }
    }

    override fun onStatus(channelType: Int, url: String?, info: String?) {
        super.onStatus(channelType, url, info)
        // A status for channel type 0 ends the pull-down load, passing the cache's cacheEnabled
        // flag as whether more data follows; nothing happens if the cache is not a TagAlbumCache.
        if (channelType == 0) {
            val cache = itemCache as? TagAlbumCache ?: return
            finishPullDownLoad(cache.cacheEnabled)
        }
    }

    override fun onCellClick(holder: BaseViewHolder<*>?, listItem: ListItemHolder?) {
        val item = (listItem as? NewsListItem)?.item ?: return
        if (isOpenedByIntent()) {
            // 通知父级页面切换播放的内容
            switchVideo(item)
            // Posts write-back event 45 keyed by the clicked item's id, with a null value.
            ListWriteBackEvent.create(45)
                .putValue(item.id, null)
                .post()
        } else {
            // Inline mode tries three paths in order: a video item view asks the list config to
            // play it, else a video cell found in the view plays itself, else the default click
            // handling runs.
            val videoItem = holder?.itemView?.let {
                VideoItemViewUtils.getVideoItemView(it)
            }
            if (videoItem != null) {
                val listConfig = (adapter.handler as? ChannelListView)?.listConfig
                listConfig?.onWannaPlayVideo(videoItem, listItem?.item, 0, false, true)
            } else {
                val cell = findVideoItem(holder?.itemView)
                if (cell != null) {
                    cell.playVideo(false)
                } else {
                    super.onCellClick(holder, listItem)
                }
            }
        }
    }

    /**
     * Checked afresh on every call rather than cached, so it follows the page's current extra
     * data.
     */
    fun isOpenedByIntent(): Boolean {
        return ChannelPageHelper.getPage(channelModel)?.getExtraData("key_extra_data") is Intent
    }

    fun finishPullDownLoad(hasNextData: Boolean) {
        (listView?.recyclerView as? UpAndDownRefreshRecyclerView)?.loadPullDownDataComplete(hasNextData)
    }

    /**
     * An empty list means there is nothing more to pull down, so the loader is told there is no
     * next data.
     */
    override fun onCountChanged(count: Int) {
        super.onCountChanged(count)
        if (count == 0) {
            finishPullDownLoad(false)
        }
    }

    /**
     * Query types 0 and 1 count as pull-down loads.
     */
    override fun isPullDownType(type: Int): Boolean {
        return type == 1 || type == 0
    }

    override fun onResult(response: QueryResponse?) {
        CacheNotifier.notifyEvent(this@VideoAlbumTagListPresenter, response)
        if (!isOpenedByIntent()) {
            // Waits 500 ms, then starts the play view unless the page is known to be hidden;
            // isNotFalse lets a null page state through.
            SchedulerDispatch.postDelayed({
                if (pageLogic?.isPageShowing().isNotFalse()) {
                    playLogic?.initView()
                }
            }, 500)
        } else {
            SchedulerDispatch.postDelayed({
                // For query types 2 and 3, scrolls the entry item to the top after 300 ms. indexOf
                // matches by equality, and an item not in the list (index -1) causes no scroll.
                when (response?.queryType) {
                    2, 3 -> {
                        fromItem?.let {
                            val index = adapter.items.indexOf(it)
                            if (index >= 0) {
                                view.recyclerView.smoothScrollToPositionFromTop(index, 0, 0)
                            }
                        }
                    }
                    else -> {}
                }
            }, 300)
        }

        response?.let { res ->
            if (res.queryType == 0 && !res.immediateResult) {
                val cacheEnabled = (itemCache as? TagAlbumCache)?.cacheEnabled ?: return
                finishPullDownLoad(cacheEnabled)
            }
        }
    }

    /**
     * Does nothing when the item is already flagged as playing. Otherwise it clears the flag on
     * every list item and finds the enclosing BaseListFragment whose page handler is a
     * ListItemLifecycle. If the item is a video, it passes the item to that list item's
     * ItemHandler; with no such fragment it returns after clearing.
     */
    fun switchVideo(item: Item) {
        val isPlaying = item.getExtraData("key_is_playing") as? Boolean ?: false
        if (isPlaying) {
            return
        }

        adapter.items.forEach {
            it.putExtraData("key_is_playing", false)
        }

        val fragment = view.recyclerView.findFragment {
            it is BaseListFragment && it.pageOperatorHandler is ListItemLifecycle
        } ?: return
        val pageOperatorHandler =
            (fragment as BaseListFragment).pageOperatorHandler as? ListItemLifecycle
        val listItem = pageOperatorHandler?.getListItem()
        listItem?.getService(ItemHandler::class.java)?.also { handler ->
            // 是视频，才触发播放逻辑
            if (ListItemUtils.isVideoTypeItem(item)) {
                handler.onItemSelected(item)
            }
        }
    }
}
