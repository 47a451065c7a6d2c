/*
 * Gives page JavaScript a callback that sets the activity's share data. The title comes from the
 * activity's title text and the description from the page's string, each falling back to the
 * ShareConfigManager entry for the current URL when empty. The logo URL always comes from that
 * entry. Holding the activity weakly lets it be collected.
 */
package com.tencent.news.webview

import android.text.TextUtils
import android.webkit.JavascriptInterface
import java.lang.ref.WeakReference

class WebShareJsBridge(activity: CustomWebBrowserForItemActivity) {
    private lateinit var activityRef: WeakReference<CustomWebBrowserForItemActivity>

    init {
        activityRef = WeakReference(activity)
    }

    @JavascriptInterface
    fun webShareContentCallBack(webShareContent: String?) {
        // If the activity has already been collected, the callback does nothing.
        activityRef.get()?.let {
            val url = it.getCurrentUrl()
            val title = if (TextUtils.isEmpty(it.titleText)) {
                ShareConfigManager.getShareConfig(url).shareTitle
            } else {
                it.titleText
            }
            val description = if (TextUtils.isEmpty(webShareContent)) {
                ShareConfigManager.getShareConfig(url).shareContent
            } else {
                webShareContent
            }
            // The second argument is passed as an empty string.
            it.setShareData(title, "", description, url, ShareConfigManager.getShareConfig(url).shareLogoUrl)
        }
    }
}

const val WEB_SHARE_BRIDGE_NAME = "webShareJsBridge"
