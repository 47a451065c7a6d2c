/*
 * Ends a 32-bit process that has gone to the background with high virtual memory use, if the
 * client experiment turns the feature on. execute7 registers the shared INSTANCE as an app-state
 * listener. Background and foreground events post the same checkRunnable. The check may call
 * killApp, which reports an event and then finishes all activities and kills the process.
 */
package com.tencent.news.startup.boot.task.maintask.afterstartup

import android.os.Process
import androidx.core.app.ActivityCompat
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.boot.Task2
import com.tencent.news.log.LogFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.so.PluginPackageResolver
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.memory.Memory
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.status.ProcessStatus
import kotlin.system.exitProcess

class AppSuicideTask : Task2("AppSuicideTask"), AppStateListener {

    companion object {
        @JvmField
        val INSTANCE = AppSuicideTask()

        /**
         * One shared Runnable, so every background and foreground post runs the same memory check.
         */
        private val checkRunnable = Runnable { checkMemoryAndKill() }

        private fun checkMemoryAndKill() {
            // The check returns early unless ProcessStatus.isSwitchOn() is true, whatever the
            // posting event was.
            if (!ProcessStatus.isSwitchOn()) {
                LogFacade.warnMessage(INSTANCE.name, "in foreground, ignored!")
                return
            }

            if (PluginPackageResolver.is64Bit()) {
                LogFacade.warnMessage(INSTANCE.name, "64 bits, ignored!")
                return
            }

            val memory = Memory
            val allocated = memory.getVmSize()
            val total = memory.getMemoryBudget()
            LogFacade.warnMessage(INSTANCE.name, "allocated:$allocated,total:$total")
            // The ratio is computed as a float to avoid integer division; for example, 3000
            // allocated of a 4000 budget gives 0.75, which kills the process only if the threshold
            // is below 0.75.
            if (allocated * 1.0f / total > ClientExpHelper.getAppSuicideVssThreshold()) {
                INSTANCE.killApp()
            }
        }
    }

    override fun onBackground() {
        LogFacade.warnMessage(name, "on background, app may suicide seconds later.")
        // The delay is configured in seconds and converted to milliseconds, so 10 becomes 10000.
        TaskBridge.getDispatcher().postDelayed(checkRunnable, ClientExpHelper.getAppSuicideDelaySeconds() * 1000)
    }

    override fun onForeground() {
        TaskBridge.getDispatcher().post(checkRunnable)
    }

    override fun execute7() {
        if (ClientExpHelper.isAppSuicideInBackgroundEnabled()) {
            LogFacade.warnMessage(name, "enable app suicide in background")
            AppLifecycleNotifier.addListener(this)
        }
    }

    private fun killApp() {
        // The event is reported before the activity lookup, so it is sent even when no alive
        // activity exists and the process is left running.
        BeaconEventBuilder("suicide_while_bg")
            .put2("vss_threshold", ClientExpHelper.getAppSuicideVssThreshold())
            .put2("vss_delay_seconds", ClientExpHelper.getAppSuicideDelaySeconds())
            .report()

        val activity = ActivityMonitor.getCurrentAliveActivity() ?: return
        LogFacade.warnMessage(INSTANCE.name, "finish all activities and kill process.")
        // This finishes the current activity and every activity below it in its task before the
        // process is killed and the JVM exits.
        ActivityCompat.finishAffinity(activity)
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
