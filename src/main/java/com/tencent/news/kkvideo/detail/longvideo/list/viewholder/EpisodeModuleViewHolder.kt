/*
 * Shows a horizontal strip of series episodes on the long-video page and keeps it in step with the
 * page's playlist. bindData loads the series items into the adapter, sets the extra view and
 * full-tip visibility, then either starts playback (for a new holder) or only scrolls to the
 * current index (on a rebind). The holder registers itself as a playlist listener, so later
 * onItemChanged and onFinished calls scroll the strip, refresh the full-tip state and send
 * write-back events to the adapter. Page lifecycle listening is added on window attach and removed
 * on detach. When the first item has picShowType 1043, strip positions and playlist indexes differ
 * by one.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.core.list.vm.getSeriesItemList
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.compat.isSchoolAuthor
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.player.ListWriteBackHelper
import com.tencent.news.kkvideo.detail.longvideo.widget.FullTipView
import com.tencent.news.kkvideo.playlist.PlaylistEntry
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

abstract class EpisodeModuleViewHolder<D : LongVideoBaseHolder>(
    view: View,
    params: LongVideoPageParams
) : HorizontalListViewHolder<LongVideoListAdapter, D>(view, params.channel), PlaylistListener<Item>, LongVideoPage {

    /* ---------- 公共配置（子类可用） ---------- */
    var boundHolder: D? = null
        private set
    /**
     * True when the first series item has picShowType 1043; it shifts every conversion between
     * strip position and playlist index.
     */
    private var isPicType1043 = false
    val pageParams: LongVideoPageParams
    private var fullTipView: FullTipView?
    val services: LongVideoServiceLocator
    val playList: LongVideoPlayList?

    init {
        pageParams = params
        fullTipView = findChildView(VideoResourceIds.full_tipview, view) as FullTipView?
        services = params.services
        playList = services.playList
        // Tapping the tip scrolls to the start; once the scroll ends it waits for the tip
        // animation, then plays index 0.
        fullTipView?.onClick = {
            scrollTo(0) { waitAnimDone() }
        }
    }

    /* ---------- 生命周期 ---------- */
    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // Paired with the removal in onDetachedFromWindow, so lifecycle callbacks reach this
        // holder only while it is attached.
        services.pageLifecycleService?.addListener(this)
        adapter.refreshOnAttachAll()
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        services.pageLifecycleService?.removeListener(this)
    }

    override fun onSubPageHide() {
        // Marks every item currently in the adapter with the "normalList" context type when the
        // sub page hides.
        ListContextInfoBinder.setContextTypeForAll("normalList", (adapter as LongVideoListAdapter).getData())
    }

    /* ---------- 数据绑定 ---------- */
    override fun bindData(holder: D) {
        super.bindData(holder)
        // Must run before boundHolder is overwritten on the next line, or the old holder would be
        // lost and changed would always be false.
        val changed = isHolderChanged(boundHolder, holder as D)
        boundHolder = holder as D

        val items = getSeriesItemList(holder.getItem())
        val firstItem: Item? = CollectionUtils.safeGet(items, 0)
        isPicType1043 = firstItem != null && firstItem.picShowType == 1043

        val adapter = adapter as LongVideoListAdapter
        adapter.setData(items)
        (this.adapter as LongVideoListAdapter).notifyDataSetChanged()
        // Two or fewer episodes hide the extra view; three or more show it.
        if (items.size <= 2) {
            extraView?.visibility = View.GONE
        } else {
            extraView?.visibility = View.VISIBLE
        }
        // The isNotEmpty check matters because isSpecialFirstItem calls first(), which throws on
        // an empty list.
        if (items.isNotEmpty() && isSpecialFirstItem(items)) {
            // For special first items, the tip is detached from the list and hidden; otherwise it
            // follows the list's scrolling.
            fullTipView?.detachRecyclerView(recyclerView)
            if (fullTipView?.visibility != View.GONE) {
                fullTipView?.visibility = View.GONE
            }
        } else {
            fullTipView?.attachRecyclerView(recyclerView)
        }

        // The cast playlist is refreshed on every bind, but the main playlist items are replaced
        // only for a new holder.
        playList?.updateCastPlaylist(items)
        if (changed) {
            playList?.updateItems(items)
            val buildItemList = buildItemList(items)
            // With picShowType 1043 and a built position of 4, the strip scrolls to 4 and playback
            // starts from index 3.
            val scrollPosition = if (isPicType1043 && buildItemList.position >= 1) {
                buildItemList.position - 1
            } else {
                buildItemList.position
            }
            // Playback is requested only after the scroll finishes, so the strip is in place when
            // the new item starts.
            scrollTo(buildItemList.position, 0) {
                playEntry(scrollPosition, buildItemList)
            }
        } else {
            val currentIndex = playList?.getCurrentIndex()
            if (currentIndex != null) {
                val scrollPosition = if (isPicType1043 && currentIndex >= 1) {
                    // On a rebind, the playlist index is turned into a strip position in the other
                    // direction; for example, index 2 scrolls to 3, and index 0 stays 0.
                    currentIndex + 1
                } else {
                    currentIndex
                }
                scrollTo(scrollPosition, 0)
            }
        }

        // This registers this holder once as a listener of the playlist, so onItemChanged and
        // onFinished are delivered through it after a bind.
        playList?.asPlaylist()?.removeListener(this)
        playList?.asPlaylist()?.addListener(this)
        // Refreshed after the listener is registered, so the tip reflects the playlist's current
        // index right after a bind.
        updateFullTipState()
    }

    /* ---------- 列表工厂（子类可用） ---------- */
    open fun buildAdapter(): LongVideoListAdapter = LongVideoListAdapter(itemView.context, "currentShow")
        .apply {
            setListChannel("episode")
            setRecyclerView(this@EpisodeModuleViewHolder.recyclerView)
            // The clicked strip position is scrolled into view, then the shifted index is played;
            // with picShowType 1043, clicking position 3 plays index 2.
            onItemClick { item, view, position, subPos ->
                val positionToPlay = if (isPicType1043) position - 1 else position
                scrollTo(position) {
                    playAtIndex(positionToPlay)
                }
            }
            setLongClickFunc { index, _ ->
                val index2 = if (isPicType1043) index - 1 else index
                // A long click is accepted only on the episode now playing. Without a playlist,
                // the fallback -1 matches only an adjusted index of -1.
                index2 == (playList?.getCurrentIndex() ?: -1)
            }
        }

    /* ---------- 模板方法（子类可用） ---------- */
    // 默认返回 buildAdapter()，子类可覆盖
    override fun createAdapter(): LongVideoListAdapter = buildAdapter()

    /**
     * Subclasses supply the start position and player info used when a new holder is bound.
     */
    abstract fun buildItemList(
        items: List<Item>
    ): SeriesPlayInfo

    override fun onBindFinished(holder: ListItemHolder) {
        super.onBindFinished(holder)
        val adapter = adapter as LongVideoListAdapter
        val firstItem = adapter.getItemData(0)
        // Recomputed from the adapter's first item after the bind completes, so the flag matches
        // what the adapter actually holds.
        isPicType1043 = firstItem != null && firstItem.picShowType == 1043
    }

    open fun handleItemChanged(index: Int, data: Item, isCacheUrl: Boolean) {
        updateFullTipState()

        if (isPicType1043) {
            // Index 2 becomes position 3; the result is capped at the adapter's item count.
            val displayPosition = if (index >= 1) index + 1 else index
            scrollTo(minOf((adapter as LongVideoListAdapter).itemCount, displayPosition))
        } else {
            scrollTo(index)
        }
        (this.adapter as LongVideoListAdapter).onReceiveWriteBackEvent(
            ListWriteBackHelper.createWriteBackEvent(data)
        )
    }

    /* ---------- 完整tips ---------- */
    /**
     * 根据当前播放index，更新完整观看tips的状态
     */
    fun updateFullTipState() {
        // The full state is on only when index 0 is playing; a null current index turns it off.
        fullTipView?.switchFullState(playList?.getCurrentIndex() == 0)
    }

    override fun onItemChanged(index: Int, data: Item, isCacheUrl: Boolean) {
        handleItemChanged(index, data, isCacheUrl)
    }

    override fun onFinished() {
        updateFullTipState()

        (adapter as LongVideoListAdapter).onReceiveWriteBackEvent(ListWriteBackHelper.createWriteBackEvent(null))
    }

    /* ------------------------------------------------------------------ */
    /* 内部实现                                                            */
    /* ------------------------------------------------------------------ */
    private fun waitAnimDone() {
        fullTipView?.waitAnimFinish {
            playList?.playAt(0, false)
        }
    }

    private fun playEntry(
        scrollPosition: Int,
        buildItemList: SeriesPlayInfo
    ) {
        // Starts playback at the shifted index, with the player taken from the subclass's
        // SeriesPlayInfo.
        playList?.playFromRequest(PlaylistEntry(scrollPosition, true, buildItemList.player))
    }

    private fun playAtIndex(index: Int) {
        playList?.playAt(index, false)
    }

    /**
     * Callers must pass a non-empty list, since first() throws otherwise.
     */
    fun isSpecialFirstItem(items: List<Item>): Boolean {
        val firstItem = items.first()
        return firstItem.isSchoolAuthor() ||
            ItemClassifier.isTrailerScene(firstItem) ||
            ItemClassifier.isPicShowType1043(firstItem)
    }

    /**
     * Compares identity by default, so rebinding the same holder object does not restart playback;
     * subclasses can override this.
     */
    open fun isHolderChanged(old: D?, new: D): Boolean = old !== new
}
