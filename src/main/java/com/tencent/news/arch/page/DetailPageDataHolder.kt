/*
 * Holds the page type setup for detail pages: the constructor writes presenter, fetcher, header,
 * title bar, bottom and layer types through update, and doParser adds the default tab and selected
 * section from the launching Intent.
 */
package com.tencent.news.arch.page

import android.content.Intent
import androidx.annotation.CallSuper
import com.tencent.news.page.framework.PageBottomType
import com.tencent.news.page.framework.PageDataFetcherType
import com.tencent.news.page.framework.PageHeaderType
import com.tencent.news.page.framework.PageLayerType
import com.tencent.news.page.framework.PagePresenterType
import com.tencent.news.page.framework.PageTitleBarType
import com.tencent.news.qnchannel.api.setSelectedSectionId
import com.tencent.news.qnchannel.api.setInt72
import com.tencent.news.qnchannel.api.setInt71
import com.tencent.news.qnchannel.api.setInt70
import com.tencent.news.qnchannel.api.setInt62
import com.tencent.news.qnchannel.api.setInt59
import com.tencent.news.qnchannel.api.setDefaultTab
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
    /**
     * Constructor values are non-null, so update writes all five type fields and adds every layer.
     */
    init {
        update(presenter, dataFetcher, header, titleBar, bottom, layers)
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable while the class stays
         * compatible.
         */
        private const val serialVersionUID = -3742579535132463145L
    }

    private fun doParseDefaultTab(intent: Intent) {
        // "default_tab" wins; "tabid" is read only when it is null or empty, and if both are empty
        // the default tab is not set.
        var defaultTab = intent.getStringExtra("default_tab")
        if (defaultTab.isNullOrEmpty()) defaultTab = intent.getStringExtra("tabid")

        if (!defaultTab.isNullOrEmpty()) {
            this.setDefaultTab(defaultTab)
        }
    }

    @CallSuper
    override fun doParser(intent: Intent) {
        // Base parsing runs first; the tab and section extras are applied after it.
        super.doParser(intent)
        doParseDefaultTab(intent)
        val section = intent.getStringExtra("selected_section_id")
        // Unlike the default tab, the section is passed even when the extra is missing, so
        // setSelectedSectionId can receive null.
        this.setSelectedSectionId(section)
    }

    /**
     * Null arguments leave the matching field untouched, e.g. update(header = 3) writes only the
     * header; each layer goes to ChannelPageHelper.addPageIndex in list order.
     */
    fun update(
        @PagePresenterType presenter: Int? = null,
        @PageDataFetcherType dataFetcher: Int? = null,
        @PageHeaderType header: Int? = null,
        @PageTitleBarType titleBar: Int? = null,
        @PageBottomType bottom: Int? = null,
        @PageLayerType layers: List<Int>? = null,
    ) {
        presenter?.let { this.setInt59(it) }
        dataFetcher?.let { this.setInt62(it) }
        header?.let { this.setInt70(it) }
        titleBar?.let { this.setInt71(it) }
        bottom?.let { this.setInt72(it) }
        layers?.forEach { ChannelPageHelper.addPageIndex(this, it) }
    }
}
