/*
 * Starts a Hippy resource pre-download each time an activity is created. A global lifecycle
 * callback is registered once on the application and filters activities by type. Each matching
 * activity supplies its own page type, which selects the ACTIVITY resources to fetch.
 */
package com.tencent.news.hippy.preload

import android.app.Activity
import android.os.Bundle
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.boss.UserOperationRecorder.OperationRecorderListener
import com.tencent.news.hippy.framework.core.opt.ResPreDownloader
import com.tencent.news.hippy.framework.core.opt.wuwei.HippyResPreDownloadConfig
import com.tencent.news.utils.AppUtil

/**
 * Activity 中预加载统一类
 */
class ActivityHippyPreloader {
    companion object {
        @JvmStatic
        fun registerActivityCallbacks() {
            AppUtil.getGlobalApplication()
                .registerActivityLifecycleCallbacks(
                    object : ActivityLifecycleForwarder() {
                        override fun onActivityCreated(
                            activity: Activity,
                            savedInstanceState: Bundle?
                        ) {
                            // Only activities that implement OperationRecorderListener can report
                            // a page type, so all others are skipped without any download.
                            if (activity !is OperationRecorderListener) return
                            //预下载 activity 对应的资源配置
                            ResPreDownloader.preloadResources(HippyResPreDownloadConfig.Type.ACTIVITY, activity.getOperationPageType())
                        }
                    })
        }
    }
}
