/*
 * Hands out a new PluginDownloadListener for each request, set up for one tip type and annotated
 * @Service as the PluginDownloadApi implementation. getDownloadListener fills a Bundle with
 * downloading, downloaded and failure texts, plus a fragment tag chosen by globalTipType.
 * resolveContext swaps a NewsJumpActivity for another page Activity, and the listener then uses
 * that context for showTip and openFeedback.
 */
package com.tencent.news.plugincommon.plugin_common

import android.content.Context
import android.os.Bundle
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.plugincommon.plugin_common.api.PluginDownloadApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.ui.NewsJumpActivity

@Service
class PluginDownloadServiceImpl : PluginDownloadApi {

    override fun getDownloadListener(
        context: Context,
        globalTipType: Int,
        onSuccessCallback: (Any?) -> Unit,
        onFailCallback: (String) -> Unit,
        onRetryCallback: (() -> Unit)?,
        onStartCallback: (() -> Unit)?,
    ): TNRepluginUtil.DownloadCallback {
        val bundle = Bundle()
        // Types 1002, 1003 and 1004 match AudienceDownloadTipProvider, AnchorDownloadTipProvider
        // and TtsDownloadTipProvider. A type outside 1002–1006 leaves the bundle empty, but the
        // listener still receives it.
        when (globalTipType) {
            1002 -> {
                bundle.putString("key_downloading_text", "首次进房加载中，请稍候")
                bundle.putString("key_downloaded_text", "已下载")
                bundle.putString("key_download_failure", "加载失败")
                bundle.putString("key_fragment_tag", "live_audience_plugin_download")
            }

            1003 -> {
                bundle.putString("key_downloading_text", "首次启动加载中，请稍候")
                bundle.putString("key_downloaded_text", "已下载")
                bundle.putString("key_download_failure", "加载失败")
                bundle.putString("key_fragment_tag", "live_anchor_plugin_download")
            }

            1004 -> {
                bundle.putString("key_downloading_text", "首次播放加载中，请稍候")
                bundle.putString("key_downloaded_text", "已下载")
                bundle.putString("key_download_failure", "加载失败")
                bundle.putString("key_fragment_tag", "wx_tts_plugin_download")
            }

            1005 -> {
                bundle.putString("key_downloading_text", "首次启动加载中，请稍候")
                bundle.putString("key_downloaded_text", "已下载")
                bundle.putString("key_download_failure", "加载失败")
                bundle.putString("key_fragment_tag", "pub_article_plugin_download")
            }

            1006 -> {
                bundle.putString("key_downloading_text", "首次启动加载中，请稍候")
                bundle.putString("key_downloaded_text", "已下载")
                bundle.putString("key_download_failure", "加载失败")
                bundle.putString("key_fragment_tag", "yun_game_plugin_download")
            }

            else -> {}
        }
        // result keeps its null default here; a value for onSuccessCallback must come through
        // setResult on the returned listener.
        return PluginDownloadListener(
            resolveContext(context),
            globalTipType,
            bundle,
            onSuccessCallback,
            onFailCallback,
            onRetryCallback,
            onStartCallback,
        )
    }

    /**
     * 传入的是 [NewsJumpActivity] 时，改用页面列表中第一个不是 [NewsJumpActivity] 的 Activity，找不到则仍用原 Context
     */
    private fun resolveContext(context: Context): Context {
        // If the page list holds a NewsJumpActivity followed by another Activity, that other
        // Activity is used; if every entry is a NewsJumpActivity, the passed context is kept.
        // Non-NewsJumpActivity contexts are returned unchanged.
        if (context is NewsJumpActivity) {
            return ActivityMonitor.getPageActivities().find {
                it !is NewsJumpActivity
            } ?: context
        }
        return context
    }

}
