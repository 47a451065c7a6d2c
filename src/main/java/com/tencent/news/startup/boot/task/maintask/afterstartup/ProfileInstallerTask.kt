/*
 * Writes the ART profile with the androidx ProfileInstaller when the remote switch
 * enable_profile_install is on. execute7 checks the switch and calls installProfile, which does
 * nothing below API 24. Otherwise it posts a Choreographer frame callback, and on that frame
 * starts writeProfile on a new single-thread executor. The ProfileInstallResult it returns holds
 * no data on either path.
 */
package com.tencent.news.startup.boot.task.maintask.afterstartup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.Choreographer
import androidx.annotation.DoNotInline
import androidx.profileinstaller.ProfileInstaller
import com.tencent.news.boot.Task2
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.global.AppInfo2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 启用ART profile生成任务
 */
class ProfileInstallerTask : Task2("ProfileInstallerTask") {

    override fun execute7() {
        // With a default of false, the task stays off when no remote value has been delivered.
        if (!RDConfig.getSwitch("enable_profile_install", false)) {
            return
        }
        installProfile(AppInfo2.getApplication())
    }

    object FrameDispatcher {
        fun runFrame(runnable: Runnable, frameTimeNanos: Long) {
            runnable.run()
        }

        @DoNotInline
        fun postFrame(runnable: Runnable) {
            // Choreographer.getInstance needs a Looper on the calling thread, and the callback
            // runs on that thread at its next frame.
            Choreographer.getInstance().postFrameCallback { frameTimeNanos ->
                runFrame(runnable, frameTimeNanos)
            }
        }
    }

    private fun scheduleInstall(context: Context) {
        FrameDispatcher.postFrame(Runnable { startInstall(context) })
    }

    /**
     * Below API 24 nothing is done; otherwise the ART profile is written on a background
     * thread after the next frame.
     */
    @SuppressLint("RestrictedApi")
    private fun installProfile(context: Context): ProfileInstallResult {
        if (Build.VERSION.SDK_INT < 24) {
            return ProfileInstallResult()
        }
        // The application context is passed so that the delayed work does not hold an Activity.
        scheduleInstall(context.applicationContext)
        return ProfileInstallResult()
    }

    class ProfileInstallResult

    private fun startInstall(context: Context) {
        writeProfileAsync(context)
    }

    private fun writeProfileAsync(context: Context) {
        // A core size of 0 and a maximum of 1 run the write on a single thread that ends once
        // idle; each call creates a new executor.
        val executor = ThreadPoolExecutor(
            /* corePoolSize = */ 0, /* maximumPoolSize = */ 1, /* keepAliveTime = */ 0L,
            /* unit = */ TimeUnit.MILLISECONDS, /* workQueue = */ LinkedBlockingQueue()
        )
        executor.execute { ProfileInstaller.writeProfile(context) }
    }
}
