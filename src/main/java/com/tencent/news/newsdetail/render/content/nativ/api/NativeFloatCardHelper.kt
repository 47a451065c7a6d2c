/*
 * Stateless helpers that work in dp against the web page and subtract a fixed 180 dp header area.
 * They decide whether a card's y lies in the preload band or in the visible window. tryShowCard
 * reaches NativeFloatCardChecker only for image or video cards while preloading is enabled;
 * because isPreloadDisabled returns true, it returns before reaching the checker.
 * adjustFloatContainerScrollPos scrolls a container view to follow the page's scroll past its
 * header.
 */
package com.tencent.news.newsdetail.render.content.nativ.api

import android.view.View
import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils
import com.tencent.news.utils.platform.ScreenUtils
import kotlin.math.max

object NativeFloatCardHelper {

/**
 * 图文文字模式下图片、视频无需预加载的头图区域在 webView 所占据的高度，单位：dp
 */
private const val WEB_HEADER_HEIGHT_DP = 180

/**
 * 是否正处于预加载区域内
 */
@JvmStatic
fun needPreload(y: Float): Boolean {
    // For example, if the screen height converts to 800 dp, the band is 620 dp and y must lie
    // strictly between 0 and 620.
    val preloadHeight = DensityUtils.pxToSystemDp(ScreenUtils.getScreenHeight()) - WEB_HEADER_HEIGHT_DP
    logNewsDetail("needPreload y:%s preloadHeight:%s", y, preloadHeight)
    return y < preloadHeight && y > 0
}

/**
 * 是否正处于当前屏幕内
 */
@JvmStatic
fun isInScreen(y: Float, scrollPx: Int, screenHeight: Int): Boolean {
    val scrollPos = DensityUtils.pxToSystemDp(scrollPx)
    val webViewScroll: Int = getScrollOffset(scrollPos)
    logNewsDetail("isInScreen y:%s screenHeight:%s webViewScroll:%s scrollPos:%s", y, screenHeight, webViewScroll, scrollPos)
    // The window starts at the header-adjusted scroll. For example, a 500 dp scroll gives an
    // offset of 320, so y must fall strictly between 320 and 320 + screenHeight.
    return y < screenHeight + webViewScroll && y > webViewScroll
}

/**
 * 扣除头图区域高度后的 webView 滚动距离，不小于 0，
 * 单位：dp
 */
@JvmStatic
fun getScrollOffset(scrollPos: Int): Int {
    return max(scrollPos - WEB_HEADER_HEIGHT_DP, 0)
}

/**
 * 根据 NativeFloatCard 的 type 做一些简单的预加载
 */
@JvmStatic
fun tryShowCard(location: NativeFloatCardLocation, item: DetailModel) {
    if (isPreloadDisabled() || !isImageOrVideoCard(location.floatType)) {
        return
    }
    NativeFloatCardChecker.canPreloadCard(location, item)
}

/**
 * 图文模式下的预加载，直接屏蔽掉
 */
@JvmStatic
fun isPreloadDisabled(): Boolean {
    return true
}

@JvmStatic
fun isImageOrVideoCard(cardType: String): Boolean {
    return cardType == NativeFloatCard.IMAGE.type || cardType == NativeFloatCard.VIDEO.type
}

@JvmStatic
fun adjustFloatContainerScrollPos(webScrollY: Int, headerHeight: Int, view: View?) {
    // 扣除头图高度后的滚动偏移
    val offset: Int = max(webScrollY - headerHeight, 0)
    logNewsDetail("adjustFloatContainerScrollPos: webScrollY:%s  container:%s headerHeight:%s", offset, view?.scrollY, headerHeight)
    // While the page is still within the header, or the header height is 0, the container is left
    // where it is and is not reset to 0.
    if (offset > 0 && headerHeight > 0) {
        view?.scrollTo(0, offset)
    }
}
}
