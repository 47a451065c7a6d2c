/*
 * Controls the privacy-agreement tip bubble on a PrivacyCheckBox. Showing the bubble is limited
 * through a shared count store, and each shown bubble gets a coroutine that hides it after a
 * remotely configured number of seconds. The pending job lives in a single file-level field, which
 * cancelPrivacyBubble clears while also hiding the tip.
 */
package com.tencent.news.login.module.dialog

import android.view.ViewGroup
import com.tencent.news.PrivacyCheckBox
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.sp.SpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Created lazily on first use and shared by every caller in this file.
 */
private val frequency: Lazy<SpUtils.CountLimitStore> = lazy { SpUtils.CountLimitStore(1) }

private var timeOutJob: Job? = null

internal fun getFrequency() = frequency.value

internal fun getBubbleShowSecond(): Int = RDConfig.getInt("showPrivacyAgreementBubbleSecond", 5)

internal fun PrivacyCheckBox.cancelPrivacyBubble() {
    if (isTipShowing()) {
        hideTipViewIfNeeded()
    }
    timeOutJob?.cancel()
    timeOutJob = null
}

// Waits in the background, then runs the action on the main thread
internal fun onTimeOutJob(action: () -> Unit): Job =
    CoroutineScope(Dispatchers.IO).launch {
        // With the default of 5 seconds this waits 5000 ms off the main thread, then hops to Main
        // because hiding the tip touches views.
        delay(getBubbleShowSecond() * 1000L)
        CoroutineScope(Dispatchers.Main).launch {
            action()
        }
    }

internal fun PrivacyCheckBox.showPrivacyBubble(rootView: ViewGroup) {
    // The count is recorded only after the tip is shown, so a skipped call does not use up the
    // allowance.
    if (getFrequency().isExceeded("login_privacy_bubble_show")) {
        return
    }
    timeOutJob = onTimeOutJob {
        hidePrivacyBubble()
    }
    checkAndShowTips(rootView)
    getFrequency().record("login_privacy_bubble_show")
}

internal fun PrivacyCheckBox.hidePrivacyBubble() {
    cancelPrivacyBubble()
}
