/*
 * Starts a Hippy pre-download of FOREGROUND resources whenever an EmptyLoaderHolder event arrives
 * through SubscriptionHelper.
 */
package com.tencent.news.hippy.preload

import com.tencent.news.hippy.framework.core.opt.ResPreDownloader
import com.tencent.news.hippy.framework.core.opt.wuwei.HippyResPreDownloadConfig
import com.tencent.news.ui.EmptyLoaderHolder
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * App 从后台唤醒到前台预加载统一类
 */
class ForegroundHippyPreloader {

    companion object {
        @JvmStatic
        fun registerForegroundListener() {
            SubscriptionHelper()
                .subscribe(EmptyLoaderHolder::class.java) { holder ->
                    preloadOnForeground(holder)
                }
        }

        @JvmStatic
        fun preloadOnForeground(holder: EmptyLoaderHolder) {
            // Unlike the activity and page preloaders, no page id is passed, and the holder's
            // contents are not read.
            ResPreDownloader.preloadResources(HippyResPreDownloadConfig.Type.FOREGROUND)
        }
    }
}
