/*
 * Drives the following-tags channel list on top of ChannelPresenter. It keeps a needRefresh flag:
 * login and focus-change events set it, shouldShowAd reports it, and forceRefresh clears it. Item
 * clicks and exposures go through handleDislikeTag. For a 561-style item with dislike option
 * "50011", that method cancels the tag subscription and, 300 ms later, removes every item matching
 * the tag id, including entries nested in 562-style modules. A FindMoreTagsView footer is added
 * when a load finishes and removed when more loads, and the empty state opens the tag category
 * route when clicked.
 */
package com.tencent.news.topic.recommend.ui.fragment.tags

import com.tencent.news.ResourceIdBlockB
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.config.DislikeOptionId
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.data.isPicShowType561
import com.tencent.news.data.tagInfoId
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.TagIdFilter
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.framework.list.mvp.ChannelPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.framework.list.view.PicShowTypeFilter
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.log.LogFacade
import com.tencent.news.mainpage.tab.recommend.RecommendStyleIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.topic.recommend.ui.view.tags.FindMoreTagsView
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.page.component.GlobalListComponentFragment
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.RxLifecycleAndroid
import rx.functions.Func1

class FollowingTagsPresenter(
    view: ListPageView,
    channelModel: IChannelModel,
    listPage: ListPage,
    itemCache: AbsNewItemCache,
    adapter: ListDebugAdapter,
) : ChannelPresenter(view, channelModel, listPage, itemCache, adapter) {

    // 是否需要刷新
    private var needRefresh = true

    /**
     * The listener and the header flag are set only when the view is a BaseRecyclerFrameLayout;
     * any other view gets no footer handling.
     */
    init {
        (view as? BaseRecyclerFrameLayout)?.setLoadListener(object : BaseRecyclerFrameLayout.LoadListener {
            // Takes the footer off before more items load; onLoadFinished puts it back at the end.
            override fun onLoadMore() {
                removeFindMoreTagsFooter()
            }

            override fun onLoadFinished() {
                // The footer view is created once, on the first finished load, and reused after
                // that.
                if (findMoreTagsView == null) {
                    findMoreTagsView = FindMoreTagsView(getContext2())
                }

                val footerViews = view.pullRefreshRecyclerView.footerViews
                // Checking membership first keeps repeated load finishes from adding the same
                // footer twice.
                if (footerViews?.contains(findMoreTagsView).isFalse()) {
                    view.pullRefreshRecyclerView.addFooterView(findMoreTagsView)
                }
            }
        })
        (view as? BaseRecyclerFrameLayout)?.pullRefreshRecyclerView?.setHasHeader(true)
    }

    /**
     * Shared by the load listener and removeFindMoreTagsFooter; stays null until the first load
     * finishes.
     */
    private var findMoreTagsView: FindMoreTagsView? = null

    override fun onPageCreateView() {
        super.onPageCreateView()
        // Installs the click and exposure listener only if the adapter's handler is a
        // ListItemDelegate.
        registerDislikeListener()

        // Both subscriptions are bound to the content view's lifecycle through RxLifecycle; errors
        // are only logged.
        RxBus.getInstance().toObservable(LoginEvent::class.java)
            .compose(RxLifecycleAndroid.bindView<LoginEvent>(view.getContentView_2()))
            .subscribe({
                // Event types -1 through 5 all mark the list for refresh; any other type leaves
                // the flag unchanged.
                when (it.eventType) {
                    -1, 0, 1, 2, 3, 4, 5 -> {
                        needRefresh = true
                    }
                }
            }, {
                LogFacade.errorWithThrowable(FollowingTagsLogTag.TAG, "subscribe LoginEvent error", it)
            })

        // Any focus change, whatever its content, marks the list for refresh.
        RxBus.getInstance().toObservable(ChangeFocusEvent::class.java)
            .compose(RxLifecycleAndroid.bindView<ChangeFocusEvent>(view.getContentView_2()))
            .subscribe({
                needRefresh = true
            }, {
                LogFacade.errorWithThrowable(FollowingTagsLogTag.TAG, "subscribe ChangeFocusEvent error", it)
            })
    }

    /**
     * Reports true after creation or after a login or focus event, until the next forceRefresh.
     */
    override fun shouldShowAd() = needRefresh

    override fun forceRefresh() {
        super.forceRefresh()
        // Cleared after the superclass refresh, so shouldShowAd returns false until another event
        // sets the flag again.
        needRefresh = false
    }

    /**
     * Each filter is applied to the adapter, and the matching items are then dropped from the
     * cache. refresh is set only when the cache lookup found items to remove.
     */
    override fun removeItemsByFilters(filters: List<Func1<Item, Boolean>>, pos: Int) {
        if (CollectionUtils.isEmpty(filters)) return
        var refresh = false
        for (filter in filters) {
            applyItemFilter(filter)
            adapter.removeMatchingItems(filter)
            // The matches go to itemCache.removeItems together with the whole filter list, not
            // just the current filter.
            val toRemove = ListItemUtils.filterList(items, filter)
            if (CollectionUtils.isEmpty(toRemove).not()) {
                itemCache.removeItems(toRemove, filters)
                refresh = true
            }
            // 二级过滤去除tag下的item
            if (filter is TagIdFilter) {
                // Nested module entries are removed in place, and this alone does not set refresh.
                removeTagItems(filter)
            }
        }
        if (refresh) {
            // Only a remaining count of exactly 1 triggers the empty state here; a count of 0 or 2
            // does not.
            if (adapter.getDataCount() == 1) {
                showEmptyState()
            }
            // Redraws from pos onward; handleDislikeTag passes 0, so the whole list redraws.
            adapter.refreshFrom(pos)
        }
    }

    private fun removeTagItems(tagFilter: TagIdFilter) {
        // Picks the module items whose pic show type is 562 and removes the matching tag entries
        // from each one's moduleItemList.
        val picShowTypeFilter = PicShowTypeFilter(562)
        val moduleItems = ListItemUtils.filterList(items, picShowTypeFilter)
        moduleItems?.forEach {
            ListItemUtils.removeItemsMatching(it.moduleItemList, tagFilter)
        }
    }

    private fun registerDislikeListener() {
        (adapter?.handler as? GlobalListComponentFragment.ListItemDelegate)?.let {
            it.setClickListener(object : GlobalListComponentFragment.ItemClickListener {
                // Click and exposure both return handleDislikeTag's result, so a selected dislike
                // is acted on whichever of them fires.
                override fun onItemClick(item: Item?, view: View?, channel: String?) = handleDislikeTag(it, item)

                override fun onItemExpose(item: Item?, view: View?) = handleDislikeTag(it, item)
            })
        }
    }

    /**
     * 处理 tag 不喜欢
     * @return 是否已处理
     */
    private fun handleDislikeTag(delegate: GlobalListComponentFragment.ListItemDelegate, item: Item?): Boolean {
        // Only 561-style items whose selected dislike options contain "50011" are handled; every
        // other item returns false and is left unhandled here.
        if (item.isPicShowType561()) {
            if (DislikeOptionId.DislikeOptionChecks.containsDislikeOption(item?.selectedDislikeOption, "50011")) {
                delegate.canDislikeItem(item)
                // Cancels the subscription on TagFocusCache for the disliked tag id before its items
                // are removed.
                TagFocusCache.getInstance().cancelSubscribeItem(TagInfoItem(item?.tagInfoId))
                // Removal goes through removeItemsDelayed, so it runs 300 ms later and refreshes
                // from position 0.
                removeItemsDelayed(mutableListOf(TagIdFilter(item.tagInfoId)), 0)
                return true
            }
        }
        return false
    }

    private fun removeItemsDelayed(filters: MutableList<Func1<Item, Boolean>>, pos: Int) {
        if (CollectionUtils.isEmpty(filters)) return
        // Keeps a reference to the filter list and runs removeItemsByFilters on the main thread
        // 300 ms later.
        AppUtil.postToMainThreadDelayed({ removeItemsByFilters(filters, pos) }, 300L)
    }

    private fun removeFindMoreTagsFooter() {
        findMoreTagsView?.let {
            // Removes the footer only if it is currently attached; before the footer is first
            // created, nothing happens.
            val containsFindMoreTags = (view as? BaseRecyclerFrameLayout)?.pullRefreshRecyclerView?.footerViews?.contains(it)
            if (containsFindMoreTags.isTrue()) (view as? BaseRecyclerFrameLayout)?.pullRefreshRecyclerView?.removeFooterView(it)
        }
    }

    override fun onCountChanged(count: Int) {
        super.onCountChanged(count)
        // Runs on every count change, whatever the new count is.
        showEmptyState()
    }

    /**
     * 空关注标签按钮曝光和点击上报
     */
    private fun reportEmptyButtonExposure() {
        (view as? PullRefreshRecyclerFrameLayout)?.let {
            // Registers the empty button under element id "em_empty_btn" with both click and
            // exposure reporting turned on.
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(it.emptyButton, "em_empty_btn")
                .setClickReportAll(true)
                .setEnableExposure(true)
                .report()
        }
    }

    private fun showEmptyState() {
        // The day and night images come from the remote placeholder config, and the text comes
        // from RECOMMEND_STYLE_ID.
        val placeholderUrl = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl()
        (view as? PullRefreshRecyclerFrameLayout)?.showEmptyState(
            NewsListLayouts.LAYOUT_33,
            ResourceIdBlockB.resIdF016,
            placeholderUrl.chat_detail_empty_day,
            placeholderUrl.chat_detail_empty_night,
            AppUtil.getString(RecommendStyleIds.RECOMMEND_STYLE_ID)
        ) {
            // 空状态点击跳转标签分类页
            EventCollector.getInstance().onViewClickedBefore(it)
            // The route opens between EventCollector's before and after click callbacks, so the
            // click is collected around the navigation.
            RouterFacade.requestFromString(getContext2(), "/tag/category")
                .open()
            EventCollector.getInstance().onViewClicked(it)
        }
        // Exposure reporting is registered again each time the empty state is shown.
        reportEmptyButtonExposure()
    }
}
