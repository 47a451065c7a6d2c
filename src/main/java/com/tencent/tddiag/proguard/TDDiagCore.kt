/*
 * Process-wide singleton holding the diagnostics SDK state: adapters, the config manager, a
 * single-thread executor and, in the host process, the upload manager and client identity. init
 * must run first in each process, and it registers the LogUploadReceiver once. Non-host processes
 * forward upload requests to the host by broadcast, and the host forwards colour-level changes to
 * the others. Uploads need a ClientInfo, built by setGuid or lazily with an empty guid, around a
 * device UUID kept in its own SharedPreferences file.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.tddiag.TddiagConfig
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.LogLevel
import com.tencent.tddiag.protocol.LoggerAdapter
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.ProcessUtil
import com.tencent.tddiag.util.RequestUtil
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

private const val TAG = "tddiag.core"

object TDDiagCore {
    /**
     * These lateinit members throw UninitializedPropertyAccessException if used before init.
     */
    internal lateinit var configManager: LogConfigManager
    internal lateinit var deviceInfoAdapter: DeviceInfoAdapter
    lateinit var loggerAdapter: LoggerAdapter
    internal var appContext: Context? = null

    internal lateinit var executor: Executor
    internal var clientInfo: ClientInfo? = null
    private var clientTag: String? = null
    /**
     * Assigned only in the host process; uploadLogInternal checks for the host before it reaches
     * this field.
     */
    private lateinit var uploadManager: UploadManager

    fun requireContext() = appContext ?: throw IllegalStateException("must call TDDiag.initialize() first")

    fun setColorLevel(@LogLevel level: Int, broadcast: Boolean) {
        DiagLogger.info(TAG, "setColorLevel $level")
        loggerAdapter.setColorLevel(level)
        // Only the host broadcasts, and receivers apply the level with broadcast=false, so the
        // change does not bounce back.
        if (broadcast && ProcessUtil.isHostProcess()) {
            val context = requireContext()
            LogUploadReceiver.sender.sendBroadcast(context,
                Intent(LogUploadReceiver.ACTION_SET_COLOR_LEVEL).putExtra("level", level))
        }
    }

    fun init(context: Context, config: TddiagConfig, isHost: Boolean) {
        DiagLogger.setAdapter(config.loggerAdapter)
        DiagLogger.info(TAG, "init host=$isHost")

        appContext = context
        ProcessUtil.setHostProcess(isHost)
        RequestUtil.setCgiHost(config.configUrl)
        clientTag = config.extraInfo
        loggerAdapter = config.loggerAdapter
        deviceInfoAdapter = config.deviceInfoAdapter

        // The executor is created once and reused if init runs again, while configManager and the
        // other fields are replaced.
        if (!this::executor.isInitialized) executor = Executors.newSingleThreadScheduledExecutor()
        configManager = LogConfigManager(context, config.appId, config.appKey, executor)

        if (LogUploadReceiver.receiverRegistered.compareAndSet(false, true)) {
            // 仅注册一次
            val filter = IntentFilter()
            filter.addAction(LogUploadReceiver.ACTION_FLUSH_LOG)
            // The host listens for upload requests and other processes for colour-level changes;
            // every process handles flush requests.
            if (isHost) filter.addAction(LogUploadReceiver.ACTION_UPLOAD_LOG) else filter.addAction(LogUploadReceiver.ACTION_SET_COLOR_LEVEL)
            val permission = "${context.packageName}.permission.TDOS_DIAGNOSE_BROADCAST"
            // Android 13 (TIRAMISU) added the export flag for runtime registration, so
            // RECEIVER_NOT_EXPORTED is passed from that level on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, LogUploadReceiver(), filter, permission, null, Context.RECEIVER_NOT_EXPORTED)
            else
                com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, LogUploadReceiver(), filter, permission, null)
        }

        if (isHost) {
            uploadManager = UploadManager(context, config)
            // Delays the version-recording task by 10 s on the main thread, then hands it to the
            // executor.
            mainHandler.postDelayed(this::initBugly, 10000)
        }
    }

    private fun initBugly() {
        val context = requireContext()
        executor.execute(BuglyInfoInitTask(context))
    }

    fun uploadLog(task: UploadTask, sync: Boolean) {
        if (!ProcessUtil.isHostProcess()) {
            LogUploadReceiver.sender.sendBroadcast(requireContext(), Intent(LogUploadReceiver.ACTION_UPLOAD_LOG)
                .putExtra("task", RequestUtil.toJson(task))
                .putExtra("saveSync", sync))
            // In a non-host process, sync only waits 500 ms after broadcasting; async listeners
            // cannot be reached across processes, so onStart and onSuccess are posted locally at
            // once.
            if (sync) Thread.sleep(500) else task.listener?.let {
                DiagLogger.error(TAG, "listener only available in host process",
                    IllegalStateException("not host process"))
                mainHandler.post(InvokeRunnable(it::onStart))
                mainHandler.post(InvokeRunnable(it::onSuccess))
            }
        } else
            uploadLogInternal(task, sync)
    }

    fun uploadLogInternal(task: UploadTask, sync: Boolean) {
        DiagLogger.info(TAG, "uploadLogInternal sync=$sync")
        check(ProcessUtil.isHostProcess()) { "call on host process only" }

        // uploadType为3时不要求guid
        if (task.uploadType != 3 &&
            (clientInfo == null || clientInfo!!.guid.isNullOrEmpty())) {
            // Reached when the upload type is not 3 and there is no non-empty guid; only setGuid
            // supplies a guid.
            DiagLogger.error(TAG, "can not upload, call TDDiag.setUserId() first",
                IllegalStateException("guid not set"))
            return
        }

        // Reached only for uploadType 3 before setGuid, and builds a ClientInfo with an empty
        // guid.
        if (clientInfo == null) {
            val context = requireContext()
            if (deviceUuid == null) {
                val prefs = DefaultSpHelper.getSharedPreferences(context, "tddiag_uuid", Context.MODE_PRIVATE)
                // 使用单独的文件在应用更新后不变，但是多应用不同步
                val uuid = try {
                    // A non-string value under this key throws ClassCastException and is treated
                    // as absent, so a newly generated UUID overwrites it.
                    prefs.getString("uuid", null)
                } catch (e: ClassCastException) {
                    null
                } ?: run {
                    val generated = UUID.randomUUID().toString()
                    prefs.edit().putString("uuid", generated).apply()
                    generated
                }
                deviceUuid = uuid
            }
            clientInfo = ClientInfo(context, "", deviceUuid!!, deviceInfoAdapter, clientTag)
        }
        task.clientInfo = clientInfo!!
        // sync obtains the task key and saves the task on the caller thread; otherwise the
        // enqueueing runs on the upload executor.
        if (sync) {
            task.obtainTaskKey()
            task.save(uploadManager.context, true)
        } else {
            uploadManager.uploadExecutor.execute(UploadEnqueueRunnable(uploadManager, task))
        }
    }

    @Suppress("unused")
    fun setGuid(guid: String) {
        DiagLogger.info(TAG, "setGuid $guid")
        check(ProcessUtil.isHostProcess()) { "call on host process only" }

        // A repeated guid is a no-op, and an empty guid still rebuilds ClientInfo but skips the
        // config request.
        if (clientInfo?.guid == guid) return
        ReportHelper2.tdid = guid
        val context = requireContext()
        if (deviceUuid == null) {
            val prefs = DefaultSpHelper.getSharedPreferences(context, "tddiag_uuid", Context.MODE_PRIVATE)
            // 使用单独的文件在应用更新后不变，但是多应用不同步
            val uuid = try {
                prefs.getString("uuid", null)
            } catch (e: ClassCastException) {
                null
            } ?: run {
                val generated = UUID.randomUUID().toString()
                prefs.edit().putString("uuid", generated).apply()
                generated
            }
            deviceUuid = uuid
        }
        clientInfo = ClientInfo(context, guid, deviceUuid!!, deviceInfoAdapter, clientTag)
        if (guid.isNotEmpty()) {
            configManager.requestUpdate(clientInfo!!, false, 0)
        }
    }

    /**
     * Backing store for deviceUuid, filled from prefs by the first setGuid or upload that needs
     * it.
     */
    internal object DeviceUuid {
        var uuid: String? = null
    }

    private var deviceUuid: String?
        set(value) { DeviceUuid.uuid = value }
        get() = DeviceUuid.uuid

    /**
     * Created on first use, so the main Looper is touched only when something is posted.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
}
