/*
 * Shows a pull-to-refresh list of blacklisted guests and pages through it on request. onCreate
 * inflates the layout, sets up the title, list and listeners, then asks the presenter for the
 * first page. The presenter calls back through the BlackListView methods, which fill the adapter
 * and tell the content layout whether a load succeeded, came back empty or failed, and whether
 * more pages exist. initRecyclerView must run before initListener, because the listeners attach
 * only to the contentLayout and recyclerView that it looks up.
 */
package com.tencent.news.ui.blacklist

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.annotation.VisibleForTesting

import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.usercenter.UserCenterLayouts
import com.tencent.news.usercenter.UserCenterStrings
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/user/my/blacklist"])
class BlackListActivity : BaseBizActivity(), BlackListView {
    var recyclerView: AbsPullRefreshRecyclerView? = null
    var adapter: BlackListAdapter2? = null
    var contentLayout: BaseRecyclerFrameLayout? = null

    /**
     * Built on first access, which comes in initRecyclerView, so one presenter instance serves
     * both the list presenter and every later refresh or loadMore call.
     */
    val presenterLazy = lazy { BlackListPresenter2(this) };
    fun getPresenter(): BlackListPresenter2 {
        return presenterLazy.value
    }

    /**
     * Built once and handed to BlackListAdapter2, so every row goes through this same instance.
     */
    val viewHolderCreatorLazy = lazy { BlackListAdapter() }
    fun getViewHolder(): BlackListAdapter {
        return viewHolderCreatorLazy.value
    }

    @VisibleForTesting
    var titleBar: TitleBarType1? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView has to come first: startLoading reads contentLayout to show state 3, and with a
        // null layout only the refresh would happen.
        initView()
        startLoading()
    }

    @VisibleForTesting
    fun initView() {
        // The layout must be set before any lookup, or findViewById returns null and every
        // null-guarded setup step below is silently skipped.
        setContentView(UserCenterLayouts.layout)
        initTitleBar()
        initRecyclerView()
        initListener()
    }

    override fun onLoadEmptyData() {
        val contentLayout = contentLayout
        // State 1 is shown only for the pull-refresh subtype, but the empty callback below reaches
        // any BaseRecyclerFrameLayout.
        if (contentLayout is PullRefreshRecyclerFrameLayout) {
            val frameLayout = contentLayout
            frameLayout.showState(1)
        }
        if (this.contentLayout != null) {
            this.contentLayout!!.onDataLoadEmpty(true, false, adapter, null, null, 0, null, "")
        }
    }

    override fun onLoadDataError(type: Int) {
        val contentLayout = contentLayout
        if (contentLayout is PullRefreshRecyclerFrameLayout) {
            val frameLayout = contentLayout
            frameLayout.showState(2)
        }
    }

    /**
     * The first page replaces all current guests; onDataLoadOk gets true here and false in
     * onLoadMorePageData, so the layout can tell a first page from a later one.
     */
    override fun onLoadFirstPageData(canLoadMore: Boolean, guestList: List<GuestInfo>) {
        if (adapter != null) {
            adapter!!.replaceGuests(guestList)
        }
        if (contentLayout != null) {
            contentLayout!!.onDataLoadOk(true, canLoadMore, null)
        }
    }

    override fun onLoadMorePageData(canLoadMore: Boolean, guestList: List<GuestInfo>) {
        if (adapter != null) {
            // Later pages append, so rows shown before stay in place.
            adapter!!.appendGuests(guestList)
        }
        if (contentLayout != null) {
            contentLayout!!.onDataLoadOk(false, canLoadMore, null)
        }
    }

    fun startLoading() {
        val contentLayout = contentLayout
        if (contentLayout is PullRefreshRecyclerFrameLayout) {
            val frameLayout = contentLayout
            frameLayout.showState(3)
        }
        getPresenter().refresh()
    }

    fun initRecyclerView() {
        // The nullable cast yields null when the view is absent, but it throws ClassCastException
        // if the view has another type.
        contentLayout = findViewById<View>(ResIds.recycler_frame_layout) as BaseRecyclerFrameLayout?
        //找到下拉刷新和上拉加载更多的列表
        recyclerView = if (contentLayout != null) contentLayout!!.recyclerView else null
        if (recyclerView != null) {
            recyclerView!!.setHasHeader(true)
            recyclerView!!.setHasFooter(true)
            recyclerView!!.initView()
            recyclerView!!.setFooterType(1)
        }
        val contentLayout = contentLayout
        if (contentLayout is PullRefreshRecyclerFrameLayout) {
            val frameLayout = contentLayout
            frameLayout.setShortCompleteTips(AppUtil.getString(UserCenterStrings.blacklist_operate_tips))
        }
        val listPresenter = BlackListPresenter(getPresenter())
        adapter = BlackListAdapter2(listPresenter, getViewHolder())
        // The adapter and the list presenter reference each other; the adapter must exist before
        // setAdapter can close that link.
        listPresenter.setAdapter(adapter!!)
        recyclerView?.adapter = adapter
    }

    fun initTitleBar() {
        titleBar = findViewById<View>(ResIds.title_bar) as TitleBarType1?
        if (titleBar != null) {
            titleBar!!.setTitleText(AppUtil.getString(UserCenterStrings.mine_setting_black_list))
        }
    }

    /**
     * Returns true exactly when ImmersiveChecker allows immersive mode for this activity.
     */
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    fun initListener() {
        val contentLayout = contentLayout
        if (contentLayout is PullRefreshRecyclerFrameLayout) {
            // A retry click reloads from the first page, with the click reported to EventCollector
            // before and after.
            contentLayout.setRetryButtonClickedListener { v: View ->
                EventCollector.getInstance().onViewClickedBefore(v)
                getPresenter().refresh()
                EventCollector.getInstance().onViewClicked(v)
            }
        }
        if (recyclerView != null) {
            recyclerView!!.setOnClickFootViewListener { channelId: Int ->
                // footer states 10 and 11 request the next page, 12 is not handled here
                when (channelId) {
                    10 -> {
                        getPresenter().loadMore()
                        return@setOnClickFootViewListener true
                    }
                    11 -> {
                        getPresenter().loadMore()
                        return@setOnClickFootViewListener true
                    }
                    12 -> {
                        return@setOnClickFootViewListener false
                    }
                }
                // Any footer state other than 10, 11 or 12 is also reported as handled, without
                // loading.
                true
            }
        }
        if (recyclerView != null) {
            // Pull-to-refresh goes through the same presenter refresh as the initial load and
            // retry.
            recyclerView!!.setOnRefreshListener { getPresenter().refresh() }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touch dispatch is reported twice: first with a false result before handling, then with
        // the real result returned by super.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
