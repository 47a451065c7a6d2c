/*
 * Reacts to a push-opened page by finishing activities in the tracked stack, guarded by a client
 * experiment flag and remote config switches. handlePushDestroy reads the monitor's activity refs
 * and requires the top one to be a ServiceMarker. It reverses the list so the top comes first and
 * drops classes named in the remote filter list. It stops if the second entry is a video detail
 * page. Otherwise it posts work to the main thread, where an optional check that the bottom page
 * is a SessionMarker comes before finishing every live, non-finishing, non-SessionMarker activity.
 */
package com.tencent.news.ui.utils

import android.app.Activity
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.SessionMarker
import com.tencent.news.activitymonitor.ServiceMarker
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.video.detail.VideoDetailCallback
import java.lang.ref.WeakReference

/**
 * 收到Push要求的destroy的页面
 */
object PushDestroyPreHandler {

    @JvmStatic
    fun handlePushDestroy() {
        if (!isPushDestroyEnabled()) return

        val listFilterPushDetail = getFilteredActivities()

        // With the reversed order, the first entry is the push page itself, so this checks the
        // next one, the page that was visible before the push.
        if (isTopVideoDetail(listFilterPushDetail)) return

        postFinishAll(listFilterPushDetail)
    }

    /**
     * A null covers a collected reference, SessionMarker pages are kept, and pages already
     * finishing are skipped so finish is not called on them again.
     */
    private fun shouldFinish(activity: Activity?): Boolean {
        return activity != null && activity !is SessionMarker && !activity.isFinishing
    }

    private fun finishAllExceptSplash(list: List<WeakReference<Activity>>?) {
        if (list == null) return
        // 开关打开时, 栈底页面必须是首页才执行销毁
        if (RDConfig.getLegacySwitch("enable_push_destroy_pre_check_home")) {
            // After reversal the last entry is the bottom page, so this check reads that page.
            val activity = list.lastOrNull()?.get()
            if (activity !is SessionMarker) {
                logAndTip("first activity isn't home Activity ${getActivityNames(list)}")
                return
            }
        }
        logAndTip("do finishAllExceptSplash ${getActivityNames(list)}")

        list.forEach { weakRef ->
            if (shouldFinish(weakRef.get())) {
                // The reference is read again because the activity may have been collected since
                // the check, and the null-safe call then does nothing.
                weakRef.get()?.finish()
            }
        }
    }

    private fun postFinishAll(list: List<WeakReference<Activity>>?) {
        // This runs later on the main thread, so weak references taken now may be cleared by the
        // time the list is walked.
        AppUtil.postToMainThread {
            finishAllExceptSplash(list)
        }
    }

    /**
     * 不参与销毁的 Activity 类名, 以 ";" 分隔
     */
    private fun getFilterActivities() = RDConfig.getString(
            "push_destroy_filter_activity",
            "com.tencent.android.tpush.InnerTpnsActivity;com.tencent.android.tpush.TpnsActivity"
    ).split(";")

    /**
     * Returns null when the monitor has no list or its last entry is not a ServiceMarker. Entries
     * whose activity is already null are kept, because isFilteredActivity returns false for them.
     */
    private fun getFilteredActivities(): List<WeakReference<Activity>>? {
        val listActivities = ActivityMonitor.getActivityRefs() ?: return null

        val lastItem = listActivities.lastOrNull()?.get()

        if (lastItem !is ServiceMarker) {
            logAndTip("getListFilterPushDetail 异常 ${getActivityNames(listActivities)}")
            return null
        }
        // reverse works in place on the list the monitor returned.
        listActivities.reverse()

        return ArrayList<WeakReference<Activity>>().apply {
            listActivities.forEach { weakRef ->
                val isFilter = isFilteredActivity(weakRef.get())
                if (!isFilter) {
                    add(weakRef)
                }
            }
        }
    }

    /**
     * A cleared reference shows as "null" in the joined text, and a null list gives an empty
     * string.
     */
    private fun getActivityNames(listActivities: List<WeakReference<Activity>>?) = listActivities?.map { it.get()?.javaClass?.simpleName }
            ?.joinToString(";") ?: ""

    private fun isTopVideoDetail(list: List<WeakReference<Activity>>?): Boolean {
        // getOrNull(1) makes a list with fewer than two entries return false, so the finish still
        // goes ahead.
        return list?.getOrNull(1)?.get() is VideoDetailCallback
    }

    private fun isPushDestroyEnabled() = ClientExpHelper.isDestroyPreviousPageOnPush()

    private fun isFilteredActivity(item: Activity?): Boolean {
        if (item == null) return false
        // This needs an exact match on the fully qualified class name, and the config string is
        // read and split again on every call.
        return getFilterActivities().contains(item.javaClass.name)
    }

    private fun logAndTip(tip: String, showTip: Boolean = false, throwable: Throwable? = null) {
        LogFacade.warnWithThrowable(LogModuleConstants.PUSH_TAG_PREFIX.modulePrefix + "pushDestroyPrePage", tip, throwable)

        // A toast appears only in debug builds and only when showTip is passed as true.
        if (AppUtil.isDebug() && showTip) {
            ToastHelper.getInstance().showIfEnabled(tip)
        }
    }

}
