/*
 * Binds a MoreHolder into a three-column grid of recommended items and an optional jump entry.
 * bindData hides the guide container, then binds the jump entry, then the grid. A grid click looks
 * up the item at that position in moduleItems and passes it, as an ArticleModuleItem, to the
 * LongVideoListener service. While attached to the window, the holder is registered as a listener
 * on the page lifecycle service, and it is removed on detach.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.kkvideo.detail.longvideo.LongVideoListener
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.MoreHolder
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.list.decoration.GridSpacingDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.VideoResIds
import kotlin.collections.emptyList

class LongVideoRecommendViewHolder(
    view: View,
    params: LongVideoPageParams
) : LongVideoDetailTextViewHolder<MoreHolder>(view), LongVideoPage {

    /**
     * Holds the list most recently given to the adapter. Clicks index into it by position, so it
     * must match the adapter's data. It is null until the first bind.
     */
    var moduleItems: List<Item>? = null

    val listContext: LongVideoPageParams
    val detailDelegate: LongVideoServiceLocator
    /**
     * Null when no LongVideoListener service is registered, and then grid clicks do nothing.
     */
    var clickHandler: LongVideoListener?

    val pullRefreshLayout: PullRefreshRecyclerFrameLayout
    val recyclerView: AbsPullRefreshRecyclerView
    val schemeContainer: View
    var jumpEntryView: View? = null
    var schemeTitleView: TextView? = null

    val adapter: LongVideoSimpleAdapter

    init {
        listContext = params
        detailDelegate = params.services
        // The service is looked up once, at construction, not on each click.
        clickHandler = detailDelegate.getService(LongVideoListener::class.java)

        pullRefreshLayout = findChildView(ResIds.pull_refresh_layout, view)
        recyclerView = pullRefreshLayout.pullRefreshRecyclerView

        schemeContainer = findChildView(VideoResIds.ll_guide_info, view)

        jumpEntryView = view.findViewById(ResIds.jump_entry_container)
        schemeTitleView = view.findViewById(ResIds.jump_entry_title)

        adapter = LongVideoSimpleAdapter(context, "tvRecommend").apply {
            // safeGet returns null for a position outside the list, so a stale or out-of-range
            // click is ignored. Missing ipInfo ids are sent as empty strings.
            onItemClick { _, _, position, _ ->
                moduleItems?.let { list ->
                    CollectionUtils.safeGet(list, position)?.let { item ->
                        clickHandler?.onModuleSelected(
                                ArticleModuleItem(
                                    item,
                                    item.ipInfo.spId ?: "",
                                    item.ipInfo.seasonId ?: "",
                                    item.ipInfo.ipId ?: ""
                                )
                        )
                    }
                }
            }
        }

        // The span count of 3 must equal the column count given to GridSpacingDecoration below, or
        // the spacing will not line up with the columns.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                3,
                DimenUtils.getDimens(ResDimens.recommend_grid_spacing),
                DimenUtils.getDimens(ResDimens.recommend_grid_vertical_spacing),
                false
            )
        )
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // Paired with removeListener on detach, so the lifecycle service only holds this holder
        // while it is on screen.
        detailDelegate.pageLifecycleService?.addListener(this)
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        detailDelegate.pageLifecycleService?.removeListener(this)
    }

    override fun bindData(t: MoreHolder) {
        super.bindData(t)

        // Reset on every bind because the holder is reused and may still show a previous state.
        schemeContainer.visibility = View.GONE

        bindSchemeInfo(t)
        bindModuleItems(t)
    }

    fun bindModuleItems(item: MoreHolder) {
        // A null module list becomes an empty list, so the adapter and the click lookup never
        // receive null.
        this.moduleItems = item.getItem().moduleItemList ?: emptyList()

        recyclerView.setHasFooter(true)
        recyclerView.setEnableFootUp(true)

        adapter.channel = listContext.channel
        // The channel is set before the data is pushed, so the rebound items use the current
        // page's channel.
        recyclerView.adapter = adapter

        adapter.setData(moduleItems)
        adapter.notifyDataSetChanged()
    }

    fun bindSchemeInfo(item: MoreHolder) {
        // schemeInfo exists only when newsModule is a NewsModule. Any other type, or null, takes
        // the hide branch.
        val schemeInfo = (item.getItem().newsModule as? NewsModule)?.schemeInfo
        if (schemeInfo != null) {
            jumpEntryView.reportExposure("em_chl_jump")

            // The listener is replaced on each bind, so a click opens the URL of the item bound
            // last.
            jumpEntryView?.setOnClickListener {
                RouterFacade.requestFromUrlChannel(context, schemeInfo.url, dataKey)
                    .start()
            }

            schemeTitleView?.setTextOrHide(schemeInfo.name)
            jumpEntryView?.let {
                // Visibility is written only when it changes, which avoids a needless layout pass
                // on rebind.
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        } else {
            // No scheme to jump to: hide the entry
            jumpEntryView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    companion object
}
