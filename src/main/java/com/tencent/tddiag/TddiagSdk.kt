/*
 * Serves as the public entry point. init resolves an application context, records once whether the
 * app is debuggable and then starts the core. cancelUpload and upload forward to the core after
 * requireContext. Every core call runs inside safeRun, which rethrows or only prints depending on
 * that debuggable flag.
 */
package com.tencent.tddiag

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import com.tencent.tddiag.proguard.DebugFlags
import com.tencent.tddiag.proguard.TDDiagCore
import com.tencent.tddiag.util.ProcessUtil
import kotlin.jvm.JvmStatic

object TddiagSdk {

    @JvmStatic
    fun init(context: Context, config: TddiagConfig) {
        initInternal(context, config, null)
    }

    /**
     * @param debug 未提供时会调用[ProcessUtil.isMainProcess]进行判断
     */
    @JvmStatic
    internal fun initInternal(context: Context, config: TddiagConfig, debug: Boolean?) {
        // An Activity is swapped for its application context; any other Context is passed on
        // unchanged.
        val appContext = if (context is Activity) context.applicationContext else context
        if (DebugFlags.isDebuggable == null) {
            // Set only while still null, so an earlier value wins; a failure reading
            // applicationInfo counts as not debuggable.
            DebugFlags.isDebuggable = try { appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } catch (e: Throwable) { false }
        }
        safeRun {
            TDDiagCore.init(appContext, config, debug ?: ProcessUtil.isMainProcess(appContext))
        }
    }

    @JvmStatic
    fun cancelUpload(id: String) {
        safeRun {
            TDDiagCore.requireContext()
            TDDiagCore.setGuid(id)
        }
    }

    @JvmStatic
    fun upload(builder: UploadTaskBuilder) {
        safeRun {
            TDDiagCore.requireContext()
            // build() does not copy forceUpload onto the task, so it is passed separately here.
            TDDiagCore.uploadLog(builder.build(), builder.isForceUpload())
        }
    }

    // 非可调试包中只打印异常，否则继续抛出
    private inline fun safeRun(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            // Rethrows when the flag is true or still null, for example on a call made before init
            // set it; only an explicit false prints the error and swallows it.
            if (DebugFlags.isDebuggable != false) throw e
            e.printStackTrace()
        }
    }
}
