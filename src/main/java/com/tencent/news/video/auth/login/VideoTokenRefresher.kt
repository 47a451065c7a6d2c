/*
 * Keeps the video login token fresh: scheduleTokenRefresh starts a repeating timer that calls
 * runScheduledRefresh, which delegates to refreshVideoToken. That method does nothing when auth is
 * disabled, long-video consent is missing, or the last login was under ten minutes ago. Otherwise
 * it logs in again, or, when offline, registers one network listener that retries once the network
 * returns. The timer task id and the pending listener are shared state: a new schedule replaces
 * the old timer, and repeated offline calls add no extra listeners.
 */
package com.tencent.news.video.auth.login

import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.LongVideoSettings
import com.tencent.news.video.auth.VideoAuthChecker
import com.tencent.renews.network.netstatus.NetStatusListener
import com.tencent.renews.network.netstatus.NetStatusManager
import com.tencent.renews.network.netstatus.NetworkStatus
import java.util.concurrent.TimeUnit

object VideoTokenRefresher {

    private var refreshTaskId: String = ""

    private var pendingListener: NetStatusListener? = null

    @JvmStatic
    fun isRecentlyRefreshed(): Boolean {
        // True when the last login is younger than the schedule delay; a login 9 minutes ago gives
        // true, and one 11 minutes ago gives false.
        return System.currentTimeMillis() - TencentVideoAuth.getLastLoginTime() < AuthTimeConfig.getScheduleDelayMillis()
    }

    /*
     * Refreshes the video token unless it was refreshed recently.
     * Without network, the refresh waits until the network comes back.
     */
    @JvmStatic
    fun refreshVideoToken() {
        if (!VideoAuthChecker.isAuthEnabled()) {
            return
        }
        if (!LongVideoSettings.isAgreedTvLongVideo()) {
            return
        }
        if (System.currentTimeMillis() - TencentVideoAuth.getLastLoginTime() < AuthTimeConfig.getScheduleDelayMillis()) {
            return
        }

        val netStatus = NetStatusManager.getInstance()?.getCurrentInfo()
        // A null status counts as online, so the code falls through to a login attempt.
        if (netStatus != null && !netStatus.hasNetwork()) {
            // A listener is already waiting for the network, so a second one is not registered.
            if (pendingListener != null) {
                return
            }
            val listener = object : NetStatusListener {
                override fun OnNetStatusChanged(netInfo: NetworkStatus?, netStatus: NetworkStatus?) {
                    if (netStatus?.hasNetwork() == true) {
                        // The listener removes itself after its first online event, so a
                        // pending offline refresh triggers at most one retry.
                        NetStatusManager.getInstance().removeNetStatusListener(this)
                        pendingListener = null
                        refreshVideoToken()
                    }
                }
            };
            pendingListener = listener
            NetStatusManager.getInstance()?.addNetStatusListener(listener)
        } else {
            LogUtils.logInfo("tencent_video_auth", "Video token can refresh for over safe time, last refresh time: ${TencentVideoAuth.getLastLoginTime()}");
            TencentVideoAuth.login(null)
        }
    }

    /*
     * Schedules a periodic refresh starting 20 seconds before the stored token expires.
     */
    @JvmStatic
    fun scheduleTokenRefresh() {
        // With expiry 30 minutes ahead, the first delay is 1,800,000 minus 20,000, which is
        // 1,780,000 ms; an expired or nearly expired token starts at once.
        val distance = if (VideoAuthPrefs.isExpired()) {
            0L
        } else {
            (VideoAuthPrefs.getExpireTime() - System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(20)).coerceAtLeast(0L)
        }
        // Cancels the previous timer before scheduling, so only the newest refresh cycle keeps
        // running.
        TimerTaskManager.getInstance().cancel(refreshTaskId)
        refreshTaskId = TimerTaskManager.getInstance().schedule({
            runScheduledRefresh();
        }, distance, AuthTimeConfig.getTokenValidMillis());
        LogUtils.logInfo("tencent_video_auth", "Video token will refresh after ${TimeUnit.MILLISECONDS.toSeconds(distance)} second");
    }

    @JvmStatic
    fun runScheduledRefresh() {
        LogUtils.logInfo("tencent_video_auth", "Video token start refresh at time: ${System.currentTimeMillis()}");
        refreshVideoToken();
    }

}
