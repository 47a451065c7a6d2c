/*
 * A web screen for a privacy article item. parseIntent picks the URL from the intent extra or from
 * an Item extra, marks the item as read when its own URL is used, and loads the page with mixed
 * content blocked. overrideUrl always returns false, so every navigation stays in the WebView.
 * Touch, configuration and interaction events go to the same collectors as the other privacy web
 * screen.
 */
package com.tencent.news.startup.privacy

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qmethod.pandoraex.monitor.UserInteractionMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.smtt.export.external.interfaces.WebResourceRequest

@LandingPage(path = ["/privacy_web_item_page"])
class PrivacyWebItemActivity : PrivacyAbsWebActivity() {

    override fun doOtherSettings() {
        webView?.let {
            // 从不允许混合内容
            it.settings?.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun overrideUrl(request: WebResourceRequest?): Boolean {
        return false
    }

    override fun parseIntent() {
        var url = intent.getStringExtra("url")
        title?.text = intent.getStringExtra("title")
        // A missing extra, or a parcelable that is not an Item, makes item null and keeps the url
        // extra.
        val item = intent.getParcelableExtra<Parcelable>("com.tencent.news.detail") as? Item
        item?.let ca@{
            // Type "5" with a non-empty url wins and returns early. Type "5" with an empty url
            // falls to the next check, which cannot match, so the extra's url stays.
            if ("5" == item.articletype) {
                if (!TextUtils.isEmpty(item.url)) {
                    url = item.url
                    recordItem(item)
                    return@ca
                }
            }
            // Types "4" and "116" use shareUrl, and they replace the url and record the item only
            // when shareUrl is non-empty.
            if ("4" == item.articletype || "116" == item.articletype) {
                if (!TextUtils.isEmpty(item.shareUrl)) {
                    url = item.shareUrl
                    recordItem(item)
                }
            }
        }

        if (!TextUtils.isEmpty(url)) {
            webView?.loadUrl(url)
        }
    }

    fun recordItem(item: Item) {
        NewsReadStore.markItemRead(item)
        ItemClassifier.notifyWriteBack(item)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val consumed: Boolean = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, consumed, false)
        return consumed
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        UserInteractionMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}
