/*
 * Watches activity lifecycles so that unfinished publish jobs stay visible. init registers this
 * listener, subscribes the task manager and preloads both publish animations, and it must run
 * before any tip can appear. Whenever an activity that is not an ActivityMarker stops, each
 * pending job that has not yet succeeded asks for a tip for its channel. The tip is shown on
 * whichever activity is alive at that moment.
 */
package com.tencent.news.topic.pubweibo.tips

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.ext.loader.UrlAnimationLoader
import com.tencent.news.activitymonitor.ActivityLifecycleListener
import com.tencent.news.activitymonitor.ActivityMarker
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.publish.view.GlobalPublishProgressTipFragment
import com.tencent.news.qnrouter.utils.FragmentUtils
import com.tencent.news.utils.AppUtil

import kotlin.jvm.JvmStatic

internal object PubWeiboTipMonitor : ActivityLifecycleListener {

    @JvmStatic
    fun init() {
        ActivityMonitor.addRecorder(this)
        PublishTaskManager.subscribe4()

        // preload the publish animations
        UrlAnimationLoader.preloadAnimation(AppUtil.getGlobalApplication(), LottieUrls.getPublishLottie())
        UrlAnimationLoader.preloadAnimation(AppUtil.getGlobalApplication(), LottieUrls.getPublishLottieLatest())
    }

    override fun onActivityStop(activity: Activity?, name: String?, intent: Intent) {
        super.onActivityStop(activity, name, intent)

        // Activities that implement ActivityMarker are skipped, so stopping them shows no tip.
        if (activity is ActivityMarker) {
            return
        }

        PublishTaskManager.getPendingJobs()
            .filter { it.publishStatus !is PublishSuccessStatus }
            .forEach { showPubWeiboTip(it.publishChannel) }

    }

    fun showPubWeiboTip(channelId: String) {
        val currentActivity = ActivityMonitor.getCurrentAliveActivity()
        // A new tip fragment is added only when none with this tag is found, so later calls that
        // come after a tip is attached are ignored.
        val d = FragmentUtils.findFragment(currentActivity as? FragmentActivity, "/minibar/pub_weibo_tip")
        if (null == d) {
            val fragment = GlobalPublishProgressTipFragment()
            val bundle = Bundle()
            bundle.putString("channel_id", channelId)
            fragment.arguments = bundle
            fragment.show(ActivityMonitor.getCurrentAliveActivity())
        }
    }


}
