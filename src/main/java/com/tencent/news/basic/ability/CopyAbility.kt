/*
 * Copies the request's text to the clipboard and shows a toast with the outcome. On success it
 * uses the caller's toast text, and on failure a fixed failure message.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONObject

/**
 * 复制
 * 复制文本到剪贴板并显示提示
 */
@Protocol(name = "copy")
class CopyAbility : ProtocolHandler {
    companion object {
        /**
         * 显示复制成功的 Toast
         */
        private fun showCopiedToast(message: String) {
            ToastHelper2.getInstance().showLegacy(message)
        }

        /**
         * 显示复制失败的 Toast
         */
        private fun showCopyFailedTip() {
            val copyFailed = "复制失败"
            val debuggable = !com.tencent.news.utils.AppUtil.isDebugMode()
            ToastHelper2.getInstance().logAndShow("CopyAbility", copyFailed, debuggable)
        }
    }

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val text = json.optString("text")
        // 调用方可以自定义提示文本
        val config = json.optString("toast", "复制成功")

        // Empty or absent text skips both the copy and the toast, and the callback is never
        // invoked on any path.
        if (!text.isNullOrEmpty()) {
            if (!DeviceInfo2.copyToClipboard(text)) {
                // Both toasts are queued on the TaskBridge dispatcher instead of being shown
                // inline.
                TaskBridge.getDispatcher().post(Runnable { showCopyFailedTip() })
            } else {
                TaskBridge.getDispatcher().post(Runnable { showCopiedToast(config) })
            }
        }
    }
}
