/*
 * Wraps the crash library. initReport records build, channel, user and device model, then runs
 * initCrashReport. That runs as a UI-pool task, or inline under unit tests. initCrashReport starts
 * the library with a strategy built from disableMonitors, labels the device grade, sets up ANR
 * monitoring and posts two follow-up jobs: one attaches custom user data, the other re-reports a
 * stack a sub process left in SubProcessCrashFile. When a crash is saved, the nested listener
 * supplies a snapshot or the process status as extra data, plus a one-line state summary. The
 * providers are plain fields, set through the two setters and read later by those callbacks.
 */
package com.tencent.news.bugly

import android.app.Application
import android.content.Context
import android.os.Process
import android.os.SystemClock
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.feedback.anr.ANRReport
import com.tencent.feedback.eup.CrashHandleListener
import com.tencent.feedback.eup.CrashReport
import com.tencent.feedback.eup.CrashStrategyBean
import com.tencent.news.anch.DeviceStateInfo
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.framework.base.lifecycle.AppLifecycleManager
import com.tencent.news.global.AppInfo2
import com.tencent.news.startup.FirstRunReporter
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.fix.RlimitHelper
import com.tencent.news.utils.io.StoragePaths
import com.tencent.news.utils.memory.AbiUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor
import java.io.File

internal object CrashReporter {

    /**
     * Set by setCrashCallback. Its custom info is appended to each crash message, and its extra
     * info becomes user data in PutUserDataTask. These fields are plain vars without
     * synchronization.
     */
    private var crashCallback: ExtraInfoProvider? = null
    private var userDataProvider: ExtraInfoProvider? = null
    /**
     * Set by setExtraDataProvider and notified at the start of every getCrashExtraMessage call.
     */
    private var extraDataProvider: CrashUploadCallback? = null

    fun getAppId(): String {
        return "YOUR_BUGLY_APP_ID"
    }

    fun getAppKey(): String {
        return "YOUR_BUGLY_APP_KEY"
    }

    private class CrashHandleListenerImpl : CrashHandleListener {

        override fun onCrashHandleStart(isNativeCrash: Boolean, stage: String?) {
        }

        override fun onCrashHandleEnd(isNativeCrash: Boolean): Boolean {
            return false
        }

        override fun onCrashSaving(
            isNativeCrash: Boolean,
            crashMessage: String?,
            exceptionTypeId: String?,
            exceptionName: String?,
            exceptionMessage: String?,
            signalCode: Int,
            crashTime: Long,
            keyValuePairs: String?,
            files: String?,
            extraInfo: String?,
            extraMessage: String?
        ): Boolean {
            return true
        }

        override fun getCrashExtraData(
            isNativeCrash: Boolean,
            exceptionTypeId: String?,
            exceptionName: String?,
            exceptionMessage: String?,
            signalCode: Int,
            crashTime: Long
        ): ByteArray? {
            // Looks for a snapshot in the online app dir, keeping names that contain mainProcess;
            // listFiles yields null when the directory is missing or unreadable.
            val memSnapshotFilePath = AppStorageExport.getAppDir("online").buildDirPath()
            val files = File(memSnapshotFilePath).listFiles { _, name ->
                name.contains("mainProcess")
            }

            // With no match, falls back to this process's /proc status file. With several matches,
            // it uses the first entry listFiles returns, and listFiles guarantees no order.
            return if (files == null || files.isEmpty()) {
                File("/proc/" + Process.myPid() + "/status").readBytes()
            } else {
                files[0].readBytes()
            }
        }

        override fun getCrashExtraMessage(
            isNativeCrash: Boolean,
            exceptionTypeId: String?,
            exceptionName: String?,
            exceptionMessage: String?,
            signalCode: Int,
            crashTime: Long
        ): String {
            // Called before the message is built, so the provider hears of every crash a message
            // is requested for.
            extraDataProvider?.onResult(isNativeCrash, exceptionTypeId, exceptionMessage)
            val userDataBuffer = StringBuilder()
            // Pairs are appended with no separator between them, so {a=1, b=2} gives a:1b:2. The
            // whole buffer is joined straight onto the end of the classLoader value.
            crashCallback?.let { crashAppState ->
                crashAppState.getCustomInfo()?.let { mCustomInfo ->
                    for ((key, value) in mCustomInfo) {
                        userDataBuffer.append(key)
                        userDataBuffer.append(":")
                        userDataBuffer.append(value)
                    }
                }
            }
            userDataProvider?.let { ui ->
                ui.getCustomInfo()?.let { mCustomInfo ->
                    for ((key, value) in mCustomInfo) {
                        userDataBuffer.append(key)
                        userDataBuffer.append(":")
                        userDataBuffer.append(value)
                    }
                }
            }
            val version = AppEnv.getStartupChannel()
            val code = AppEnv.getStartupVersionCode()
            val launchinfo = ProcessStatus.isReportEnabled()
            val startFrom = StartFromManager.getStartFrom()
            val intentData = DeviceStateInfo.instance.getIntentData().toString()
            val curLimit = RlimitHelper.softLimit.toString()
            val maxLimit = RlimitHelper.hardLimit.toString()
            // uptimeMillis excludes deep sleep while elapsedRealtime includes it; both are
            // truncated to whole seconds, so 125999 ms becomes 125.
            val up = SystemClock.uptimeMillis() / 1000
            val upfull = SystemClock.elapsedRealtime() / 1000
            val install = DeviceStateInfo.instance.getAppAgeSeconds()
            val charging = DeviceStateInfo.instance.getChargingType()
            val caller = DeviceStateInfo.instance.getCallingPackage()
            val callcomp = DeviceStateInfo.instance.getCallingActivity().toString()
            val refer = DeviceStateInfo.instance.getReferrer().toString()
            val background = ProcessStatus.isRefCountZero()
            val accessSrvs = DeviceStateInfo.instance.getAccessibilityServiceIds().toTypedArray().contentToString()
            val classLoader = DeviceStateInfo.instance.classLoader()

            // Builds one line of key:value fields; string templates and concatenation print any
            // null value as the text null.
            return ("vn:$version, vc:$code, coldStart:$launchinfo, startfrom:$startFrom " +
                    " scheme:$intentData curLimit:$curLimit, maxLimit:$maxLimit" +
                    " up:" + up + " upfull:" + upfull + " install:" + install +
                    " charging:" + charging + " caller:" + caller + " callerComp:" + callcomp +
                    " callerUri:" + refer + " background:" + background + " accessSrvs:" + accessSrvs +
                    " classLoader:" + classLoader + userDataBuffer)
        }
    }

    /**
     * Crash 库上报的 callback
     *
     */
    fun setExtraDataProvider(callback: CrashUploadCallback) {
        // Replaces any earlier provider. CrashReportGate.setUploadCallback reaches this only once
        // the gate is ready.
        extraDataProvider = callback
    }

    /**
     * Crash 库 回调
     */
    fun setCrashCallback(extraInfoProvider: ExtraInfoProvider) {
        // Reached from CrashReportGate.setExtraInfoProvider. A provider set after PutUserDataTask
        // has run only affects crash messages, not user data.
        crashCallback = extraInfoProvider
    }

    fun logBuglyError(tag: String, message: String?) {
        BuglyLog.e(tag, message)
    }

    /**
     * 自定义上报异常
     */
    fun reportCustomException(throwable: Throwable?, message: String?) {
        // Hands over the current thread, with null as the last argument, before the two log lines.
        CrashReport.handleCatchException(Thread.currentThread(), throwable, message, null)
        // throwable?.message.toString() turns a missing throwable or message into the text null;
        // the cause line likewise prints cause: null.
        logBuglyError(
            "CustomException", throwable?.message.toString()
        )
        logBuglyError(
            "CustomException", "cause: " + (throwable?.cause?.message)
        )
    }

    /**
     * 初始化 Crash 日志
     */
    fun initReport(buildCode: String?, channel: String?, user: String?, disableMonitors: Boolean) {
        val application = AppInfo2.getApplication()
        // Metadata is set before initCrashReport runs, and user serves as both the user id and the
        // device id.
        CrashReport.setProductVersion(application, buildCode)
        CrashReport.setAppChannel(application, channel)
        CrashReport.setDeviceModel(application, DeviceIdentityMonitor.getModel())
        CrashReport.setUserId(application, user)
        CrashReport.setDeviceId(application, user)

        // Unit tests initialize inline. Otherwise the library start is deferred to a UI-pool task,
        // so initReport returns before the library is running.
        if (AppUtil.isUnitTest3()) {
            initCrashReport(application, disableMonitors)
        } else {
            TaskDispatcher.postToUiPool(InitCrashReportTask(application, disableMonitors))
        }
    }

    /**
     * 初始化 Crash 库
     */
    fun initCrashReport(context: Context, disableMonitors: Boolean) {
        // The debug flag follows AppUtil.isDebugMode. The strategy fixes the monitor switches and
        // installs the crash listener.
        CrashReport.initCrashReport(context, getAppId(), AppUtil.isDebugMode(), createStrategy(disableMonitors))
        // 打上设备分级标签
        val deviceGrade = AppEnv.getConfig().getGradeResult()
        // A grade tag t becomes the label device_grade_t; no label is set when the grade or its
        // tag is null.
        deviceGrade?.tag?.let {
            CrashReport.setTestLabels("device_grade_$it")
        }
        // With monitors disabled, no ANR monitor is started here, which matches the strategy's
        // switches.
        if (!disableMonitors) {
            // When the remote switch is on, only the listener's foreground callback starts the
            // monitor, and backgrounding stops it. Otherwise the monitor runs from now, whatever
            // the app state.
            if (RemoteValueConfig.isAnrWhenBgDisabled()) {
                registerAnrListener()
            } else {
                ANRReport.startANRMonitor()
            }
        }
        // 打开上报 ThreadInfo 的开关
        CrashReport.setAllThreadStackEnable(context, true, true)
        // Both follow-ups run asynchronously after library initialization, so they can call
        // CrashReport.
        postUserDataTask()
        scheduleSubProcessCrashReport()
    }

    private fun registerAnrListener() {
        AppLifecycleManager.getInstance().addListener(AnrLifecycleListener())
    }

    private fun scheduleSubProcessCrashReport() {
        SchedulerDispatch.postToPool(Runnable { reportSubProcessCrash() }, "report_sub_process_crash")
    }

    private class AnrLifecycleListener : AppLifecycleManager.LifecycleListener {
        override fun onForeground() {
            ANRReport.startANRMonitor()
        }

        override fun onBackground() {
            ANRReport.stopANRMonitor()
        }
    }

    private fun reportSubProcessCrash() {
        try {
            // A non-empty file holds a sub process's stack. It is wrapped in an Exception whose
            // message is that text and sent through the custom-exception path.
            val file = File(SubProcessCrashFile.getCrashFilePath(AppInfo2.getApplication()))
            if (file.exists() && file.length() > 0) {
                val stack = file.readText()

                val throwable = Exception(stack)
                reportCustomException(throwable, stack)
                // Deletion follows the report, so if reporting throws, the file stays and is
                // retried on the next initialization; the catch below swallows every Throwable.
                file.delete()

                LogUtils.logBuglyWarning(
                    "SubProcessOnCrash",
                    stack
                )
            }
        } catch (e: Throwable) {
        }
    }

    private fun createStrategy(disableMonitors: Boolean) = CrashStrategyBean().apply {
        if (disableMonitors) {
            setEnableNativeCrashMonitor(false)
            setEnableANRCrashMonitor(false)
        } else {
            setEnableNativeCrashMonitor(true)
            setEnableANRCrashMonitor(true)
        }
        // Main-stack recording is read from RDConfig and defaults to true; ANR trace catching is
        // always on, whatever disableMonitors says.
        setEnableRecordAnrMainStack(RDConfig.getBoolean("enable_record_anr_main_stack", true))
        setEnableCatchAnrTrace(true)
        setCrashHandler(CrashHandleListenerImpl())
    }

    /**
     * 添加自定义用户信息
     */
    private fun postUserDataTask() {
        TaskDispatcher.postToUiPool(PutUserDataTask())
    }

    /**
     * Runs on the UI pool after initialization. It attaches fixed diagnostic keys, then the crash
     * callback's extra info, as string user data.
     */
    private class PutUserDataTask : NamedPriorityTask("bugly_putUserData") {

        override fun run() {
            CrashReport.putUserData(
                AppInfo2.getApplication(),
                "gitVersion",
                FileUtil2.readAsset("git.ini")
            )
            CrashReport.putUserData(
                AppInfo2.getApplication(),
                "xposed",
                DeviceStateInfo.instance.isXposedOrVirtualEnv().toString()
            )
            CrashReport.putUserData(
                AppInfo2.getApplication(),
                "isMonkey",
                DeviceStateInfo.instance.isMonkeyTest().toString()
            )
            CrashReport.putUserData(
                AppInfo2.getApplication(),
                "isAutoTest",
                DeviceStateInfo.instance.isTestHarness().toString()
            )
            CrashReport.putUserData(
                AppInfo2.getApplication(),
                "sim",
                DeviceStateInfo.instance.getSimState().toString()
            )
            CrashReport.putUserData(
                AppInfo2.getApplication(),
                "adb",
                DeviceStateInfo.instance.isAdbEnabled().toString()
            )
            CrashReport.putUserData(AppInfo2.getApplication(), "sig", AppUtil.getSignatureMd5())
            CrashReport.putUserData(
                AppInfo2.getApplication(),
                "64Processor",
                AbiUtils.is64BitProcess(AppUtil.getGlobalApplication()).toString()
            )
            // Pairs from the callback are added after the fixed keys and are skipped when no
            // callback is set by then.
            crashCallback?.getExtraInfo()?.let {
                for ((key, value) in it) {
                    CrashReport.putUserData(AppInfo2.getApplication(), key, value)
                }
            }
            // Collection runs before the accessibility flag below is read.
            DeviceStateInfo.instance.collectAccessibilityServiceIds()
            CrashReport.putUserData(
                AppInfo2.getApplication(),
                "accessibility",
                DeviceStateInfo.instance.hasAccessibilityOrAdb().toString()
            )
            // Marked only after all the user data above has been put.
            FirstRunReporter.markReady()

            // Creates the log directory if it is absent; the result of mkdirs is ignored.
            val logDir = File(StoragePaths.logPath)
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
        }
    }

    private class InitCrashReportTask(private val application: Application, private val disableMonitors: Boolean) : NamedPriorityTask() {
        /**
         * Keeps the application and flag so initCrashReport can run later on the pool.
         */
        override fun run() {
            initCrashReport(application, disableMonitors)
        }
    }
}
