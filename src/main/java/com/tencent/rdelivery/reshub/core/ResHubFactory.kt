/*
 * Keeps the process-wide ResHub state in one singleton: init stores the application, config and
 * the download, network and report delegates, and the other settings start with defaults that
 * callers may overwrite. init must run before createClient, which calls checkInitialized and
 * otherwise reports code 10002 and throws. createClient builds one ResHubImpl per key and caches
 * it, so later calls with the same app id, target and environment share one client. Most fields
 * are plain mutable vars with no locking; only createClient is synchronized.
 */
package com.tencent.rdelivery.reshub.core

import android.app.Application
import android.os.SystemClock

import com.tencent.raft.standard.file.IRFile
import com.tencent.raft.standard.log.IRLog
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.report.IRReport
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.dependencyimpl.DefaultTask
import com.tencent.rdelivery.dependencyimpl.c_2
import com.tencent.rdelivery.dependencyimpl.MmkvStorage
import com.tencent.rdelivery.reshub.api.ConfigProvider
import com.tencent.rdelivery.reshub.api.CacheProvider
import com.tencent.rdelivery.reshub.api.GlobalListener
import com.tencent.rdelivery.reshub.api.ResHubApi
import com.tencent.rdelivery.reshub.api.ResHubConfig
import com.tencent.rdelivery.reshub.api.ResHubFileFilter
import com.tencent.rdelivery.reshub.api.ResHubUpdateListener
import com.tencent.rdelivery.reshub.api.TargetType
import com.tencent.rdelivery.reshub.impl.DefaultPolicy
import com.tencent.rdelivery.reshub.impl.DefaultStorage
import com.tencent.rdelivery.reshub.processor.ResProcessor
import com.tencent.rdelivery.reshub.report.ReportHelper
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.util.DefaultLog
import com.tencent.rdelivery.reshub.util.PendingDeleteManager
import com.tencent.rdelivery.reshub.util.RFileUnzipper
import com.tencent.rdelivery.listener.RDeliveryListener
import com.tencent.rdelivery.reshub.api.ResInterceptor
import com.tencent.rdelivery.reshub.api.ResConfigListener
import java.util.concurrent.CopyOnWriteArrayList

object ResHubFactory : com.tencent.rdelivery.reshub.api.ResHubFactory {

    val processors = ArrayList<ResProcessor>()

    var backgroundTask: IRTask = DefaultTask()
    var logDelegate: IRLog = DefaultLog()

    /**
     * Reports a result with code 10002 through a new ReportHelper, then throws
     * IllegalStateException, so client creation fails before any lateinit field is read.
     */
    fun checkInitialized() {
        if (!isInitialized()) {
            ReportHelper().report(
                ReportResult().apply { code = 10002 }
            )
            throw IllegalStateException("ResHub Not Initialized.")
        }
    }

    lateinit var params: ResHubConfig
    lateinit var context: Application

    /**
     * Lets callers test params first, because reading a lateinit property before init assigns it
     * throws UninitializedPropertyAccessException.
     */
    fun hasParams() = ::params.isInitialized

    var debugMode: Boolean = false
        private set

    lateinit var downloadDelegate: IRDownload

    var serverUrl: String = ""
        private set

    lateinit var networkDelegate: IRNetwork

    /**
     * Three hours in milliseconds: 3 * 60 * 60 * 1000 = 10,800,000. The setter is private, and
     * nothing in this object changes it.
     */
    var updateIntervalMillis: Long = 3 * 60 * 60 * 1000
        private set

    var policy: ResHubUpdateListener = DefaultPolicy()

    var resolver: ResHubFileFilter = ZipUrlChecker()

    lateinit var reportDelegate: IRReport

    fun hasReport() = ::reportDelegate.isInitialized

    var reportAllowed: Boolean = false

    // Whether an event of one resource version is reported once per process.
    var reportOnceInProcess: Boolean = false

    // Whether load events are reported as a sample.
    var samplingReport: Boolean = false

    var taskDelegate: IRTask = TaskExecutor()

    var fileDelegate: IRFile = RFileUnzipper()

    var storage: IRStorage = DefaultStorage()

    val storageFactory: IRStorage.IRStorageFactory = MmkvStorage.Factory()

    var cacheProvider: CacheProvider = DefaultCacheProvider()

    val useCache: Boolean = true

    var fileChangedStrategy: RemoteResFileChangedStrategy = RemoteResFileChangedStrategy.OVERRIDE

    var globalListener: GlobalListener? = null

    // Told of the resource configs the server changed.
    val configListeners = CopyOnWriteArrayList<ResConfigListener>()

    var fetchEnabled = false

    var checkOnStart = true

    var autoFetch = true

    var pendingInit = false

    var debugLog = false

    /**
     * Replaces the whole list rather than appending to it; the list is a plain ArrayList with no
     * locking.
     */
    fun setProcessors(list: List<ResProcessor>) {
        processors.clear()
        processors.addAll(list)
    }

    var configProvider: ConfigProvider = NotSetInfo()

    var logEnabled = false

    var cacheEnabled = false

    var forceUpdate = false

    /**
     * The lock covers the check and the insert on the clients HashMap, so two threads asking for
     * the same key cannot both miss and create two clients.
     */
    @Synchronized
    override fun createClient(
        appId: String,
        appKey: String,
        target: TargetType,
        env: String,
        listener: RDeliveryListener?,
        interceptor: ResInterceptor?
    ): ResHubApi {
        checkInitialized()
        // Runs on every call, before the cache lookup, so pending deletions are processed even
        // when a cached client is returned.
        PendingDeleteManager.instance.process()
        // One client per app id, target and environment
        val key = appId + target.name + env
        // On a cache hit the listener and interceptor of this call are not used; only those passed
        // when the client was first built are attached.
        return clients[key] ?: run {
            val client = ResHubImpl(AppInfo2(appId, appKey, target, env), listener)
            interceptor?.let { client.addInterceptor(it) }
            clients[key] = client
            client
        }
    }

    private val clients = HashMap<String, ResHubImpl>()

    /**
     * Each call overwrites the stored fields; isInitialized becomes true only once all five
     * lateinit fields here are set.
     */
    fun init(context: Application, params: ResHubConfig,
             downloadDelegate: IRDownload,
             networkDelegate: IRNetwork = c_2(context),
             reportDelegate: IRReport) {
        // 记录初始化开始时间
        val startTime = SystemClock.uptimeMillis()
        this.context = context
        this.params = params
        this.downloadDelegate = downloadDelegate
        this.networkDelegate = networkDelegate
        this.reportDelegate = reportDelegate
        // The default DefaultStorage is kept unless the config asks for the Mmkv-backed storage,
        // which is opened under the name "reshub_configs".
        if (params.useMmkv()) {
            storage = MmkvStorage("reshub_configs")
        }
        // 计算初始化耗时
        // Report init cost and result
        MeasureReporter.reportInit(context, true,
            SystemClock.uptimeMillis() - startTime
        )
    }

    /**
     * Checks exactly the five lateinit fields that init assigns, so it is true only after init has
     * run at least once.
     */
    fun isInitialized() = ::context.isInitialized && ::params.isInitialized
            && ::downloadDelegate.isInitialized && ::networkDelegate.isInitialized
            && ::reportDelegate.isInitialized

}
