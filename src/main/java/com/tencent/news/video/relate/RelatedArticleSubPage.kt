/*
 * Hosts a related-article page inside a SubPagePanel. The constructor inflates the layout and
 * wires up the title bar and web scroll binding. open reads the items from the Intent, reports the
 * page, binds the data and attaches the root view, and detach hides the view again. Pause, resume
 * and back handling are passed on to the web view container, while several SubPageHost methods
 * keep their default behaviour.
 */
package com.tencent.news.video.relate

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.dispatcher.EventDispatcher2 as EventDispatcher
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageHost
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.subpage.RelateArticleTitleBar
import com.tencent.news.subpage.RelateNewsTitleView
import com.tencent.news.subpage.RelateWebScrollBinding
import com.tencent.news.subpage.RelateWebViewContainer
import com.tencent.news.ui.listitem.ItemReportParams

class RelatedArticleSubPage(context: Context) : SubPageHost {

    private val rootView: View

    private val titleBar: RelateArticleTitleBar

    private val titleView: RelateNewsTitleView

    private val componentContainer: Lazy<ComponentContainer> = lazy { rootView.findViewById(ShortVideoIds.componentContainerId) }
    private val scrollContentView: Lazy<ScrollView> = lazy { rootView.findViewById(ShortVideoIds.scrollContentId) }
    private val webViewContainer = lazy { rootView.findViewById<RelateWebViewContainer>(ShortVideoIds.webViewContainerId) }
    private val scrollBinding: Lazy<RelateWebScrollBinding> = lazy {
        RelateWebScrollBinding(rootView, titleBar, componentContainer.value, scrollContentView.value, webViewContainer.value)
    }

    private var host: SubPagePanel? = null
    private var item: Item? = null

    init {
        rootView = ShortVideoLayouts.relatedArticleSubPage.inflateView(context)
        titleBar = rootView.findViewById(ShortVideoIds.relateTitleBarId)
        titleView = rootView.findViewById(ShortVideoIds.relateNewsTitleId)
        // The first read of scrollBinding resolves all three lazy view lookups, so rootView and
        // titleBar must already be assigned above this line.
        scrollBinding.value.initWebViewBinding()
        titleBar.setCloseBtnClickListener { onCloseClicked() }
    }

    /**
     * Gives the visible space below the title bar; for example, a 1200px root with a 120px bar
     * gives 1080. Both heights are 0 before layout, so the result is 0 then.
     */
    override fun getIndex(): Int {
        return rootView.height - titleBar.height
    }

    /**
     * Needs open to have set host first, and the host's context must be a FragmentActivity, or the
     * cast throws.
     */
    override fun getHostActivity(): FragmentActivity {
        return host?.getContext() as FragmentActivity
    }

    /**
     * Returns the id of the item stored by bindData, which is the reference item. It returns an
     * empty string before binding or when that item is null.
     */
    override fun getChannelId(): String {
        return item?.id ?: ""
    }

    override fun open(host: SubPagePanel, intent: Intent?) {
        this.host = host
        val refItem = intent?.getSerializableExtra("com.tencent.news.detail") as? Item
        val channelId = intent?.getStringExtra("com.tencent_news_detail_chlid") ?: ""
        // host is kept even when the Intent has no relate item, but in that case nothing is
        // reported, bound or attached.
        val item = intent?.getSerializableExtra("key_relate_item") as? Item ?: return
        PageReport.PageReportBuilder()
            .setPage(rootView, "pg_detail")
            .addParam("chl_id", channelId)
            .addParams(ItemReportParams.getItemReportMap(item))
            .reportNow()
        bindData(refItem, item, channelId)
        host.getRootView().addView(rootView)
        // The page traversal for reporting runs 200 ms after the view is added to the host root.
        rootView.postDelayed({ onOpened() }, 200L)
    }

    fun bindData(refItem: Item?, item: Item, channelId: String) {
        this.item = refItem
        titleBar.setItemData(item, channelId)
        titleView?.setData(item, channelId)
        webViewContainer.value?.setData(this, item, channelId)
    }

    /**
     * Runs a report traversal and detaches the web view container, then hides the root view
     * instead of removing it from the host root.
     */
    override fun detach() {
        PageReport.traversePage(rootView)
        webViewContainer.value?.onDetach()
        ViewUtils.setVisibilityValue(rootView, View.GONE)
    }

    override fun onPause() {
        webViewContainer.value?.onPause()
    }

    override fun onResume() {
        webViewContainer.value?.onResume()
    }

    override fun onStop() {
        super<SubPageHost>.onStop()
    }

    /**
     * Returns the web container's onBack result, or false when there is no container.
     */
    override fun isActive(): Boolean {
        return webViewContainer.value?.onBack() ?: false
    }

    override fun onItemSelected(item: Item) {
        super<SubPageHost>.onItemSelected(item)
    }

    override fun isShowing(): Boolean {
        return super<SubPageHost>.isShowing()
    }

    override fun setEventDispatcher3(eventDispatcher: EventDispatcher<*>?) {
        super<SubPageHost>.setEventDispatcher3(eventDispatcher)
    }

    override fun close(host: SubPagePanel, intent: Intent?) {
        super<SubPageHost>.close(host, intent)
    }

    private fun onOpened() {
        PageReport.traversePage(rootView)
    }

    /**
     * The close button hides the host panel, and does nothing if open was never called.
     */
    private fun onCloseClicked() {
        host?.hide()
    }
}
