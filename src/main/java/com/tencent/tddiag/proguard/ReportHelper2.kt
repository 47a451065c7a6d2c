package com.tencent.tddiag.proguard

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.os.Looper
import android.os.SystemClock
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.tddiag.protocol.UploadLogFailReasonType
import com.tencent.tddiag.protocol.UploadType
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.RequestUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 另一个打点工具，打到通用后台
 */
object ReportHelper2 {

    /**
     * 后台任务
     */
    private val executor: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    private val isTestEnv by lazy {
        try {
            Class.forName("com.tencent.automationlib.Automation") // 如果能走到这里，说明是测试代码启动
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    private val appName by lazy {
        val context = TDDiagCore.requireContext()
        context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    private val appVersion by lazy {
        val context = TDDiagCore.requireContext()
        context.packageName // 上报的是包名
    }

    private val sdkVersion = Build.VERSION.SDK_INT.toString()

    private val uuid by lazy {
        val context = TDDiagCore.requireContext()
        TDDiagCore.DeviceUuid.uuid ?: DefaultSpHelper.getSharedPreferences(context, "tddiag_uuid", Context.MODE_PRIVATE)
            .let { pref ->
                var id = try {
                    pref.getString("uuid", null)
                } catch (e: ClassCastException) {
                    null
                }
                if (id == null) {
                    id = UUID.randomUUID().toString()
                    pref.edit().putString("uuid", id).apply()
                }
                TDDiagCore.DeviceUuid.uuid = id
                id
            }
    }

    private val deviceInfo by lazy { TDDiagCore.deviceInfoAdapter }

    var tdid: String = ""

    /**
     * @param msg extra query parameters, `$` in values will be escaped
     */
    fun send(code: Int, msg: Map<String, Any>?) {
        val flags =
            (if (Looper.getMainLooper().thread != Thread.currentThread()) 1 else 0) or
                (if (Debug.isDebuggerConnected()) 2 else 0) or
                (if (isTestEnv || ActivityManager.isUserAMonkey()) 4 else 0)
        fun escape(value: Any): String {
            return when (value) {
                is List<*> -> {
                    value.joinToString(separator = "\$") {
                        "$it".replace("$", "\\$")
                    }
                }

                else -> {
                    value.toString().replace("$", "\\$")
                }
            }
        }
        executor.execute {
            try {
                val url = Uri.parse("https://report.example/kv")
                    .buildUpon()
                    .appendQueryParameter("attaid", "YOUR_ATTA_ID")
                    .appendQueryParameter("token", "YOUR_ATTA_TOKEN")
                    .appendQueryParameter("pf", "Android")
                    .appendQueryParameter("hn", escape(appName))
                    .appendQueryParameter("ha", appVersion)
                    .appendQueryParameter("sdk", "0.4.11")
                    .appendQueryParameter("dt", escape("${deviceInfo.brand}_${deviceInfo.model}"))
                    .appendQueryParameter("sys", sdkVersion)
                    .appendQueryParameter("tdid", escape(tdid))
                    .appendQueryParameter("insid", uuid)
                    .appendQueryParameter("af", "$flags")
                    .appendQueryParameter("code", code.toString())
                    .also { builder ->
                        msg?.forEach { (k, v) ->
                            builder.appendQueryParameter(k, escape(v))
                        }
                    }
                    .build().toString()
                val request = Request.Builder().url(url).get().build()
                try {
                    OkHttpClient.Builder().cache(null).build().newCall(request).execute().use { resp ->
                        DiagLogger.info("tddiag.report", "report $url code=${resp.code}")
                    }
                } catch (e: IOException) {
                    DiagLogger.error("tddiag.report", "report $url error", e) // may be connection error, ignore
                }
            } catch (t: Throwable) {
                if (DebugFlags.isDebuggable != false) throw t else t.printStackTrace()
            }
        }
    }

    fun reportPackResult(
        success: Boolean,
        task: UploadTask,
        @UploadLogFailReasonType failReason: Int,
        msg: String
    ) {
        val status = if (success) 1 else 0
        val costTime = SystemClock.elapsedRealtime() - task.packStartTime
        val extra1: Int = if (success) {
            0
        } else {
            when (failReason) {
                5 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        val extra2 = task.zipSize
        val extra3 = task.retryCount
        val extra4 = RequestUtil.cutTo(msg, 500)
        send(
            513,
            mapOf(
                "status" to status,
                "cost" to costTime,
                "source" to sourceCode(task.uploadType),
                "task_id" to task.taskKey.toString(),
                "extra1" to extra1,
                "extra2" to extra2,
                "extra3" to extra3,
                "extra4" to extra4
            )
        )
    }

    fun reportUploadResult(
        success: Boolean,
        task: UploadTask,
        @UploadLogFailReasonType failReason: Int,
        msg: String
    ) {
        val status = if (success) 1 else 0
        val costTime = SystemClock.elapsedRealtime() - task.uploadStartTime
        val uploadType = if (task.partCount > 0) 1 else 0
        val extra1 = if (success) {
            0
        } else {
            when (failReason) {
                -2 -> 9
                1 -> 2
                else -> {
                    when {
                        task.ticket == null -> 3
                        task.urlPrefix.isNullOrEmpty() -> 4
                        task.partCount < 2 -> 8
                        task.etagList == null -> 5
                        else -> {
                            val isInvalid = task.etagList!!.any { it.isNullOrEmpty() }
                            if (isInvalid) 6 else 7
                        }
                    }
                }
            }
        }
        val extra2 = task.zipSize
        val extra3 = task.retryCount
        val extra4 = RequestUtil.cutTo(msg, 500)
        send(
            514,
            mapOf(
                "status" to status,
                "cost" to costTime,
                "source" to sourceCode(task.uploadType),
                "task_id" to task.taskKey.toString(),
                "upload_type" to uploadType,
                "extra1" to extra1,
                "extra2" to extra2,
                "extra3" to extra3,
                "extra4" to extra4
            )
        )
    }

    internal fun sourceCode(@UploadType uploadType: Int): Int {
        return when (uploadType) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
    }
}
