/*
 * Lays out a row of child view holders inside one container view and acts as one video-playing
 * list item for all of them. On bind, listProvider builds the child items from the current data's
 * Item. The children are recreated only when the sequence of view types changes, and then every
 * child is bound with this holder's item logic, list logic and click action. List show, hide,
 * detach and write-back events go to every child, while video callbacks and player queries go only
 * to the first child that can play. setListProvider must be called before bind, since the default
 * provider yields no children.
 */
package com.tencent.news.newslist.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.view.NewsItemViewHolder
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.PlayProgressListener
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoDisplayStatus

/**
 *
 * @param D 可以获取到Item的数据类型，为[NewsListItem]的子类
 *
 * */
abstract class AbsVideoListViewHolder<D : NewsListItem> constructor(view: View) :
    BaseNewsViewHolder<D>(view), VideoPlayable, VideoTabPlayer, PlayProgressListener {

    /**
     * Supplies the child items on each bind; the default builds nothing, so no children appear
     * until setListProvider replaces it.
     */
    @JvmField
    var listProvider: ListItemProvider

    /**
     * Items from the latest bind, kept index-aligned with viewHolders so rebindHolders can pair
     * them by position.
     */
    @JvmField
    var currentItems: List<ListItemHolder>

    /**
     * Child holders whose views are the container's children, in the same order; they are reused
     * across binds while view types match.
     */
    @JvmField
    var viewHolders: List<BaseViewHolder<*>>

    
    /**
     * 每个子holder绑定完成后调用，供子类扩展
     * */
    open fun onBindHolderExtra(
        holder: BaseViewHolder<*>,
        item: ListItemHolder?,
        key: String,
        position: Int
    ) {
    }

    init {
        listProvider = EmptyListItemProvider()
        currentItems = emptyList()
        viewHolders = emptyList()
    }

    override fun getExtraInfo(key: String?): Any? {
        return getVideoController()?.getExtraInfo(key)
    }

    override fun getItem(): Item? {
        return getVideoController()?.getItem()
    }

    override fun getRelativeBottomMargin(): Int {
        // Offsets the child player's margin by this row's top and the container's top, e.g. 10
        // from the child, itemView.top 200 and container top 16 give 226; without a player the
        // child part is 0.
        return (getVideoController()?.getRelativeBottomMargin() ?: 0) + itemView.top + getContainerView().top
    }

    override fun getRelativeTopMargin(): Int {
        return (getVideoController()?.getRelativeTopMargin() ?: 0) + itemView.top + getContainerView().top
    }

    override fun getVideoView(): TNVideoView? {
        return getVideoController()?.getVideoView()
    }

    override fun onDetachedFromWindow(viewHolder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(viewHolder)

        viewHolders.forEach {
            it.onDetachedFromWindow(viewHolder)
        }
    }

    override fun onListHide(recyclerView: RecyclerView?, tag: String?) {
        super.onListHide(recyclerView, tag)

        viewHolders.forEach {
            it.onListHide(recyclerView, tag)
        }
    }

    override fun onListShow(recyclerView: RecyclerView?, tag: String?) {
        super.onListShow(recyclerView, tag)

        viewHolders.forEach {
            it.onListShow(recyclerView, tag)
        }
    }

    override fun onProgress(duration: Long, current: Long, bufferPercent: Int) {
        (findPlayerHolder() as? PlayProgressListener)?.onProgress(duration, current, bufferPercent)
    }

    /**
     * Play time goes, like progress, only to the player holder, and only when it listens for it.
     */
    override fun onPlayTime(playTime: Long) {
        (findPlayerHolder() as? PlayProgressListener)?.onPlayTime(playTime)
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)

        viewHolders.forEach {
            it.onReceiveWriteBackEvent(event)
        }
    }

    override fun onVideoComplete(isFullscreen: Boolean) {
        super.onVideoComplete(isFullscreen)
        // Each video callback runs the base handling first, then reaches only the player child; if
        // no player child is found, that second step is skipped.
        findPlayerHolder()?.onVideoComplete(isFullscreen)
    }

    override fun onVideoPause() {
        super.onVideoPause()
        findPlayerHolder()?.onVideoPause()
    }

    override fun onVideoPrepared() {
        super.onVideoPrepared()
        findPlayerHolder()?.onVideoPrepared()
    }

    override fun onVideoStart() {
        super.onVideoStart()
        findPlayerHolder()?.onVideoStart()
    }

    override fun onVideoStartRender() {
        super.onVideoStartRender()
        findPlayerHolder()?.onVideoStartRender()
    }

    override fun onVideoStop(videoSource: Int, errorCode: Int, msg: String?) {
        super.onVideoStop(videoSource, errorCode, msg)
        findPlayerHolder()?.onVideoStop(videoSource, errorCode, msg)
    }

    override fun playVideo(useWanna: Boolean): Boolean {
        if (!VideoDisplayStatus::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // Looks up the default VideoDisplayStatus service; a missing service, a hidden display, or
        // this data key not being displayed each return false without requesting playback.
        val provider = Services.get(VideoDisplayStatus::class.java, "_default_impl_", null)
        if (provider?.isVisible() != true) {
            return false
        }
        if (provider.isDisplayed(getDataKey()).not()) {
            return false
        }
        // Playback is requested through the list config of a ChannelListView item logic; any other
        // item logic returns false.
        val listConfig = (getItemLogic() as? ChannelListView)?.listConfig ?: return false
        listConfig.onWannaPlayVideo(
            this, getVideoController()?.getItem(), getCurrentData().position, true, useWanna
        )
        return true
    }

    override fun bind(item: ListItemHolder?, position: Int, onContentBindCallback: BaseRecyclerAdapter.OperatorCallback?) {
        super.bind(item, position, onContentBindCallback)
        // refreshItems runs before rebindHolders so viewHolders and currentItems have equal length
        // when rebindHolders indexes both.
        refreshItems()
        rebindHolders(position, onContentBindCallback)
    }

    open fun getContainerView(): ViewGroup {
        return itemView as ViewGroup
    }

    fun createHolders(previousItems: List<ListItemHolder>): List<BaseViewHolder<*>> {
        return mutableListOf<BaseViewHolder<*>>().apply {
            // One holder per item, created with the container as parent and in item order, so
            // holder i matches item i.
            previousItems.forEach { item ->
                add(ListFrameworkAdapter.createHolderFromGroup(getContainerView(), item.viewType))
            }
        }
    }

    fun bindHolder(holder: BaseViewHolder<*>, item: ListItemHolder?, position: Int, callback: BaseRecyclerAdapter.OperatorCallback?) {
        // Each child item's title is overwritten with this row's title before binding; a null item
        // skips this.
        item?.title = getCurrentData().getTitle()

        holder.setItemLogic(getItemLogic())
        holder.setListLogic(getListLogic())
        // A child's click opens that child's data, but with this row's position and data key.
        holder.setOnClickAction { openItem(it, position) }
        holder.bind(item, position, callback)
    }
    
    /**
     * 更新当前的holder和数据
     * @param position 布局视图在列表数据中的位置
     * @param callback 外部传递进来的回调，会转发给子视图
     * */
    fun rebindHolders(position: Int, callback: BaseRecyclerAdapter.OperatorCallback?) {
        for (index in viewHolders.indices) {
            // Needs currentItems to hold at least as many entries as viewHolders, which
            // refreshItems ensures by keeping their sizes equal.
            bindHolder(viewHolders[index], currentItems[index], position, callback)
            onBindHolderExtra(viewHolders[index], currentItems[index], getDataKey(), position)
        }
    }

    @VisibleForTesting
    fun getVideoController(): VideoTabPlayer? {
        return findPlayerHolder() as? VideoTabPlayer
    }

    @VisibleForTesting
    fun findPlayerHolder(): VideoPlayable? {
        // The first matching child in container order wins, and any later players are ignored.
        viewHolders.forEach {
            //这里必须先判断VideoPlayable本身，否则识别不了本身是VideoPlayable的NewsItemViewHolder子类
            if (it is VideoPlayable) {
                return it
            }

            //这里再判断itemView的tag是否为VideoPlayable
            if (it is NewsItemViewHolder && it.itemView.tag is VideoPlayable) {
                // Returns the tag rather than the holder, so callbacks reach the view's player
                // object.
                return it.itemView.tag as? VideoPlayable
            }
        }

        return null
    }

    fun isSameItems(oldItems: List<ListItemHolder>, newItems: List<ListItemHolder>): Boolean {
        if (oldItems.size != newItems.size) {
            return false
        }

        // Compares view types pairwise in order, e.g. [A, B] against [A, C] is false while two
        // empty lists are true; item contents are not compared.
        oldItems.zip(newItems).forEach {
            if (it.first.viewType != it.second.viewType) {
                return false
            }
        }

        return true
    }

    fun refreshItems() {
        val newItems = listProvider.buildListItems(getCurrentData()?.getItem())
        val isSameItems = isSameItems(currentItems, newItems)
        // currentItems is replaced even when holders are reused, so the next rebind uses the fresh
        // data.
        currentItems = newItems

        // 只有子项类型完全一致时才复用holder，否则重新创建holder并重新添加视图
        if (isSameItems.not()) {
            viewHolders = createHolders(newItems)

            // Old child views are removed before the new ones are added, so the container holds
            // exactly viewHolders, in order.
            getContainerView().removeAllViews()
            viewHolders.forEach {
                getContainerView().addView(it.itemView)
            }
        }
    }

    open fun openItem(holder: BaseViewHolder<ListItemHolder>, position: Int) {
        RouterFacade.requestForItemChannelType(getContext(), (holder.getData2() as? NewsListItem)?.item, getDataKey(), position)
            .start()
    }

    fun setListProvider(provider: ListItemProvider) {
        this.listProvider = provider
    }

    /**
     * Returns false for the row itself; child clicks still go through the actions set in
     * bindHolder.
     */
    override fun allowClick(): Boolean {
        return false
    }
}
