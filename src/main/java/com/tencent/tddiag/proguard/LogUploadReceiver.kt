/*
 * Carries diagnostics commands between processes of the same app through package-scoped broadcasts
 * that require a permission. TDDiagCore sends them through the shared BroadcastSender, registers
 * this receiver once per process, and onReceive dispatches by action. Upload requests are acted on
 * only in the host process and colour-level changes only in other processes. Flush requests are
 * acted on everywhere and run on the core executor.
 */
package com.tencent.tddiag.proguard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.ProcessUtil
import com.tencent.tddiag.util.RequestUtil
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "tddiag.receiver"

class LogUploadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_UPLOAD_LOG -> if (ProcessUtil.isHostProcess()) {
                val taskJson = intent.getStringExtra("task")
                val saveSync = intent.getBooleanExtra("saveSync", false)
                DiagLogger.info(TAG, "onReceive uploadLog $taskJson")
                // A null extra or a null parse result is ignored silently, while malformed JSON is
                // logged and the request dropped.
                taskJson?.let {
                    try {
                        val task = RequestUtil.fromJson(it, UploadTask::class.java)
                        if (task != null) {
                            TDDiagCore.uploadLogInternal(task, saveSync)
                        }
                    } catch (e: JsonSyntaxException) {
                        DiagLogger.error(TAG, "parse task error", e)
                    }
                }
            }
            ACTION_SET_COLOR_LEVEL -> if (!ProcessUtil.isHostProcess()) {
                val level = intent.getIntExtra("level", 0)
                DiagLogger.info(TAG, "onReceive setColorLevel $level")
                // Levels outside 1..7 are ignored, including the 0 default when the extra is
                // missing; broadcast=false stops the receiving process from broadcasting again.
                if (level in 1..7)
                    TDDiagCore.setColorLevel(level, false)
            }
            ACTION_FLUSH_LOG -> {
                DiagLogger.info("tddiag.core", "flushLog")
                TDDiagCore.executor.execute(FlushLogTask())
            }
        }
    }

    companion object {
        internal const val ACTION_UPLOAD_LOG = "com.tencent.tddiag.ACTION_UPLOAD_LOG"
        internal const val ACTION_FLUSH_LOG = "com.tencent.tddiag.ACTION_FLUSH_LOG"
        internal const val ACTION_SET_COLOR_LEVEL = "com.tencent.tddiag.ACTION_SET_COLOR_LEVEL"

        /**
         * Flipped by TDDiagCore.init through compareAndSet, so each process registers only one
         * receiver.
         */
        internal val receiverRegistered = AtomicBoolean(false)
        internal val sender = BroadcastSender()
    }

    class BroadcastSender {
        fun sendBroadcast(context: Context, intent: Intent) {
            val packageName = context.packageName
            // Limits delivery to this app's package, and only to receivers holding the permission.
            intent.setPackage(packageName)
            context.sendBroadcast(intent, "$packageName.permission.TDOS_DIAGNOSE_BROADCAST")
        }
    }
}
