/*
 * Keeps per-device counters in the default SharedPreferences that decide whether the focus
 * open-push dialog may appear again. Show and cancel counts each live under their own key in a
 * ShowLimitPolicy: the show cap comes from remote config, and the cancel cap is 3. A separate
 * CountLimitStore with max 1 tracks the cpFocus case. Callers record through isShowShown and
 * isCancelShown, check isShowOrCancelled before showing, and can call clearExpiredRecords to drop
 * counts whose key dauRecorder reports as expired.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.sp.SpUtils

/**
 * 聚焦的开启
 */
object FocusOpenPushGuideDialogSp {

    /** 最多显示频次，由远程配置下发 (-1 表示无限制) */
    val frequencyPushToastRD by lazy { RDConfig.getInt("news_show_focus_push_toast_frequency", -1) }

    /** cpFocus 的显示判断 */
    val cpFocusSp = SpUtils.CountLimitStore(max = 1)

    /** 显示的判断，需要 DAU 更新 */
    val showSp = ShowLimitPolicy(max = frequencyPushToastRD)

    /** 取消的判断，最多 3 次 */
    val cancelSp = ShowLimitPolicy(max = 3)

    /** 判断 key 的记录是否已过期 */
    private val dauRecorder = SpUtils.DauRecorder {
        false
    }

    fun hasCpFocusPushed(): Boolean {
        return cpFocusSp.isExceeded("focus_open_push_dialog_guide_cpFocusKey")
    }

    fun clearCpFocus() {
        cpFocusSp.record("focus_open_push_dialog_guide_cpFocusKey")
    }

    /**
     * 清除已过期的取消和显示计数
     */
    fun clearExpiredRecords() {
        clearExpired("focus_open_push_dialog_guide_cancelKey", cancelSp)
        clearExpired("focus_open_push_dialog_guide_showKey", showSp)
    }

    /**
     * 记录一次显示，已达上限时返回 false
     */
    fun isShowShown(): Boolean {
        return showSp.record("focus_open_push_dialog_guide_showKey")
    }

    /** 记录一次取消，已达上限时返回 false */
    fun isCancelShown(): Boolean {
        return cancelSp.record("focus_open_push_dialog_guide_cancelKey")
    }

    /**
     * 判断显示或取消次数是否已达上限
     */
    fun isShowOrCancelled(): Boolean {
        val isShowMax = showSp.isExceeded("focus_open_push_dialog_guide_showKey")
        val isCancelMax = cancelSp.isExceeded("focus_open_push_dialog_guide_cancelKey")
        // Reaching either cap alone blocks the dialog; a key found expired is cleared inside
        // isExceeded and so counts as not reached.
        return isShowMax || isCancelMax
    }

    /**
     * key 过期时重置其计数
     */
    private fun clearExpired(key: String, policy: ShowLimitPolicy) {
        if (dauRecorder.isExpired(key)) {
            policy.clear(key)
        }
    }

    /**
     * This nested class uses the outer object's dauRecorder. Counts are stored as plain ints under
     * the key the caller passes.
     */
    class ShowLimitPolicy(private var max: Int) : SpUtils.DisplayCounterStore {

        /**
         * 检查未超过最大值情况下返回 true.
         */
        override fun record(key: String): Boolean {
            val sp = SpUtils.defaultPreferences()
            val cnt = sp.getInt(key, 0)
            // With max 3, counts 0, 1 and 2 pass and are bumped to 1, 2 and 3; a fourth call reads
            // 3, writes nothing and returns false.
            if (cnt < max) {
                sp.edit().putInt(key, cnt + 1).apply()
                return true
            } else {
                return false
            }
        }

        /**
         * 重置点击次数，总是返回 true
         */
        override fun clear(key: String): Boolean {
            SpUtils.defaultPreferences().edit().remove(key).apply()
            return true
        }

        /**
         * 返回次数是否用完
         */
        override fun isExceeded(key: String): Boolean {
            // A max of -1 means no limit, so this returns false before reading preferences or
            // checking expiry.
            if (max == -1) return false
            // An expired key has its stored count removed first, so the next record starts again
            // from zero.
            if (dauRecorder.isExpired(key)) {
                clear(key)
                return false
            }
            val sp = SpUtils.defaultPreferences()
            val cnt = sp.getInt(key, 0)
            return cnt >= max
        }
    }
}
