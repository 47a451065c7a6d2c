/*
 * Decides whether a login guide may be shown to a new, not logged-in user on the user center tab,
 * either as a dialog or as a red dot, and opens the guided login screen for the dialog case.
 * Dialog requests flow from showLoginDialogDelayed through a delayed post, the ad task scheduler
 * and tryToShowLoginDialog, which runs canShowLoginGuide before starting the login request.
 * Eligibility combines a remote switch, time since privacy agreement, a per-variant display window
 * measured from a start time in shared preferences, and a per-variant show counter.
 * recordStartIfEnabled seeds the start times, and saveShowRecord feeds the counter that the final
 * eligibility check reads.
 */
package com.tencent.news.login.module.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.base.getContextScope
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.postDelayed
import com.tencent.news.newuser.h5dialog.NewUserH5DialogChecker
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.tad.business.manager.AdTagStore
import com.tencent.news.tad.business.utils.AdTaskScheduler
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.other.FrequencyLimitUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

object EnhanceLoginManager {
    /**
     * In-memory flag set only by markDialogShown and checked in tryToShowLoginDialog; nothing here
     * resets it, so once set it blocks the dialog for the rest of the process.
     */
    private var dialogShown: Boolean = false
    /**
     * The lazy values are read from remote config on first access and then stay fixed; the day
     * counts bound how long after the recorded start time each variant may appear.
     */
    private val continueShowDays: Int by lazy {
        EnhanceLoginConfig.remoteConfig.forthTabPopUpDuration
    }
    private val continueShowDaysRedDot: Int by lazy {
        EnhanceLoginConfig.remoteConfig.forthTabBadgeDuration
    }
    private val enableEnhanceLogin: Boolean by lazy {
        EnhanceLoginConfig.switchConfig
    }
    private val newUserDuration: Int by lazy {
        EnhanceLoginConfig.remoteConfig.forthTabNewUserDuration
    }
    /**
     * Unlike the lazy values, these are read once when the object initializes; each is a day count
     * after which an expired window is restarted.
     */
    private val popUpPurgeInterval: Int = RDConfig.getInt("user_login_forth_tab_pop_up_purge_interval", 45)
    private val badgePurgeInterval: Int = RDConfig.getInt("user_login_forth_tab_badge_purge_interval", 45)
    /**
     * Converted with toLong, so a fractional value is truncated.
     */
    private val dialogDelayMs: Number = RDConfig.getNumber("enhance_login_dialog_delay_show_ms", 2000)

    /**
     * With no AdTaskScheduler service registered, nothing is posted and no attempt is made.
     */
    fun scheduleShowLoginDialog(tabId: String, context: Context) {
        val adTaskScheduler = Services.get(AdTaskScheduler::class.java)
        adTaskScheduler?.post {
            EnhanceLoginManager.showLoginDialog(tabId, context)
        }
    }

    fun showLoginDialog(tabId: String, context: Context) {
        tryToShowLoginDialog(tabId, context)
    }

    /**
     * A null top activity or home manager yields false.
     */
    fun isOnUserCenterTab(): Boolean {
        val topActivity = ActivityMonitor.getCurrentAliveActivity() ?: return false
        if (topActivity is MainActivityHost) {
            val mainHomeMgr = topActivity.mainHomeMgr
            if ("user_center" == mainHomeMgr?.currentTabId) {
                return true
            }
        }
        return false
    }

    /**
     * Checks the passed tab id, ignoring case, rather than the tab currently displayed.
     */
    fun isUserCenterTab(context: Context, tabId: String): Boolean =
        context is MainActivityHost && "user_center".equals(tabId, true)

    fun canShowLoginGuide(context: Context, tabId: String, isRedDot: Boolean): Boolean {
        if (!enableEnhanceLogin) {
            return false
        }
        // The red dot needs the user center tab to exist but not be showing, while the dialog
        // needs it to be showing.
        if (isRedDot) {
            if (!isUserCenterTab(context, tabId) || isOnUserCenterTab() ||
                ActivityMonitor.getCurrentAliveActivity() !is MainActivityHost
            ) {
                return false
            }
        } else if (!isUserCenterTab(context, tabId) || !isOnUserCenterTab()) {
            return false
        }
        if (context !is MainActivityHost) {
            return false
        }
        if (!"user_center".equals(tabId, true) || (!isRedDot && "user_center" != context.mainHomeMgr?.currentTabId)) {
            return false
        }
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo.isMainLogin) {
            return false
        }
        val privacyService = Services.get(PrivacyService::class.java)
        // A missing service or non-positive agreed time falls back to a fixed timestamp, so such
        // users are measured from that point.
        var time = privacyService?.getAgreedTime(AppUtil.getGlobalApplication()) ?: 0L
        if (time <= 0) {
            time = 1672502400000L
        }
        val delta = System.currentTimeMillis() - time
        // Days become milliseconds; with newUserDuration 7, a user who agreed 8 days ago gets no
        // guide.
        if (delta > newUserDuration * 86400000L) {
            return false
        }
        val newUserDurationFor = getContinueShowDaysFor(isRedDot)
        if (newUserDurationFor <= 0) {
            return false
        }
        val duration = System.currentTimeMillis() - getStartTime(isRedDot)
        traceLog("check canShowOrNot isReddot $isRedDot current ${formatTime(System.currentTimeMillis())} startTime ${formatTime(getStartTime(isRedDot))}")
        // With a 7 day window and 45 day purge interval, a 10 day duration returns false, while 46
        // days rewrites the start time to now and re-runs every check.
        if (duration > newUserDurationFor * 86400000L) {
            val purgeInterval = getPurgeInterval(isRedDot)
            if (purgeInterval > 0 && duration > purgeInterval * 86400000L) {
                reRecordStartTime(isRedDot)
                // The rewritten start time makes the duration near zero, below the positive
                // window, so the recursion ends at the frequency check.
                return canShowLoginGuide(context, tabId, isRedDot)
            }
            return false
        }
        return isUnderShowLimit(isRedDot)
    }

    private fun reRecordStartTime(isRedDot: Boolean) {
        val now = System.currentTimeMillis()
        getPrefs().edit().putLong("enhance_login_start_time" + getSuffix(isRedDot), now).apply()
        log("reRecordStartTime isRedDot $isRedDot $now")
    }

    private fun isUnderShowLimit(isRedDot: Boolean): Boolean {
        // Reads the counter that saveShowRecord increments under the same suffixed key.
        return !FrequencyLimitUtils.isLimitReached("enhance_login_has_shown" + getSuffix(isRedDot), 1, 2)
    }

    private fun log(logMessage: String) {
        LogUtils.logVerbose("EnhanceLoginManager", logMessage)
    }

    fun showLoginDialogDelayed(tabId: String, context: Context) {
        postDelayed({
            EnhanceLoginManager.scheduleShowLoginDialog(tabId, context)
        }, dialogDelayMs.toLong())
    }

    fun saveShowRecord(isRedDot: Boolean) {
        log("saveShowPerDay isRedDot $isRedDot ${formatTime(System.currentTimeMillis())}")
        FrequencyLimitUtils.increaseCount("enhance_login_has_shown" + getSuffix(isRedDot), 2)
    }

    /**
     * UNDISPATCHED runs the body on the calling thread, and with no suspension points all checks
     * and the login request finish before launch returns; a null context scope stops everything.
     */
    fun tryToShowLoginDialog(tabId: String, context: Context) {
        val module = getContextScope(context)
            ?: return
        module.launch(start = CoroutineStart.UNDISPATCHED) {
            if (!EnhanceLoginManager.canShowLoginGuide(context, tabId, false)) {
                return@launch
            }
            val newUserDialogChecker = Services.get(NewUserH5DialogChecker::class.java)
            if ((newUserDialogChecker?.canShow(context)).isTrue()) {
                return@launch
            }
            val adTagStore = Services.get(AdTagStore::class.java)
            if ((adTagStore?.hasTag(tabId)).isTrue()) {
                return@launch
            }
            if (dialogShown) {
                return@launch
            }
            // Avoids opening another login screen over an existing one.
            val currentActivity = ActivityMonitor.getCurrentActivity()
            if (currentActivity is com.tencent.news.login.module.LoginActivity) {
                return@launch
            }
            // The show is counted before the request starts, so it uses up the limit even if the
            // login screen is dismissed.
            EnhanceLoginManager.saveShowRecord(false)
            // The callback's success handler is empty, so a successful login changes no state
            // here.
            val loginRequest = LoginHelper.LoginRequest2(com.tencent.news.login.module.utils.LoginSuccessCallback() as rx.Subscriber<com.tencent.news.oauth.rx.event.LoginEvent>)
            loginRequest.setSupportType(1048593)
            loginRequest.setContext(context)
            val extras = Bundle()
            extras.putString("login_guide_word", EnhanceLoginConfig.remoteConfig.forthTabPopUpCopyWriting)
            extras.putString(
                "login_from",
                "tab4_newuser"
            )
            loginRequest.putExtras(extras)
            LoginHelper.startLoginRequest(loginRequest)
        }
    }

    fun markDialogShown() {
        dialogShown = true
    }

    fun recordStartIfEnabled() {
        if (!enableEnhanceLogin) {
            return
        }
        EnhanceLoginManager.recordStartTime()
    }

    fun getContinueShowDaysFor(isRedDot: Boolean): Int =
        if (isRedDot) continueShowDaysRedDot else continueShowDays

    /**
     * A new formatter is built per call; used only to build log text.
     */
    fun formatTime(timeMillis: Long): String = SimpleDateFormat(
        "MM月dd日 HH:mm",
        Locale.CHINA
    ).format(Date(timeMillis))

    private fun recordStartTime() {
        // Only the dialog start time is checked, yet both keys get the same value; later,
        // reRecordStartTime moves each key independently.
        if (0L < getStartTime(false)) {
            return
        }
        val now = System.currentTimeMillis()
        getPrefs().edit().putLong("enhance_login_start_time_dialog", now).apply()
        getPrefs().edit().putLong("enhance_login_start_time_red_dot", now).apply()
        log("recordStartTime $now")
    }

    private fun getPurgeInterval(isRedDot: Boolean): Int =
        if (isRedDot) badgePurgeInterval else popUpPurgeInterval

    private fun getPrefs(): SharedPreferences =
        AppUtil.getSharedPreferences("EnhanceLogin", 0)

    /**
     * Returns 0 when unset; a zero start makes the duration equal the current epoch time, so a
     * positive purge interval restarts the window.
     */
    private fun getStartTime(isRedDot: Boolean): Long =
        getPrefs().getLong("enhance_login_start_time" + getSuffix(isRedDot), 0L)

    private fun traceLog(logMessage: String) {
        // Detailed trace output is disabled.
    }

    /**
     * Keeps the dialog and red dot start times and show counts under separate keys.
     */
    private fun getSuffix(isRedDot: Boolean): String = if (isRedDot) "_red_dot" else "_dialog"
}
