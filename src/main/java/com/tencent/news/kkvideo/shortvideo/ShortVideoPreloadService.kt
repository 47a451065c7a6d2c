/*
 * Router-registered ShortVideoApi that passes close and context changes on to the PlayerPreloader
 * singleton. When open gets a non-null context, it logs whether the selected navigation tab is
 * news_live and then sets the one-shot preloaded flag.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoApi
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi

@Service
class ShortVideoPreloadService : ShortVideoApi {
    @JvmField
    var preloaded = false

    override fun close() {
        PlayerPreloader.instance.cancelPendingRelease()
    }

    override fun onContextChanged(context: Context?) {
        PlayerPreloader.instance.releaseCachedPlayer()
    }

    override fun open(context: Context?) {
        context ?: return
        Services.instance()
        val destroyInMem: Boolean = Services.get(NavigationApi::class.java)?.selectedTab == "news_live" // 当前tab2
        LogFacade.warnMessage("Tab2Preload", "preload: $preloaded, isTab2: $destroyInMem")

        //只提前预加载一次
        if (preloaded) return
        // Nothing here resets the flag, so every later open only logs.
        preloaded = true
    }
}
