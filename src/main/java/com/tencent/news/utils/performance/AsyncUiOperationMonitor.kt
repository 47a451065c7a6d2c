/*
 * Reports UI work done off the main thread. Each entry point builds a message and passes it to
 * reportIllegalUiOperation, which does nothing when called on the main thread.
 */
package com.tencent.news.utils.performance

import androidx.fragment.app.Fragment
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.tip.ToastHelper2

class AsyncUiOperationMonitor {
    companion object {
        @JvmField
        val instance = AsyncUiOperationMonitor()

        /**
         * 监控view.removeView方法在非主线程被调用
         */
        @JvmStatic
        fun reportRemoveViewOffThread() {
            instance.reportIllegalUiOperation("wn.removeView was called under async thread")
        }
    }

    /**
     * Fragment在非主线程被创建
     */
    fun reportFragmentCreatedOffThread(fragment: Fragment) {
        reportIllegalUiOperation("${fragment.javaClass.name} is created under async thread")
    }

    fun reportIllegalUiOperation(errorMessage: String?) {
        // The thread check happens here, so the report methods can be called from any thread and
        // main-thread calls are dropped.
        if (!AppUtil.isMainThread()) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showShort("子线程非法操作UI，请务必修正")
                SLog.logError(IllegalUiOperationException())
            }
            // Off the main thread the error is sent to the exception reporter in every build mode.
            // The toast and log are added only in debug mode.
            AppEnv.getExceptionReporter().reportErrorWithMessage(IllegalUiOperationException(), errorMessage)
        }
    }

    class IllegalUiOperationException : Exception()
}
