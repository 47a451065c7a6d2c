/*
 * Binds a long-video page module to a pull-refresh list laid out as a three-column grid, and shows
 * the module's item list through a simple adapter. Construction takes the page services and their
 * playlist listener, then sets up the grid layout and spacing. Each bindData call hides the tip
 * view, swaps in the module's items, rebinds the adapter and reports exposure. Tapping a cell
 * wraps that item in a module group and hands it to the playlist listener. While attached, the
 * holder is registered with the page lifecycle service.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.PlaylistListener
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoSpacedBehaviorHolder
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoModuleGroup
import com.tencent.news.list.decoration.GridSpacingDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.R
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.VideoResourceIds

/**
 * Shows the recommended videos of a long video page as a three-column grid.
 */
class RecommendViewHolder(view: View, listContextParams: LongVideoPageParams) :
    LongVideoDetailTextViewHolder<LongVideoSpacedBehaviorHolder>(view), LongVideoPage {
    lateinit var pageData: LongVideoServiceLocator
    private lateinit var listContext: LongVideoPageParams

    /**
     * Nullable: when it is null, taps on grid cells do nothing because the click handler reaches
     * it through a safe call.
     */
    private var playController: PlaylistListener? = null
    /**
     * Kept so the click handler can map a clicked position back to an item; it stays null until
     * the first bindData, so earlier clicks are ignored.
     */
    private var items: List<Item>? = null
    private lateinit var recyclerView: AbsPullRefreshRecyclerView
    private lateinit var tipView: View
    private lateinit var adapter: LongVideoSimpleAdapter
    private lateinit var refreshLayout: PullRefreshRecyclerFrameLayout

    init {
        listContext = listContextParams
        pageData = listContext.services
        playController = pageData.detailHelper
        refreshLayout = findChildView(R.id.list_wrap, view)
        recyclerView = refreshLayout.pullRefreshRecyclerView
        tipView = findChildView(VideoResourceIds.recommendTip, view)
        adapter = LongVideoSimpleAdapter(context, "tvRecommend")
        // The position is looked up with getSafely rather than by direct indexing, and a null
        // result skips the callback.
        adapter.onItemClick { _, _, position, _ ->
            items?.let { list ->
                CollectionUtils.getSafely(list, position)?.let {
                    // The group carries only the tapped item plus two empty strings, and it is
                    // passed to onPlaylistModule with the flag true.
                    val group = LongVideoModuleGroup(it, "", "")
                    playController?.onPlaylistModule(group, true)
                }
            }
        }
        // This span count of 3 must match the column count given to GridSpacingDecoration below,
        // or the spacing would be computed for the wrong number of columns.
        recyclerView.setLayoutManager(GridLayoutManager(context, 3))

        val spacing = GridSpacingDecoration(3,DimenUtils.getDimenPixels(ResourceIds.gridColumnSpacing),DimenUtils.getDimenPixels(ResourceIds.gridRowSpacing), false)
        recyclerView.addItemDecoration(spacing)

        // Runs once at construction and switches the refresh layout to its list state.
        hideRefreshProgress()
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // Pairs with the removal on detach, so the holder is registered only while attached; both
        // calls are skipped when the lifecycle service is null.
        pageData.pageLifecycleService?.addListener(this)
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        pageData.pageLifecycleService?.removeListener(this)
    }

    private fun hideRefreshProgress() {
        refreshLayout.showStateList()
    }

    private fun renderModuleList(item: LongVideoSpacedBehaviorHolder) {
        // A null moduleItemList becomes an empty list, so after binding items is non-null and the
        // adapter gets an empty list.
        items = item.getItem().moduleItemList ?: emptyList<Item>()
        recyclerView.setHasFooter(true)
        recyclerView.setEnableFootUp(true)
        adapter.setChannel(listContext.channel)
        // The same adapter instance is set again on every bind, then filled with setData and
        // refreshed in full.
        recyclerView.setAdapter(adapter)
        adapter.setData(items)
        adapter.notifyDataSetChanged()
    }

    override fun bindData(item: LongVideoSpacedBehaviorHolder) {
        super.bindData(item)
        // Hidden on every bind, whatever the tip showed before.
        tipView.visibility = View.GONE
        renderModuleList(item)
        ListExposureReporter().reportExposure(itemView, item.getItem())
    }

    companion object
}
