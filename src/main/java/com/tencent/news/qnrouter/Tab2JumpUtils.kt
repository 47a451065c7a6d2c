/*
 * Decides whether a clicked item may be redirected into tab2, and fills the redirected request's
 * extras. shouldJumpTab2 adds a PageContainer requirement on top of checkJumpTab2Conditions, while
 * canJumpToTab2 runs the same conditions without any context. prepareTab2Request is called by the
 * splash interceptor only after a positive check. It writes play time, navigation state and timing
 * into the request and caches its extras in ObjectCache under IS_FROM_SPLASH_VIDEO.
 */
package com.tencent.news.qnrouter

import android.content.Context
import android.os.Bundle
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.notifyWriteBack
import com.tencent.news.extension.isTrue
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.kkvideo.VideoPlayUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.loader.ChannelLoader
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.data.shouldShowTab2Ad
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil

fun prepareTab2Request(request: ComponentRequest, context: Context?, item: Item?): ComponentRequest {
    return request.fillTab2RequestParams(context, item)
}

fun shouldJumpTab2(context: Context?, bundle: Bundle?, item: Item?): Boolean {
    return canJumpFromActivity(context, bundle, item)
}

fun canJumpFromActivity(context: Context?, bundle: Bundle?, item: Item?): Boolean {
    // The reverse of the immersive check: here only a PageContainer context may jump, and there is
    // no bundle override.
    return if (context !is PageContainer) {
        false
    } else {
        checkJumpTab2Conditions(bundle, item)
    }
}

fun hasFakeVideoFlag(item: Item, bundle: Bundle?): Boolean{
    // A bundle flag lets an item count as video for tab2 even when none of its video type flags is
    // set, as long as it carries a vid.
    return bundle?.getBoolean("is_fake_video_item", false).isTrue()
            && item.videoVid.isNotEmpty()
}

fun isVideoItemForTab2(item: Item, bundle: Bundle?): Boolean {
    return item.videoVid.isNotEmpty() && ( item.isVideoSpecial
            || item.isVideoDetail
            || item.isShortVideo
            || hasFakeVideoFlag(item, bundle))
}

private fun ComponentRequest.fillTab2RequestParams(context: Context?, item: Item?):ComponentRequest{
    val playTimeMs = VideoPlayUtils.getVideoPlayer(context)?.getDurationById(item?.videoVid)
    // playTimeMs may be null here and is passed through as is.
    this.putSerializable("video_play_time_ms", playTimeMs)

    this.putString("default_tab", Services.get(NavigationApi::class.java)?.getSelectedTab())
    this.putString("tab2_from_channel", Services.get(NavigationApi::class.java)?.getCurrentChannel())
    this.putBoolean("disable_data_preload", true)
    this.putLong("enter_tab2_time", System.currentTimeMillis())

    // 缓存本次跳转的请求参数
    val bundle = this.extras
    // Cached after all the puts above, so the cached extras include them.
    ObjectCache.cache.put("IS_FROM_SPLASH_VIDEO", bundle)

    item.notifyWriteBack()

    return this
}

private fun checkJumpTab2Conditions(bundle: Bundle?, item: Item?): Boolean {
    if (item == null) {
        return false
    }

    // An explicit disable_jump_tab2 flag blocks the jump before any item check, including the ad
    // case below.
    if (bundle?.getBoolean("disable_jump_tab2", false).isTrue()) {
        LogFacade.error("EnterVideoDetailInterceptor", "forbid by param: DISABLE_JUMP_TAB2")
        return false
    }

    val care = ChannelLoader.getInstance("tab2").findChannel("news_care_bottom")
    if (care == null) {
        LogFacade.error("EnterVideoDetailInterceptor", "forbid by care is not exist")
        return false
    }

    // Plus builds never jump, and this case is not logged.
    if (AppEnv.isPlusVersion()) {
        return false
    }

    // 置顶
    if (item.containFixTopLabel()) {
        LogFacade.error("EnterVideoDetailInterceptor", "forbid by item isTop")
        return false
    }

    if (AppUtil.isDebugMode()) {
        if (item.testDto?.forbidJumpTab2 == true) {
            return false
        }
    }
    // Ads that should show in tab2 return true here, skipping the video type and album checks
    // below; ad_force_jump_tab2 is passed in as the force flag.
    if ((item as? IStreamItem).shouldShowTab2Ad(bundle?.getBoolean("ad_force_jump_tab2") == true)) {
        return true
    }

    if (!isVideoItemForTab2(item, bundle)) {
        LogFacade.error("EnterVideoDetailInterceptor", "forbid by item atype illegal: ${item.articletype}")
        return false
    }
    if (ItemClassifier.isVideoAlbumItem2(item)) {
        LogFacade.error("EnterVideoDetailInterceptor", "forbid by item isVideoInHeJi")
        return false
    }
    return true
}

/**
 * 是否能跳转到Tab2
 */
fun canJumpToTab2(bundleMap: Bundle?, item: Item?): Boolean {
    return checkJumpTab2Conditions(bundleMap, item)
}
