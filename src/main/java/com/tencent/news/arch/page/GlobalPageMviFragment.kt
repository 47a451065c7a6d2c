/*
 * Abstract base fragment that connects a Mavericks view model to the page lifecycle. On view
 * creation it binds the view model's data lifecycle and subscribes to tab data, passing each
 * non-null update to onChannelDataReady. Intent data is copied into the fragment arguments as
 * Mavericks args. Both refreshData and the retry click restart the view model's initial fetch.
 */
package com.tencent.news.arch.page

import android.content.Intent
import android.view.View

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.createPageTitleBar
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.page.framework.presentation.GlobalPageViewModel
import com.tencent.news.page.framework.presentation.dispatchDataLifeCycle

/**
 * 生命周期：
 * 在页面创建时触发，调用dispatchDataLifeCycle，绑定viewModel生命周期到页面；对某些状态值进行监听
 */
abstract class GlobalPageMviFragment<VM : GlobalPageViewModel> : GlobalPageBaseFragment(), MavericksView {

    /**
     * Subclasses supply this. onPageCreateView reads it, so it must be usable by then.
     */
    abstract val viewModel: VM

    /**
     * 实现MavericksView的方法
     */
    override fun invalidate() {}


    /**
     * 绑定viewModel生命周期到页面；监听某些状态值
     */
    override fun onPageCreateView() {
        dispatchDataLifeCycle(this, pageContext, viewModel)
        // uniqueOnly() stops Mavericks from delivering the same tabData value again, so one value
        // does not reach onChannelDataReady twice.
        viewModel.onEach(GlobalPageState::tabData, uniqueOnly()) { tabData ->
            if (tabData != null) {
                onChannelDataReady(tabData.tabData, tabData.defaultTab, tabData.forceDefaultTab)
            }
        }
        super.onPageCreateView()
    }

    override fun onParseIntentData(intent: Intent) {
        super.onParseIntentData(intent)
        // If no arguments Bundle is set, the safe call skips this, and the Mavericks args are not
        // stored.
        arguments?.putAll(pageDataHolder.asMavericksArgs())
    }

    override fun refreshData() {
        viewModel.startInitialFetch()
    }

    override fun createTitleBar(): PageView? {
        return createPageTitleBar(viewModel, requireContext())
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        setRetryClickListener { onClickRefresh(it) }
    }

    private fun onClickRefresh(view: View) {
        viewModel.startInitialFetch()
    }
}
