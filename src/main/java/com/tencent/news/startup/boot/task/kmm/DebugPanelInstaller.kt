/*
 * Registers an AppLogger through setImageApi that turns log calls into on-screen debug output. The
 * three levels each go to the main thread first: error becomes a toast, warn the decor debug view,
 * and log a dialog whose confirm button copies the extra text.
 */
package com.tencent.news.startup.boot.task.kmm

import android.app.AlertDialog
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.AppLogger
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.tip.ToastHelper2

/**
 * App 壳层安装调试面板：warn 显示在 [AppDecorDebugView] 上，error 走 Toast，
 * log 弹出可"复制"内容的 AlertDialog。
 */
fun installDebugHook() {
    ApiRegistry.instance.setImageApi(object : AppLogger {
        override fun error(message: String) {
            // Every handler hops to the main thread because each one touches UI.
            AppUtil.runOnMainThread { showTip(message) }
        }
        override fun warn(message: String) {
            AppUtil.runOnMainThread { showDebugView(message) }
        }
        override fun log(message: String, extra: String) {
            AppUtil.runOnMainThread { showAlertDialog(message, extra) }
        }

        // region 内部实现
        private fun showTip(text: String) {
            ToastHelper2.getInstance().showIfEnabled(text)
        }

        private fun showDebugView(text: String) {
            // With no current activity the message is dropped.
            val activity = ActivityMonitor.getCurrentActivity() ?: return
            AppDecorDebugView.showDebugText(activity, text)
        }

        private fun showAlertDialog(title: String, text: String) {
            val activity = ActivityMonitor.getCurrentActivity() ?: return
            AlertDialog.Builder(activity).setTitle(title)
                .setMessage(text)
                .setPositiveButton("复制") { _, _ -> copyIfNotEmpty(text) }
                .setNegativeButton("取消", null)
                .show()
        }
        // endregion
    })
}

/**
 * Null or empty text leaves the clipboard untouched.
 */
private fun copyIfNotEmpty(text: String?) {
    if (text.isNullOrEmpty()) return
    DeviceInfo2.copyToClipboard(text)
}
