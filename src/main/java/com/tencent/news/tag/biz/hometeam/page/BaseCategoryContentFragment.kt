/*
 * Hosts a pull-to-refresh vertical list and answers the list-view callbacks by forwarding them to
 * the frame and its recycler view. onInitView finds the frame in the root view and sets up a
 * vertical LinearLayoutManager and the page background. A subclass must then supply the list
 * adapter through bindCategoryAdapter. The error, list, loading and empty callbacks each switch
 * the frame's shown state, and shouldShowItem combines that state with the scroll position.
 */
package com.tencent.news.tag.biz.hometeam.page

import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.news.list.NewsListResourceIdsAlt
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.hometeam.interfaces.HomeTeamListView
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView

abstract class BaseCategoryContentFragment : AbsBaseFragment(), HomeTeamListView {
    private var pullRefreshFrame: PullRefreshRecyclerFrameLayout? = null
    private var pullRecyclerView: PullRefreshRecyclerView? = null
    /**
     * Assigned in onInitView, so calling shouldShowItem with a negative scroll state before then
     * throws.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Set only by bindCategoryAdapter, so listAdapter and requireCategoryAdapter throw until an
     * adapter has been bound.
     */
    private lateinit var categoryListAdapter: NewsListView

    override fun getLayoutResID(): Int = NewsListResourceIds.fragmentCategoryContent

    fun getRecyclerView(): PullRefreshRecyclerView? = pullRecyclerView

    override fun onInitView() {
        super.onInitView()
        pullRefreshFrame = mRoot.findViewById(ResIds.pullRefreshFrameLayout)
        // The frame must exist in the layout, because if the lookup yields null this non-null cast
        // throws.
        pullRecyclerView = pullRefreshFrame?.pullRefreshRecyclerView as PullRefreshRecyclerView
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        pullRecyclerView?.layoutManager = linearLayoutManager
        pullRecyclerView?.isVerticalScrollBarEnabled = false
        SkinHelper.setViewBackgroundRes(pullRefreshFrame, AttrRes2.pageBackground)
    }

    override fun setFootViewAddMore(more: Boolean, isLoadingMore: Boolean, hasData: Boolean) {
        pullRecyclerView?.setFootViewAddMore(more, isLoadingMore, hasData)
    }

    override fun showError() {
        pullRefreshFrame?.showState(2)
    }

    override fun showList() {
        pullRefreshFrame?.showState(0)
    }

    override fun showLoading() {
        pullRefreshFrame?.showState(3)
    }

    override fun showEmpty() {
        // The day and night placeholder images for the empty state come from remote config.
        val config = RemoteConfigHelper.getInstance().remoteConfig.nonNullImagePlaceholderUrl
        pullRefreshFrame?.showEmptyState(
            NewsListLayouts.categoryEmptyImage,
            NewsListResourceIdsAlt.categoryEmptyText,
            config.no_content_day,
            config.no_content_night
        )
    }

    override val listAdapter: NewsListView?
        get() = requireCategoryAdapter()

    fun requireCategoryAdapter(): NewsListView = categoryListAdapter

    fun refreshFrame(): PullRefreshRecyclerFrameLayout? = pullRefreshFrame

    fun bindCategoryAdapter(adapter: NewsListView) {
        categoryListAdapter = adapter
    }

    // Negative: true once the last item is fully visible; positive: true while the first item is not at the top.
    override fun shouldShowItem(scrollState: Int): Boolean {
        // While the frame reports state 1, no item is shown, whatever the scroll direction.
        if (pullRefreshFrame?.showState == 1) {
            return false
        }
        if (scrollState < 0) {
            // With 10 items the check passes once position 9 is fully visible. With no items the
            // threshold is -1, which equals LinearLayoutManager's NO_POSITION, so the check
            // passes.
            return linearLayoutManager.findLastCompletelyVisibleItemPosition() >=
                requireCategoryAdapter().dataCount - 1
        }
        if (scrollState > 0) {
            // If the recycler view is missing, the call yields null, which is not equal to false,
            // so the result is false.
            return pullRecyclerView?.checkIsFirstViewTop() == false
        }
        return false
    }
}
