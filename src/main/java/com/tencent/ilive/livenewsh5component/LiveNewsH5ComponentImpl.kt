/*
 * Hosts an H5 page in a live-room component and inflates web cells only when needed. onCreate
 * inflates the component layout from the given ViewStub into container. Each loadUrl asks the
 * WebPageRouter service whether the URL is a web URL, then picks the TencentVideoWebViewForCell
 * cell or the news cell and hides the other. It then configures the chosen cell and loads the URL.
 * Each cell is inflated once and kept until onDestroy.
 */
package com.tencent.ilive.livenewsh5component

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.ilive.livenewsh5component_interface.LiveNewsH5Component
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.live.TencentVideoWebViewForCell
import com.tencent.news.ui.view.WebViewForCell
import com.tencent.news.video.web.WebPageRouter

class LiveNewsH5ComponentImpl : UIBaseComponent(), LiveNewsH5Component, WebViewForCell.CellCallback {
    private var container: ViewGroup? = null
    private var newsWebCell: WebViewForCell? = null
    private var videoWebCell: TencentVideoWebViewForCell? = null
    private var webCell: WebViewForCell? = null
    /**
     * Both stubs are looked up on first use, which must come after onCreate sets container: lazy
     * keeps the first result, null included, so that stub is never found again.
     */
    private val businessWebCellViewStub by lazy {
        container?.findViewById<ViewStub>(R.id.live_news_h5_business_web_cell_stub)
    }
    private val newsWebCellViewStub by lazy {
        container?.findViewById<ViewStub>(R.id.live_news_h5_news_web_cell_stub)
    }

    /**
     * initWebCell runs first so webCell points at the cell matching this URL; if no cell could be
     * inflated, both calls are skipped.
     */
    override fun loadUrl(url: String) {
        initWebCell(url)
        webCell?.setIgnoreThemeSetting()
        webCell?.loadUrl(url)
    }

    override fun onCreate(contentView: View?) {
        super.onCreate(contentView)
        (contentView as? ViewStub)?.run {
            layoutResource = R.layout.live_news_h5_component_layout
            container = inflate() as ViewGroup
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both inflated cells are destroyed, including one that was hidden by a later switch.
        newsWebCell?.destroyWebView()
        videoWebCell?.destroyWebView()
    }

    /**
     * initWebCell registers this object through initJsInterface, and these hooks ignore every
     * event they receive.
     */
    override fun onWebCellError(errorCode: Int, errorMsg: String?) {

    }

    override fun onWebCellReady() {

    }

    override fun onWebPageFinished() {
    }

    override fun onWebCellUIChanged() {
    }

    override fun onWebCellHeightChanged(height: Int) {
    }

    private fun initWebCell(url: String) {
        // Throws IllegalArgumentException before any lookup when WebPageRouter isn't an interface
        // type.
        if (!WebPageRouter::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val pageRouter = Services.get(WebPageRouter::class.java, "_default_impl_", null)
        // A null router counts as a non-web URL, so the news cell is used.
        if (pageRouter?.isWebUrl(url) == true) {
            // The null check means each stub is inflated once, and later loads reuse the same
            // cell.
            if (videoWebCell == null) {
                videoWebCell = businessWebCellViewStub?.inflate()?.findViewById<TencentVideoWebViewForCell>(R.id.live_news_h5_business_web_cell)
            }
            newsWebCell?.visibility = View.GONE
            webCell = videoWebCell
        } else {
            if (newsWebCell == null) {
                newsWebCell = newsWebCellViewStub?.inflate()?.findViewById<WebViewForCell>(R.id.live_news_h5_web_cell)
            }
            videoWebCell?.visibility = View.GONE
            webCell = newsWebCell
        }

        webCell?.visibility = View.VISIBLE
        webCell?.setHandleHorScrollConflict(true)
        webCell?.setBackgroundTransparent()
        webCell?.setForbidHorScroll(false)
        val item = Item()
        item.setId("default")
        webCell?.paramsBuilder?.setHeight(-1)?.setItem(item)?.build()
        webCell?.initJsInterface(this)
        webCell?.showWebCell()
    }
}
