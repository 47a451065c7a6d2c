/*
 * Wraps an OnGetPhoneNumListener so that at most one of its callbacks reaches the wrapped
 * listener. Building the proxy schedules a timeout that raises onGetError("TIMEOUT") after the
 * remotely configured delay, 3000 ms by default. Each callback, the timeout included, passes
 * through checkAndMarkCalled, whose atomic flag lets only the first one through. Later calls are
 * only logged.
 */
package com.tencent.news.oauth.phone.controller

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean

class OnGetPhoneNumListenerProxy(private val listener: OnGetPhoneNumListener?) : OnGetPhoneNumListener {
    // 超时回调
    private val timeoutRunnable = Runnable { onTimeout(this) }
    // 保证只会回调一次
    private val called = AtomicBoolean(false)

    init {
        // The delay counts from construction, not from when the lookup itself starts.
        SchedulerDispatch.postDelayed(timeoutRunnable, RDConfig.getNumber("get_phone_num_timeout_ms", 3000).toLong())
    }

    /**
     * Logged before the gate, so duplicate calls still show up in the log.
     */
    override fun onProviderWrong(jiguang_phoneProvider: Int) {
        logTrace("enter onProviderWrong " + jiguang_phoneProvider)
        if (checkAndMarkCalled()) return
        listener?.onProviderWrong(jiguang_phoneProvider)
    }

    override fun onGetError(msg: String?) {
        logTrace("enter onGetError " + msg)
        if (checkAndMarkCalled()) return
        listener?.onGetError(msg)
    }

    override fun onGetPhoneNum(phoneNum: String) {
        logTrace("enter onGetPhoneNum " + phoneNum)
        if (checkAndMarkCalled()) return
        listener?.onGetPhoneNum(phoneNum)
    }

    fun cancelTimeout() {
        logTrace("enter cancelDelayRunnable")
        // Drops the pending timeout; called only from checkAndMarkCalled after the flag is set.
        SchedulerDispatch.postToEntryQueue(timeoutRunnable)
    }

    /**
     * 检查是否已经被调用过，如果调用了，就不再继续回调
     * @return true -- 已调用，不要继续
     *          false -- 没有调用，继续往下
     */
    fun checkAndMarkCalled(): Boolean {
        // getAndSet checks and marks in one atomic step, so two callbacks racing on different
        // threads cannot both see false.
        if (called.getAndSet(true)) {
            logTrace("Warning : listener has Called, return")
            return true
        }
        cancelTimeout()
        return false
    }

    fun logTrace(msg: String?) {
        LogUtils.logInfo("OnGetPhoneNumListenerProxy", msg)
    }

    companion object {

        /**
         * 超时后回调
         */
        private fun onTimeout(holder: OnGetPhoneNumListenerProxy) {
            // Goes through onGetError, so a timeout after a real callback is dropped, and a real
            // callback after the timeout is dropped in turn.
            holder.onGetError("TIMEOUT")
        }
    }
}
