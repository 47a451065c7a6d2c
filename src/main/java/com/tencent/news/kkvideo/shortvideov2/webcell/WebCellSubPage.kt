/*
 * Shows a web page inside a sub-page panel. open reads a URL from the intent; when one is present
 * it stores the panel, sets up and loads the web view, and adds the inflated layout to the panel's
 * root view. The layout is inflated at construction, while the web view, title and close button
 * are looked up lazily on first use inside initWebView. The close button hides the stored panel,
 * so open must have run first for it to act.
 */
package com.tencent.news.kkvideo.shortvideov2.webcell

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPage
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.live.TencentVideoWebViewForCell
import com.tencent.news.ui.view.WebViewForCell
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class WebCellSubPage(context: Context) : SubPage, WebViewForCell.CellCallback {
    private var subPage: SubPagePanel? = null

    private val webCellView: View = ShortVideoLayouts.webCellLayout.inflateView(context)

    private val webViewLazy = lazy { webCellView.findViewById<TencentVideoWebViewForCell>(ShortVideoIds.webViewId) }
    private val titleViewLazy = lazy { webCellView.findViewById<TextView>(ResIds.titleId) }
    private val closeBtnLazy = lazy { webCellView.findViewById<IconFontView>(ResIds.closeId) }

    private val webView by webViewLazy
    private val titleView by titleViewLazy
    private val closeBtn by closeBtnLazy

    companion object {
        /**
         * open reads the URL under this key, and WebCellSubPageArgs writes it under the same
         * literal, so the two strings must stay equal.
         */
        private const val PARAM_TAB2_WEB_URL = "tab2_web_rul"
    }

    /**
     * Takes the view off the panel root; it keeps its loaded page.
     */
    override fun detach() {
        webCellView.hideView()
    }

    override fun open(panel: SubPagePanel, intent: Intent?) {
        val extras = intent?.getStringExtra(PARAM_TAB2_WEB_URL)
        // A null intent or a missing or empty URL returns early: no panel is stored and no view is
        // added.
        if (extras.isNullOrEmpty()) {
            return
        }

        // Stored so that the close button can hide this panel later.
        subPage = panel

        initWebView(extras)

        panel.getRootView().addView(webCellView)
    }

    private fun initWebView(url: String) {
        webView.loadUrl(url)
        webView.setIgnoreThemeSetting()
        webView.setHandleHorScrollConflict(true)
        webView.setBackgroundTransparent()
        webView.setForbidHorScroll(false)
        // A placeholder item with id "default" is handed to the params builder along with position
        // 0 and height -1, autoplay off and sound on.
        val item = Item().apply { setId("default") }

        // If paramsBuilder is null, the whole chain is skipped and nothing is built.
        webView.paramsBuilder
            ?.setPosition(0)
            ?.setHeight(-1)
            ?.setItem(item)
            ?.setAutoPlay(false)
            ?.setMute(false)
            ?.build()

        // Registers this object as the CellCallback, so the overrides below receive the web cell's
        // events.
        webView.initJsInterface(this)
        webView.showWebCell()

        // The page title arrives through a callback and is copied into the title view.
        webView.getTitle { titleView.text = it }

        // The hide call sits between the collector's before-click and clicked notifications.
        closeBtn.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            subPage?.hide()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun onWebPageFinished() {
    }

    override fun onWebCellReady() {
    }

    override fun onWebCellUIChanged() {
    }

    override fun onWebCellError(code: Int, msg: String?) {
    }

    override fun onWebCellHeightChanged(height: Int) {
    }

    override fun close(panel: SubPagePanel, intent: Intent?) = super.close(panel, intent)

    override fun onStop() = super.onStop()

    override fun onPause() = super.onPause()

    override fun onResume() = super.onResume()

    override fun isShowing(): Boolean = super.isShowing()

    override fun isActive(): Boolean = super.isActive()

    override fun setEventDispatcher3(dispatcher: EventDispatcher2<*>?) = super.setEventDispatcher3(dispatcher)
}
