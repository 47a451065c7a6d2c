/*
 * Adds presenter-driven data loading and channel grey mode to the global page base.
 * onParseIntentData creates a GlobalPagePresenter once. Retry clicks and refreshData call its
 * fetchData. Results come back through two PageHost objects placed among the lifecycle observers:
 * struct page data goes to handlePageDataUpdate, and tab data goes to onChannelDataReady. Three
 * grey-mode binders cover the root view, header and title layouts. They are bound in
 * onPageCreateView and unregistered in onPageDestroyView, and both steps happen only when the
 * fragment is a ReportPageHost.
 */
package com.tencent.news.arch.page

import android.content.Intent
import android.view.View
import com.tencent.news.autoreport.api.ReportPageHost
import com.tencent.news.framework.list.applyGreyMode
import com.tencent.news.list.framework.GreyModeListPageHost
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageHost
import com.tencent.news.page.framework.create
import com.tencent.news.qnchannel.api.ExposureServiceFactory
import com.tencent.news.qnchannel.api.GreyModeBinder
import com.tencent.news.qnrouter.service.Services
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 全局页面框架化后的基类
 */
abstract class GlobalPageComponentFragment : GlobalPageBaseFragment(), GreyModeListPageHost {

    private val channelDataListener = ChannelDataListener()

    private val pageDataObserver: PageDataListener = object : PageHost {
        override fun onStructPageDataUpdate(isFromCache: Boolean, result: Any?) {
            // Updates arriving while the fragment is detached from its activity are dropped.
            if (this@GlobalPageComponentFragment.activity == null) return
            this@GlobalPageComponentFragment.handlePageDataUpdate(isFromCache, result)
        }
    }

    /**
     * Null until onParseIntentData runs, so earlier calls to getLifecycleObservers do not include
     * it.
     */
    var presenter: GlobalPagePresenter? = null
        private set

    private var allGreyModeHelper: GreyModeBinder? = null

    private var headerGreyModeHelper: GreyModeBinder? = null

    private var titleGreyModeHelper: GreyModeBinder? = null

    init {
        // Each binder is a separate instance, and any of them is null when no factory service is
        // registered.
        allGreyModeHelper = createGreyModeBinder()
        headerGreyModeHelper = createGreyModeBinder()
        titleGreyModeHelper = createGreyModeBinder()
    }

    private fun createGreyModeBinder(): GreyModeBinder? {
        // Throws IllegalArgumentException unless ExposureServiceFactory is an interface. It then
        // looks up the implementation registered under "_default_impl_", and a missing service
        // yields null.
        if (!ExposureServiceFactory::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        return Services.get(ExposureServiceFactory::class.java, "_default_impl_", null)?.create()
    }

    /**
     * Grey mode applies only to subclasses that also implement ReportPageHost.
     */
    override fun supportChannelGreyMode(): Boolean = this is ReportPageHost

    override fun getLifecycleObservers(): List<Any> {
        return super.getLifecycleObservers() + listOfNotNull(presenter, channelDataListener, pageDataObserver)
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        if (supportChannelGreyMode()) {
            // The key is the prefix plus the channel key. For example, channel key "news" gives
            // "grey_ch_all_news".
            allGreyModeHelper?.bindKey("grey_ch_all_" + channelKey, rootView)
            applyGreyMode(headerGreyModeHelper, channelKey, headerLayout)
            applyGreyMode(titleGreyModeHelper, channelKey, titleLayout)
        }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        // This uses the same condition as the binding step, so binders are unregistered only when
        // they were bound.
        if (supportChannelGreyMode()) {
            allGreyModeHelper?.unRegister()
            headerGreyModeHelper?.unRegister()
            titleGreyModeHelper?.unRegister()
        }
    }

    override fun onParseIntentData(intent: Intent) {
        super.onParseIntentData(intent)
        // The guard keeps one presenter even if intent data is parsed more than once.
        if (presenter == null) {
            presenter = create(pageDataHolder, pageContext)
        }
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        setRetryClickListener { onRefreshClicked(this, it) }
    }

    private fun onRefreshClicked(fragment: GlobalPageComponentFragment, it: View) {
        // The click is reported to EventCollector before and after the fetch, bracketing it.
        EventCollector.getInstance().onViewClickedBefore(it)
        val presenter = fragment.presenter
        presenter?.fetchData()
        EventCollector.getInstance().onViewClicked(it)
    }

    override fun refreshData() {
        val presenter = presenter
        presenter?.fetchData()
    }

    /**
     * An inner class, so it can forward tab data to the enclosing fragment's onChannelDataReady.
     */
    inner class ChannelDataListener : PageHost {
        override fun onTabDataReady(
            data: List<IChannelModel>,
            channelID: String,
            hasChannelEntrance: Boolean
        ) {
            onChannelDataReady(data, channelID, hasChannelEntrance)
        }
    }
}
