/*
 * Wires a long press on a guest or article view to open a page whose base URL comes from a config,
 * or from built-in URLs when the config has none. The config loads asynchronously, and only its
 * callback binds the listener. At press time the listener adds guest and article query parameters
 * to the URL and routes it. Java callers reach the entry through the object at the bottom.
 */
package com.tencent.news.debug.tnbuddy

import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.config.ConfigCallback
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.UrlUtils

/**
 * TNB 管控跳转入口
 */
fun showTnBuddyPage(view: View?, guestInfo: GuestInfo?, item: Item?) {
    // Returns early unless the build is a release channel or in debug mode.
    if (!AppUtil.isReleaseChannel() && !AppUtil.isDebugMode()) {
        return
    }

    if (guestInfo == null || view == null) {
        return
    }

    // The view gets no listener until the config callback runs.
    loadTnBuddyPageUrl(item) { tnUrl ->
        bindLongClick(view, guestInfo, item, tnUrl)
    }
}

private fun loadTnBuddyPageUrl(item: Item?, callback: (String) -> Unit) {
    AppEnv.getConfig()
        .configManager
        .loadConfig(TNBuddyConfig::class.java, object : ConfigCallback<TNBuddyConfig> {
            override fun onConfigLoaded(config: TNBuddyConfig?) {
                val url = getTnBuddyPageUrl(config, item)
                callback.invoke(url)
            }
        })
}

/**
 * An item selects the detail-page key and default, and no item selects the guest-page ones; a null
 * config or a missing entry yields the default.
 */
private fun getTnBuddyPageUrl(config: TNBuddyConfig?, item: Item?): String {
    val isNews = item != null

    val key = if (isNews) {
        "detailPageUrl"
    } else {
        "guestPageUrl"
    }

    val default = if (isNews) {
        "https://test.buddy.example/tnb/works?disabletitlebar=1"
    } else {
        "https://test.buddy.example/tnb/user?disabletitlebar=1"
    }

    return config?.getData(key, default) ?: default
}

private fun bindLongClick(view: View, guestInfo: GuestInfo, item: Item?, tnUrl: String) {
    attachLongClickListener(view, guestInfo, item, tnUrl)
}

private fun attachLongClickListener(
    view: View,
    guestInfo: GuestInfo,
    item: Item?,
    tnUrl: String
) {
    // Replaces any earlier long-click listener on the view; returning true marks the press as
    // consumed.
    view.setOnLongClickListener {
        openGuestPage(tnUrl, guestInfo, item, view)

        true
    }
}

private fun openGuestPage(
    tnUrl: String,
    guestInfo: GuestInfo,
    item: Item?,
    view: View
) {
    // A null append result falls back to an empty string, which the next appends then receive.
    val url = UrlUtils.appendQueryParam(tnUrl, "mediaId", guestInfo.mediaid) ?: ""
    val url2 = UrlUtils.appendQueryParam(url, "suid", guestInfo.suid) ?: ""
    // 带 item 时追加文章 id 与文章类型参数
    val url3 = if (item != null) {
        val itemId = StringUtil.nullToEmpty(item.id)
        val articleType = StringUtil.nullToEmpty(item.articletype)
        val url3 = UrlUtils.appendQueryParam(url2, "itemId", itemId) ?: ""
        UrlUtils.appendQueryParam(url3, "articleType", articleType) ?: ""
    } else {
        url2
    }
    RouterFacade.requestFromString(view.context, url3).open()
}

/**
 * The entry above under the name its callers give the class.
 */
object TNBuddyNavigator {

    /**
     * Fully qualified so that it calls the top-level function rather than itself; JvmStatic
     * exposes it to Java as a static method.
     */
    @JvmStatic
    fun showTnBuddyPage(view: View?, guestInfo: GuestInfo?, item: Item?) =
        com.tencent.news.debug.tnbuddy.showTnBuddyPage(view, guestInfo, item)
}
