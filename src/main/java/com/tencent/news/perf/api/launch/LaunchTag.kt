package com.tencent.news.perf.api.launch

import com.tencent.news.perf.api.PagePerformanceInfo

/**
 * 启动过程中打的点；tag 是点的名字，带参数的点另外记下各自的参数
 */
sealed class LaunchTag(val tag: String) {

    fun tag(): String = tag

    val instance: LaunchTag
        get() = this

    object AppOnAttach : LaunchTag("appOnAttach")

    object AppOnCreate : LaunchTag("appOnCreate")

    object ColdLaunch : LaunchTag("coldLaunch")

    object HotLaunch : LaunchTag("hotLaunch")

    object FullLaunch : LaunchTag("fullLaunch")

    object HasSplashAd : LaunchTag("hasSplashAd")

    object SkipSplashAd : LaunchTag("skipSplashAd")

    object EnterSplashAdDetail : LaunchTag("enterSplashAdDetail")

    object IconStart : LaunchTag("iconStart")

    object IconStartTab : LaunchTag("iconStartTab")

    object IconStartTab2 : LaunchTag("iconStartTab2")

    object PushStart : LaunchTag("pushStart")

    object PushEntryOnCreateStart : LaunchTag("pushEntryOnCreateStart")

    object PushEntryOnCreate : LaunchTag("pushEntryOnCreate")

    object SchemeStart : LaunchTag("schemeStart")

    object WxEntryOnCreateStart : LaunchTag("wxEntryOnCreateStart")

    object ExternalRouterStart : LaunchTag("externalRouterStart")

    object ExternalRouterRequestStart : LaunchTag("externalRouterRequestStart")

    object ExternalRouterRequestEnd : LaunchTag("externalRouterRequestEnd")

    /**
     * flag: the entry was reached through onNewIntent
     */
    class WxEntryOnCreate(val flag: Boolean) : LaunchTag("wxEntryOnCreate")

    class NewJumpOnCreate(val flag: Boolean) : LaunchTag("newJumpOnCreate")

    class PushStartTo(val pageInfo: PagePerformanceInfo?, val sceneName: String) : LaunchTag("pushStartTo")

    class SchemeStartTo(val pageInfo: PagePerformanceInfo?, val sceneName: String) : LaunchTag("schemeStartTo")

    class ExternalRouterEnd(
        val status: Int,
        val url: String?,
        val referrer: String?,
        val source: String?,
        val success: Boolean,
    ) : LaunchTag("externalRouterEnd") {
        val isSuccess: Boolean
            get() = success
    }

    class DetailPageRequestStart(name: String) : LaunchTag("detailPageRequestStart") {
        val pageUrl: String = name
    }

    class DetailPageRequestEnd(name: String, val code: Int, val message: String) : LaunchTag("detailPageRequestEnd") {
        val pageUrl: String = name
    }
}
