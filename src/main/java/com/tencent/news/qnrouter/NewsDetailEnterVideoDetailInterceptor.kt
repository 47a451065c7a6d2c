/*
 * Tab-two jump used from news detail: when canJumpToTab2 allows it, it refreshes the splash source
 * from the scheme, routes to the news_live tab with data preloading disabled, and caches the final
 * request extras under a shared key.
 */
package com.tencent.news.qnrouter

import android.content.Context
import android.os.Bundle
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.kkvideo.playlogic.RouteInterceptor
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.SplashIconSource

@Service(implName = "NewsDetailEnterVideoDetailInterceptor")
class NewsDetailEnterVideoDetailInterceptor : RouteInterceptor {

    override fun intercept(context: Context?, bundle: Bundle, item: Item): Boolean {
        context?.let {
            if (!canJumpToTab2(bundle, item)) {
                return false
            }
            // A missing or blank scheme_from skips the refresh; inside also, it is the string,
            // while the it used below is the context again.
            bundle.getString("scheme_from")?.also {
                if (!it.isBlank()) {
                    SplashIconSource.refreshSource(it, ItemStaticMethod.safeGetId(item))
                }
            }
            val request = RouterFacade.requestFromString(
                    it,
                    "qqnews://article_9500?tab=news_live&channel=news_care_bottom"
            )

            request.putExtras(bundle)
            request.putBoolean(KEY_DISABLE_DATA_PRELOAD, true)

            // Read after putExtras and the preload flag, so the cached bundle holds both; the
            // cache key is IS_FROM_SPLASH.
            val extras = request.extras
            ObjectCache.cache.put(IS_FROM_SPLASH, extras)

            request.go()
            return true
        }
        return false
    }

    companion object {
        const val KEY_DISABLE_DATA_PRELOAD = "disable_data_preload"
        const val IS_FROM_SPLASH = "IS_FROM_SPLASH_VIDEO"
    }
}
