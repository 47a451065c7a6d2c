/*
 * Supplies the view for the long-video IP list page: a pull-to-refresh list with an IP header view
 * on top. All views are built once in init and the same root is returned on every createView. The
 * page registers itself as a playlist listener in onPageCreateView and removes itself in
 * onPageDestroyView. Both bindItem and playlist item changes feed the new item, with ipId, into
 * the header behavior.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflate
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.widget.IpVideoHeaderBehavior
import com.tencent.news.kkvideo.detail.longvideo.widget.IpVideoHeaderView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoContainer
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.list.framework.logic.ListDividerDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.video.VideoResIds

class IpListPage(detailParams: LongVideoPageParams) : LongVideoPage, IpVideoListHost, IpFragmentViewCreator, PlaylistListener<Item> {
    private val detailParams: LongVideoPageParams
    private val headerView: LongVideoContainer
    private val recyclerView: PullRefreshRecyclerView
    private val context: Context
    /**
     * Taken from detailParams.channel and passed with every item to headerBehavior.setData.
     */
    private val ipId: String
    private val rootView: View
    private val headerBehavior: IpVideoHeaderBehavior


    /**
     * The fragment is not used; the root inflated in init is returned on every call.
     */
    override fun createView(fragment: AbsBaseFragment): View {
        return rootView
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        // When playList or asPlaylist() is null, nothing is registered, so onItemChanged will not
        // refresh the header from playlist changes.
        detailParams.services.playList?.asPlaylist()?.addListener(this)
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        // Undoes the registration from onPageCreateView; the header view is destroyed after the
        // listener is removed.
        detailParams.services.playList?.asPlaylist()?.removeListener(this)
        headerView.onDestroy()
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    override fun bindItem(item: Item?) {
        // The list scrolls to the top before the null check, so even a null item resets the list
        // position; with null the header keeps its previous data.
        this.release()
        this.recyclerView.requestFocus()
        if (item == null) return

        bindHeader(item)
    }

    override fun release() {
        //通知视频列表滚动到顶部
        scrollToEdge(true)
    }

    fun bindHeader(item: Item) {

        headerBehavior.setData(item, ipId)
    }

    /**
     * 滚动到顶部或底部
     */
    fun scrollToEdge(isTop: Boolean) {
        // Without an adapter there is nothing to scroll. For the bottom edge with 10 items, the
        // selection is 9.
        val adapter = recyclerView.adapter ?: return
        this.recyclerView.stopScroll()
        this.recyclerView.setSelection(if (isTop) 0 else adapter.itemCount - 1)
    }

    override fun onItemChanged(index: Int, item: Item, startPlay: Boolean) {
        super.onItemChanged(index, item, startPlay)
        // The header follows the playlist's current item, just as it does when bindItem is called.
        bindHeader(item)
    }

    init {
        this.detailParams = detailParams
        this.context = detailParams.context
        this.ipId = detailParams.channel

        // Order matters: rootView must exist before recyclerView is looked up in it, and
        // headerView must exist before headerBehavior wraps it.
        this.rootView = VideoResIds.ipListPageLayout.inflate(context)

        this.headerView = IpVideoHeaderView(context)
        this.headerBehavior = IpVideoHeaderBehavior(detailParams, this.headerView)

        this.recyclerView = ResIds.pullRefreshRecyclerView.findChildView(rootView) as PullRefreshRecyclerView
        // The header's root is added as a list header, so it scrolls together with the list
        // content.
        recyclerView.addHeaderView(headerView.root)
        recyclerView.initView()
        recyclerView.addItemDecoration(ListDividerDecoration(context))
    }
}
