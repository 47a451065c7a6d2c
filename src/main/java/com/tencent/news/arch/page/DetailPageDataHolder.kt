package com.tencent.news.arch.page

import android.content.Intent
import androidx.annotation.CallSuper
import com.tencent.news.page.framework.PageBottomType
import com.tencent.news.page.framework.PageDataFetcherType
import com.tencent.news.page.framework.PageHeaderType
import com.tencent.news.page.framework.PageLayerType
import com.tencent.news.page.framework.PagePresenterType
import com.tencent.news.page.framework.PageTitleBarType
import com.tencent.news.qnchannel.api.ChannelModelExtras
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.ui.page.component.ItemPageDataHolder

open class DetailPageDataHolder(
    @PagePresenterType presenter: Int = 0,
    @PageDataFetcherType dataFetcher: Int,
    @PageHeaderType header: Int,
    @PageTitleBarType titleBar: Int,
    @PageBottomType bottom: Int = 0,
    @PageLayerType layers: List<Int> = emptyList(),
) : ItemPageDataHolder() {
    init {
        // Constructor values are written through update, so they are stored the same way as later
        // updates.
        update(presenter, dataFetcher, header, titleBar, bottom, layers)
    }

    companion object {
        /**
         * Fixed so that serialized instances stay readable across builds.
         */
        private const val serialVersionUID = -3742579535132463145L
    }

    private fun doParseDefaultTab(intent: Intent) {
        // "default_tab" takes priority; "tabid" is read only when it is missing or empty.
        var defaultTab = intent.getStringExtra("default_tab")
        if (defaultTab.isNullOrEmpty()) defaultTab = intent.getStringExtra("tabid")

        // An empty or missing tab leaves the current default tab untouched.
        if (!defaultTab.isNullOrEmpty()) {
            ChannelModelExtras.setDefaultTab(this, defaultTab)
        }
    }

    @CallSuper
    override fun doParser(intent: Intent) {
        // The base parse runs first, so the default tab and section set here override any values
        // it wrote.
        super.doParser(intent)
        doParseDefaultTab(intent)
        val section = intent.getStringExtra("selected_section_id")
        // Written even when the extra is missing, so a null may replace an earlier section id.
        ChannelModelExtras.setSelectedSectionId(this, section)
    }

    fun update(
        @PagePresenterType presenter: Int? = null,
        @PageDataFetcherType dataFetcher: Int? = null,
        @PageHeaderType header: Int? = null,
        @PageTitleBarType titleBar: Int? = null,
        @PageBottomType bottom: Int? = null,
        @PageLayerType layers: List<Int>? = null,
    ) {
        // A null argument leaves that setting unchanged, so only the given fields are replaced.
        presenter?.let { ChannelModelExtras.setInt59(this, it) }
        dataFetcher?.let { ChannelModelExtras.setInt62(this, it) }
        header?.let { ChannelModelExtras.setInt70(this, it) }
        titleBar?.let { ChannelModelExtras.setInt71(this, it) }
        bottom?.let { ChannelModelExtras.setInt72(this, it) }
        // Layers are added, never replaced, so repeated calls keep earlier layer indexes.
        layers?.forEach { ChannelPageHelper.addPageIndex(this, it) }
    }
}
