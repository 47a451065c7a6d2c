/*
 * Opens a URL handed over from a JS call in a way chosen by a page-type code. The normal type and
 * the fallback both put the URL into a fresh Item and start a WebBrowserIntent. That intent starts
 * from the current Activity, or from the Application when there is none. The ad-game type goes to
 * the MidInsertGameAdHelper service, the TV type goes through RouterFacade, and the pop-up type
 * shows an H5 dialog on the main thread. Those three return early, so only the first two reach the
 * cross-article settings and the final startActivity.
 */
package com.tencent.news.webview.jsapi

import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.global.AppInfo2
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.utils.MidInsertGameAdHelper
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.usergrowth.api.interfaces.H5DialogPresenter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GuestConstants
import com.tencent.news.webview.utils.WebBrowserIntent

const val OPEN_NORMAL_WEB_PAGE = "1"

const val OPEN_AD_GAME_WEB_PAGE = "9"

const val OPEN_TV_WEB_PAGE = "19"

const val OPEN_POP_UP_WEB_PAGE = "100"

/**
 * 按页面类型打开网页
 */
fun openWebViewWithType(url: String?, pageType: String?, isCrossArticle: Boolean = false) {
    // A null or empty URL opens nothing.
    if (url.isNullOrEmpty()) {
        return
    }
    // 优先使用当前 Activity, 为空时使用 Application
    val context = ActivityMonitor.getCurrentActivity() ?: AppInfo2.getApplication()
    val item = Item()
    item.url = url
    val intentBuilder = WebBrowserIntent.Builder(context)
    when (pageType) {
        OPEN_AD_GAME_WEB_PAGE -> {
            // Services.get is looked up by an interface type, so a class that is not an interface
            // throws here before any lookup.
            if (!MidInsertGameAdHelper::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // When no implementation is registered, the call does nothing, and the return skips
            // the intent building below.
            Services.get(MidInsertGameAdHelper::class.java, "_default_impl_", null)
                ?.openGame(context, url, isCrossArticle)
            return
        }
        OPEN_NORMAL_WEB_PAGE -> {
            // The normal page enables sharing, using the page URL as the share link along with a
            // fixed title and image.
            item.articletype = "17"
            item.shareUrl = url
            item.shareTitle = "示例资讯"
            item.shareImg = GuestConstants.guestUrl
            intentBuilder.shareSupported(true)
        }
        OPEN_TV_WEB_PAGE -> {
            item.articletype = "230"
            // The TV page goes through the router with only the URL and article type, so
            // isCrossArticle has no effect here.
            RouterFacade.requestForItem(context, item).start()
            return
        }
        OPEN_POP_UP_WEB_PAGE -> {
            // The dialog is not opened through the intent, so cross-article settings never reach
            // it.
            AppUtil.runOnMainThread { showPopup(context, url) }
            return
        }
        else -> {
            // Any other pageType, null included, lands here and opens without sharing.
            item.articletype = "6"
            intentBuilder.shareSupported(false)
        }
    }
    // Cross-article pages mark the item and hide both the back text and the close text.
    if (isCrossArticle) {
        item.isCrossArticle = 1
        intentBuilder.showBackText(false).showCloseText(false)
    }

    intentBuilder.item(item)
    context.startActivity(intentBuilder.build())
}

/**
 * Passes a full-screen config to the presenter's isDialogReady, with a fixed id, no location limit
 * and a hidden close button; nothing happens if no presenter is registered.
 */
private fun showPopup(context: Context, url: String) {
    if (!H5DialogPresenter::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    val uiService = Services.get(H5DialogPresenter::class.java, "_default_impl_", null)
    uiService?.isDialogReady(
        context,
        H5DialogConfig.DialogProperties().apply {
            id = "JS_API_H5"
            this.url = url
            showType = "fullscreen"
            location = H5DialogConfig.Location().apply {
                type = "no_limit"
            }
            hideCloseBtn = true
        }
    )
}
