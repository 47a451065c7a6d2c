/*
 * Shows a related-article sub page inside a SubPagePanel and forwards pause, resume and detach to
 * its web container. open must run first: it stores the panel, reads the article and channel from
 * the intent, binds them through updateData, then attaches the root view.
 */
package com.tencent.news.kkvideo.detail.relatedarticle

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ScrollView

import androidx.fragment.app.FragmentActivity

import com.tencent.news.biz.video.R
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageHost
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.subpage.RelateArticleTitleBar
import com.tencent.news.subpage.RelateNewsTitleView
import com.tencent.news.subpage.RelateWebScrollBinding
import com.tencent.news.utils.view.ViewUtils

class VideoRelatedArticleSubPage(context: Context) : SubPageHost {
    private var host: SubPagePanel? = null
    var item: Item? = null
    /**
     * Assigned only in updateData, so calling onItemSelected before open or updateData throws for
     * the unassigned lateinit.
     */
    private lateinit var channel: String
    private val rootView: View = inflateView(R.layout.detail_e3_13_2_sub_page_related_article, context)
    private val titleBar: RelateArticleTitleBar = rootView.findViewById(R.id.titleBar)
    private val newsTitleView: RelateNewsTitleView = rootView.findViewById(R.id.newsTitleView)
    private val componentContainer by lazy { rootView.findViewById<ComponentContainer>(R.id.web_top_component_container) }
    private val scrollView by lazy { rootView.findViewById<ScrollView>(R.id.scrollView) }
    private val webViewContainer by lazy { rootView.findViewById<VideoRelatedWebViewContainer>(R.id.webViewContainer) }
    /**
     * Reading this lazy value in init also resolves the three lazy views it is built from.
     */
    private val webScrollBinding by lazy {
        RelateWebScrollBinding(
            rootView,
            titleBar,
            componentContainer,
            scrollView,
            webViewContainer
        )
    }

    init {
        webScrollBinding.initWebViewBinding()
        // Closing hides the whole host panel and does nothing until open has set host.
        titleBar.setCloseBtnClickListener {
            host?.hide()
        }
    }

    override fun detach() {
        webViewContainer?.onDetach()
        hideView(rootView)
    }

    override fun onPause() {
        webViewContainer?.onPause()
    }

    override fun onResume() {
        webViewContainer?.onResume()
    }

    /**
     * Height left below the title bar, e.g. a 1200 px root with a 120 px title bar gives 1080.
     */
    override fun getIndex(): Int {
        return rootView.height - titleBar.height
    }

    override fun onItemSelected(item: Item) {
        super.onItemSelected(item)
        // The selected item fills the current slot, while the item stored by open stays as the
        // third argument.
        titleBar.setItemData(item, channel, this.item)
        newsTitleView.setData(item, channel)
    }

    override fun getCurrentItem() = item

    override fun getHostActivity(): FragmentActivity {
        return host?.getContext() as FragmentActivity
    }

    override fun getChannelId(): String {
        // Returns the stored item's id, or an empty string when no item is set.
        return item?.id ?: ""
    }

    override fun open(panel: SubPagePanel, detailIntent: Intent?) {
        host = panel
        val item = detailIntent?.getSerializableExtra("com.tencent.news.detail") as? Item
        // A fresh empty Item is the current item until onItemSelected supplies one, and a missing
        // channel extra becomes an empty string.
        updateData(item, Item(), detailIntent?.getStringExtra("com.tencent_news_detail_chlid") ?: "")
        // Attached after updateData, so the views already hold data when added to the panel root.
        ViewUtils.addViewSafely(panel.getRootView(), rootView)
    }

    fun updateData(item: Item?, currentItem: Item, channel: String) {
        this.item = item
        this.channel = channel
        titleBar.setItemData(currentItem, channel, item)
        newsTitleView.setData(currentItem, channel)
        webViewContainer?.setData(this, currentItem, channel)
    }

}
