/*
 * Uploads diagnostic logs. Tasks stored on disk are reloaded when the manager is built. Each task
 * then passes a fuse and an optional count limiter, its log files are packed into a zip, its start
 * is announced to a status service, and the zip goes to object storage either in one signed PUT or
 * in 5 MB parts. Two single-thread pools split the work: uploadExecutor owns tasksByKey, task
 * deletion and fuse bookkeeping, while taskExecutor runs start runnables and part uploads.
 * startTask fills the ticket and urlPrefix and packLogs sets objectKey, and uploadFile needs all
 * three. Every outcome ends in onSuccess, onFail or onLimited, which clean up, record the fuse and
 * post listener callbacks to the main thread.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tencent.news.perf.hook.ThreadEx
import com.tencent.tddiag.TddiagConfig
import com.tencent.tddiag.protocol.LoggerAdapter
import com.tencent.tddiag.protocol.UploadLogFailReasonType
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DigestUtil
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.RequestUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.TreeMap
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 提供上传功能的管理类
 */
@Suppress("TooManyFunctions", "MagicNumber")
class UploadManager(
    internal val context: Context,
    config: TddiagConfig
) {
    /**
     * Sent with every status report in onSuccess, onFail and startTask.
     */
    internal val appId: String = config.appId
    internal val appKey: String = config.appKey

    /**
     * Supplies the log files for packLogs and the public key put into the success status.
     */
    internal val logger: LoggerAdapter = config.loggerAdapter
    /**
     * A null config value becomes an empty set, and each task decides through
     * shouldCheckLimit(tags) whether the fuse and count limits apply to it.
     */
    internal val tags = config.importantLabels ?: emptySet()

    // 任务的加载、删除与熔断计数
    internal val uploadExecutor: ThreadPoolExecutor
    // 上传任务的启动、分片的HTTP通信等
    internal val taskExecutor: ThreadPoolExecutor
    /**
     * Live tasks by key. Every write to it in this class happens inside uploadExecutor, whose
     * single thread keeps this plain HashMap from concurrent mutation.
     */
    internal val tasksByKey = HashMap<String, UploadTask>()
    /**
     * Every listener callback is posted here, so listeners run on the main thread whichever pool
     * produced the result.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Gets one success or failure per finished attempt from onSuccess and onFail. While
     * isBlocked() is true, limit-checked tasks are refused with reason 2.
     */
    private val uploadFuse by lazy {
        FuseLimiter(context, "upload_fuse", 10, 6, TimeUnit.HOURS)
    }
    /**
     * Built only when config.logTimeRange is present. When it is absent, the comparison in
     * scheduleTask becomes null == false, which is false, so no count limit applies.
     */
    private val countLimiter by lazy {
        config.logTimeRange?.let {
            RateLimiter(context, "upload_count", it.first, it.second, TimeUnit.MILLISECONDS)
        }
    }
    /**
     * Both traffic limiters take one half of config.retryWindow with a one-day unit and are null
     * when it is absent; this class only creates them and never uses them.
     */
    internal val trafficLimiter by lazy {
        config.retryWindow?.let {
            RateLimiter(context, "upload_traffic", it.first, 1, TimeUnit.DAYS)
        }
    }
    internal val meteredLimiter by lazy {
        config.retryWindow?.let {
            RateLimiter(context, "upload_metered_traffic", it.second, 1, TimeUnit.DAYS)
        }
    }

    init {
        // One thread with an unbounded queue, so jobs run strictly in submission order; the idle
        // thread may end after 10 seconds.
        uploadExecutor = ThreadPoolExecutor(
            1, 1, 10, TimeUnit.SECONDS, LinkedBlockingQueue()
        ).also {
            it.allowCoreThreadTimeOut(true)
        }
        // 通过 submit 提交的分片任务（Future）排在新任务之前执行
        val comparator = ComparatorAdapter<Runnable> { p0, p1 ->
            val r0 = if (p0 is Future<*>) 1 else 0
            // A Future gets rank 1 and a plain runnable rank 0, and comparing r1 to r0 reverses
            // the order. For example, p0 a Future and p1 plain gives 0.compareTo(1) = -1, so the
            // Future is taken first; jobs of equal rank have no defined order between them.
            val r1 = if (p1 is Future<*>) 1 else 0
            r1.compareTo(r0)
        }
        val queue = PriorityBlockingQueue<Runnable>(11, comparator)
        // A single worker drains the priority queue. Threads are numbered through the companion's
        // shared counter, so thread names keep rising across manager instances.
        taskExecutor = ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, queue,
            ThreadFactoryAdapter {
                ThreadEx.newNamedThread(
                    it, """tddiag_upload_${threadCounter.getAndIncrement()}"""
                )
            }
        ).also {
            it.allowCoreThreadTimeOut(true)
        }
        // Restoring stored tasks runs on uploadExecutor, so the constructor returns without
        // waiting for disk reads.
        uploadExecutor.execute {
            @Suppress("TooGenericExceptionCaught")
            try {
                val (loaded, dropped) = loadTasks(context, tags)
                DiagLogger.info(
                    TAG, """loaded task loaded=${loaded.size} dropped=${dropped.size}"""
                )
                if (dropped.isNotEmpty()) {
                    val map = mapOf(
                        Pair("task_id", dropped),
                        Pair("extra1", 1)
                    )
                    ReportHelper2.send(529, map)
                }
                // Every task found on disk counts, loaded or dropped; for example, 2 loaded and 1
                // dropped reports 3.
                val failCount = loaded.size + dropped.size
                if (failCount > 0) {
                    ReportHelper2.send(528, mapOf(Pair("extra1", failCount)))
                }
                if (loaded.isEmpty()) {
                    return@execute
                }
                // Tasks are registered even when there is no network, so they stay tracked
                // although nothing resumes them here.
                for (t in loaded) {
                    tasksByKey[t.taskKey!!] = t
                }
                if (!RequestUtil.isNetworkAvailable(context)) {
                    DiagLogger.info(TAG, "skip resume due to no network")
                    return@execute
                }
                // Saving before scheduling keeps the raised retryCount on disk even if the upload
                // then fails or the process dies.
                for (t in loaded) {
                    // 恢复的任务计为一次重试
                    t.retryCount += 1
                    t.save(context, false)
                    scheduleTask(t)
                }
            } catch (e: Throwable) {
                // When isDebuggable is true or null the error is rethrown out of the pool job;
                // only an explicit false swallows it with a stack trace.
                if (DebugFlags.isDebuggable != false) {
                    throw e
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Admits a task or rejects it through onLimited. Limit-checked tasks must pass the fuse and
     * then take a count permit. Other tasks still take a permit with allowUnderzero set and are
     * never refused. Admitted tasks start on taskExecutor, behind any queued part futures.
     */
    fun scheduleTask(task: UploadTask) {
        val checkLimit = task.shouldCheckLimit(tags)
        if (checkLimit) {
            if (uploadFuse.isBlocked()) {
                onLimited(task, 2)
                return
            }
            if (countLimiter?.tryAcquire() == false) {
                onLimited(task, 3)
                return
            }
        } else {
            countLimiter?.tryAcquire(allowUnderzero = true)
        }
        taskExecutor.execute(UploadStartRunnable(this@UploadManager, task))
    }

    /**
     * Finishes a transferred task and reports a success status with up to three tries on the
     * calling thread. The task is removed and the fuse records a success only when that report
     * returns code 0. The listener gets onSuccess, or onFailure(-3) if the report failed, and a
     * summary with the elapsed cost is sent.
     */
    fun onSuccess(task: UploadTask) {
        val key = task.taskKey!!
        DiagLogger.info(TAG, """onSuccess id=$key""")
        // The upload is reported and the zip deleted only while url is still empty. tmpPath is
        // then saved as url, so a repeated call for the saved task skips this block and only
        // resends the status.
        if (task.url.isNullOrEmpty()) {
            // url 为空时使用上传的 zip 地址
            ReportHelper2.reportUploadResult(true, task, 0, "")
            task.url = task.tmpPath
            task.save(context, false)
            task.zipName?.let {
                File(it).delete()
            }
        }
        // Start of the interval sent as cost below; it covers the status report only.
        task.finishStartTime = SystemClock.elapsedRealtime()
        val (success, msg) = try {
            val status = UploadStatusReporter.buildSuccessStatus(task, logger.pubKey)
            val rs = UploadStatusReporter.sendStatus(
                status, appId, appKey, task.clientInfo!!,
                maxTries = 3
            )
            if (rs.code == 0) {
                Pair(true, "")
            } else {
                Pair(false, "${rs.code} ${rs.msg}")
            }
        } catch (e: IOException) {
            Pair(false, e.toString())
        }
        val statusStr = if (success) 1 else 0
        // A failed report leaves a task without a listener in tasksByKey and on disk. The fuse
        // records the report's outcome, not the transfer's.
        uploadExecutor.execute {
            @Suppress("TooGenericExceptionCaught")
            try {
                // 成功或有监听者时才移除任务
                if (success || task.listener != null) {
                    tasksByKey.remove(key)
                    task.delete(context)
                }
                uploadFuse.record(success)
            } catch (e: Throwable) {
                if (DebugFlags.isDebuggable != false) {
                    throw e
                }
                e.printStackTrace()
            }
        }
        task.listener?.let {
            if (statusStr != 0) {
                mainHandler.post {
                    it.onSuccess()
                }
            } else {
                mainHandler.post {
                    it.onFailure(-3)
                }
            }
        }

        // upload_type is 1 for a multipart upload (partCount > 0) and 0 for a single PUT, and the
        // message is cut to 500 characters.
        ReportHelper2.send(
            515, mapOf(
                Pair("status", statusStr),
                Pair("cost", SystemClock.elapsedRealtime() - task.finishStartTime),
                Pair("source", ReportHelper2.sourceCode(task.uploadType)),
                Pair("task_id", "${task.taskKey}"),
                Pair("upload_type", if (task.partCount > 0) 1 else 0),
                Pair("extra3", task.retryCount),
                Pair("extra4", RequestUtil.cutTo(msg, 500))
            )
        )
    }

    /**
     * Rejects a task that hit a limit. It removes and deletes the task on uploadExecutor, calls
     * the listener's onFailure(-4) and reports the reason with the task's label. scheduleTask
     * passes reason 2 for the fuse and 3 for the count limiter.
     */
    fun onLimited(task: UploadTask, reason: Int) {
        DiagLogger.info(TAG, """upload limit task=${task.taskKey} reason=$reason""")
        uploadExecutor.execute {
            @Suppress("TooGenericExceptionCaught")
            try {
                tasksByKey.remove(task.taskKey)
                task.delete(context)
            } catch (e: Throwable) {
                if (DebugFlags.isDebuggable != false) {
                    throw e
                }
                e.printStackTrace()
            }
        }
        task.listener?.let {
            mainHandler.post {
                it.onFailure(-4)
            }
        }
        ReportHelper2.send(
            529, mapOf(
                Pair("task_id", task.taskKey ?: ""),
                Pair("extra1", reason),
                Pair("extra2", task.label ?: "")
            )
        )
    }

    /**
     * Ends an attempt with a failure code. A retryable failure keeps the task stored and only
     * counts a fuse failure. A final failure sends a fail status (skipped for uploadType 3),
     * deletes the task and its zip, and counts a fuse failure unless code is -2, the label limit
     * from startTask. The listener hears the code in both cases.
     */
    fun onFail(
        task: UploadTask,
        @UploadLogFailReasonType code: Int,
        msg: String
    ) {
        val taskId = task.taskKey!!
        if (task.canRetry(code)) {
            DiagLogger.info(TAG, """onFail save for retry id=$taskId $msg""")
            uploadExecutor.execute {
                @Suppress("TooGenericExceptionCaught")
                try {
                    uploadFuse.record(false)
                } catch (e: Throwable) {
                    if (DebugFlags.isDebuggable != false) {
                        throw e
                    }
                    e.printStackTrace()
                }
            }
        } else {
            DiagLogger.info(
                TAG, """onFail id=$taskId $msg"""
            )
            if (task.uploadType != 3) {
                try {
                    val status = UploadStatusReporter.buildFailStatus(task, code, msg)
                    // An IOException from this report is ignored, so the cleanup below runs
                    // whether or not the report arrives.
                    UploadStatusReporter.sendStatus(
                        status, appId, appKey, task.clientInfo!!,
                        maxTries = 0
                    )
                } catch (e: IOException) {
                }
            }
            uploadExecutor.execute {
                @Suppress("TooGenericExceptionCaught")
                try {
                    tasksByKey.remove(taskId)
                    task.delete(context)
                    if (code != -2) {
                        uploadFuse.record(false)
                    }
                } catch (e: Throwable) {
                    if (DebugFlags.isDebuggable != false) {
                        throw e
                    }
                    e.printStackTrace()
                }
            }
            // The zip is deleted at once on the calling thread, while the task record is deleted
            // later on uploadExecutor.
            task.zipName?.let {
                File(it).delete()
            }
        }
        task.listener?.let {
            mainHandler.post {
                it.onFailure(code)
            }
        }
        // Codes 2, 3 and 5 are reported as packing results; all other codes are reported as upload
        // results.
        if (code == 2
            || code == 3
            || code == 5
        ) {
            ReportHelper2.reportPackResult(false, task, code, msg)
        } else {
            ReportHelper2.reportUploadResult(false, task, code, msg)
        }
    }

    /**
     * uploadFile calls this with ex null after submitting the parts, and the same futures, task
     * and done flag are handed to every ChunkUploadRunnable. The shared done flag lets only the
     * first caller that sees an error or full completion act, so this method ends the task at most
     * once.
     */
    fun onPartsDone(
        futures: List<Future<*>>, task: UploadTask, done: AtomicBoolean,
        ex: Throwable?
    ) {
        if (ex != null) {
            // cancel(false) stops queued parts but lets running ones finish. Holding the futures
            // lock waits until uploadFile has added every future.
            if (done.compareAndSet(false, true)) {
                synchronized(futures) {
                    futures.forEach {
                        it.cancel(false)
                    }
                }
                onFail(task, 4, ex.toString())
            }
        } else {
            // Progress is the share of non-empty etags; for example, 3 of 4 gives 75.
            val finished = task.etagList!!.count {
                !it.isNullOrEmpty()
            }
            val total = task.etagList!!.size
            if (finished < total) {
                task.listener?.let {
                    mainHandler.post {
                        it.onProgress(((finished.toFloat() / total) * 100).roundToInt())
                    }
                }
            } else if (done.compareAndSet(false, true)) {
                // 完成了
                try {
                    // Completion joins the parts by their etags. An IOException here becomes
                    // failure code 4, the same as a part error.
                    MultipartUploader.completeUpload(
                        task.ticket!!,
                        task.tmpPath!!, task.uploadId!!, task.etagList!!
                    )
                    onSuccess(task)
                } catch (e: IOException) {
                    onFail(task, 4, e.toString())
                }
            }
        }
    }

    companion object {
        val threadCounter = AtomicInteger(0)

        /**
         * Builds or reuses the zip for a task. An existing file at zipName is returned with its
         * size refreshed. Otherwise log files for the time range and the extra paths are
         * collected, trimmed to a size limit and zipped into the cache directory; the task then
         * gets a new zip path, object key, cleared uploadId and size, and is saved. Returns null
         * when no candidate files exist.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun packLogs(manager: UploadManager, task: UploadTask): File? {
            task.zipName?.takeIf {
                it.isNotEmpty()
            }?.let {
                val file = File(it)
                if (file.isFile) {
                    task.zipSize = file.length()
                    return file
                }
            }
            val files = mutableListOf<File>()
            // endTimestamp is in seconds. The flush is sent when it lies less than 900 seconds in
            // the past or in the future; for example, an end ten minutes ago gives -600 > -900.
            if (task.endTimestamp - System.currentTimeMillis() / 1000 > -900) {
                // 15分钟内的需要触发日志刷盘
                LogUploadReceiver.sender.sendBroadcast(
                    manager.context,
                    Intent(BROADCAST_ACTION_FLUSH_LOG)
                )
                // 尝试使得日志刷到磁盘里
                Thread.sleep(500)
            }
            manager.logger.getLogFiles(
                task.startTimestamp,
                task.endTimestamp, task.includeCache
            )?.takeIf {
                it.isNotEmpty()
            }?.let {
                files.addAll(it)
            }
            task.extraPathList?.takeIf {
                it.isNotEmpty()
            }?.let {
                val addFile = it.map { path ->
                    File(path)
                }
                files.addAll(addFile)
            }
            if (files.isEmpty()) {
                return null
            }
            val context = manager.context
            // Tasks of type 1 and unmetered networks get 500 MB; every other case gets 200 MB.
            var sizeLimit = if (task.uploadType == 1 || !RequestUtil.isNetworkMetered(context)) {
                // 真无限制虽然很爽但是为了安全也限制下
                500L * 1024 * 1024
            } else {
                // 计费网络下限制在 200 MB 以内
                200L * 1024 * 1024
            }
            // A task limit can only lower the cap: 50 MB replaces 200 MB, while 0 or 300 MB leaves
            // it unchanged.
            if (task.sizeLimit in 1L until sizeLimit) {
                // zip 日志的大小限制改为用户指定的范围
                sizeLimit = task.sizeLimit
            }
            val zipping = mutableListOf<PackingHelper.FileEntry>()
            // The base is the parent directory of each top-level entry plus a slash, so zip paths
            // stay relative to it. Directories are walked two levels here and deeper through
            // collectFiles.
            files.forEach { f ->
                val path = f.parentFile?.absolutePath ?: ""
                val base = "$path/"
                if (!f.canRead()) {
                    DiagLogger.info(TAG_PACK, "can not read ${f.absolutePath}")
                    return@forEach
                }
                if (f.isFile) {
                    zipping.add(PackingHelper.FileEntry(f, base))
                } else if (f.isDirectory) {
                    // 允许文件夹，收集其中的文件
                    f.listFiles()?.forEach { l1 ->
                        if (!l1.canRead()) {
                            DiagLogger.info(TAG_PACK, "can not read ${l1.absolutePath}")
                        } else if (l1.isFile) {
                            zipping.add(PackingHelper.FileEntry(l1, base))
                        } else if (l1.isDirectory) {
                            l1.listFiles()?.forEach { l2 ->
                                PackingHelper.collectFiles(l2, base, zipping)
                            }
                        } else {
                            DiagLogger.info(TAG_PACK, "Invalid file type ${l1.absolutePath}")
                        }
                    }
                } else {
                    DiagLogger.info(TAG_PACK, "Invalid file type ${f.absolutePath}")
                }
            }
            run {
                // 限制总大小
                var totalByte = 0L
                // This first pass only detects overflow and stops early.
                for (it in zipping) {
                    totalByte += it.length
                    if (totalByte > sizeLimit) {
                        break
                    }
                }
                if (totalByte > sizeLimit) {
                    // 总大小超限，逆序后只保留限制内的文件
                    zipping.reverse()
                    totalByte = 0L
                    for (i in zipping.indices) {
                        totalByte += zipping.get(i).length
                        if (totalByte > sizeLimit) {
                            DiagLogger.info(
                                TAG_PACK,
                                """skip ${zipping.size - i} files due to too large"""
                            )
                            zipping.subList(i, zipping.size).clear()
                            break
                        }
                    }
                }
            }
            val result = if (zipping.isNotEmpty()) {
                // 打包要占一坨空间，优先放外部缓存目录
                val dir = manager.context.externalCacheDir?.takeIf { d -> d.canWrite() }
                    ?: manager.context.cacheDir
                val targetDir = File(dir, "tddiag_tmp").also {
                    it.mkdirs()
                }
                // The name combines the current millis with a random non-negative int, so separate
                // packs get distinct file names.
                val name =
                    """${System.currentTimeMillis()}_${(Math.random() * Int.MAX_VALUE).toInt()}.zip"""
                val zipFile = File(targetDir, name)
                try {
                    ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use {
                        zipping.forEach { zip ->
                            // 去掉一下外层的目录结构
                            val f = zip.absolutePath
                            // An entry such as /data/logs/dir/a.log with base /data/logs/ becomes
                            // dir/a.log. The check throws IllegalStateException if a path lies
                            // outside its base.
                            check(f.startsWith(zip.basePath)) {
                                "base not match"
                            }
                            val path = f.substring(zip.basePath.length)
                            DiagLogger.debug(TAG_PACK, "put path=$path")
                            it.putNextEntry(
                                ZipEntry(path).also { ze ->
                                    ze.time = zip.lastModified
                                    ze.size = zip.length
                                }
                            )
                            FileInputStream(zip.file).use { input ->
                                // Copy only the bytes counted at listing, so data appended
                                // since then does not exceed the declared entry size.
                                var remaining = zip.length
                                val buf = ByteArray(DEFAULT_BUFFER_SIZE)
                                while (remaining > 0) {
                                    val n = input.read(
                                        buf, 0, minOf(buf.size.toLong(), remaining).toInt()
                                    )
                                    if (n < 0) {
                                        break
                                    }
                                    it.write(buf, 0, n)
                                    remaining -= n
                                }
                            }
                            it.closeEntry()
                        }
                    }
                } catch (ex: Exception) {
                    // A partial zip is removed before the error reaches the caller.
                    if (zipFile.exists()) {
                        zipFile.delete()
                    }
                    throw ex
                }
                zipFile
            } else {
                DiagLogger.info(TAG_PACK, "nothing packed")
                null
            }
            // Throws when candidate files existed but none survived the read and size checks,
            // unlike the earlier null return for no candidates.
            result ?: throw IllegalStateException(
                "nothing packed, limit=$sizeLimit"
            )
            // Saving zipName lets a later call reuse this file through the early return above.
            task.zipName = result.absolutePath
            val guid = task.clientInfo!!.guid
            // guid is cut to its first five characters, kept whole when shorter, or written as the
            // text null when absent.
            val guidPart = when {
                guid == null -> "null"
                guid.length > 5 -> guid.substring(0, 5)
                else -> guid
            }
            // The object key is TDOSLog_, the formatted date, the guid part and a random number
            // below 100000, ending in .zip.
            task.objectKey = """TDOSLog_${MultipartUploader.dateFormat.format(
                Calendar.getInstance().time)}_${
                guidPart
            }_${
                (Math.random() * 100000).toInt()
            }.zip"""
            // Clearing uploadId makes uploadFile create a new multipart upload for the new zip
            // instead of listing the parts of an older one.
            task.uploadId = null
            task.zipSize = result.length()
            task.save(manager.context, false)
            return result
        }

        /**
         * Announces the start to the status service and takes the upload ticket and URL prefix
         * from the reply. Returns true only when both arrive. Every false path has already called
         * onFail: 1 for a failed request or a nonzero code, -2 for code 1000 and 4 for a missing
         * ticket, so callers only need to stop.
         */
        @JvmStatic
        fun startTask(
            manager: UploadManager,
            task: UploadTask
        ): Boolean {
            DiagLogger.info(TAG, """onStart id=${task.taskKey}""")
            val rsp = try {
                val status = UploadStatusReporter.buildStartStatus(task)
                UploadStatusReporter.sendStatus(
                    status, manager.appId, manager.appKey,
                    task.clientInfo!!,
                    maxTries = 0
                )
            } catch (e: IOException) {
                manager.onFail(
                    task, 1,
                    "upload start failed $e"
                )
                return false
            }
            // 使用服务端下发的时间
            val time = rsp.serverTime.toLong()
            if (time > 0) {
                DiagLogger.info(TAG, "setServerTime $time")
                RequestUtil.setServerTime(time)
            }
            if (rsp.code != 0) {
                if (rsp.code == 1000) {
                    // label 触发的全局限制
                    manager.onFail(
                        task, -2,
                        "label limited: '${task.label}'"
                    )
                } else {
                    manager.onFail(
                        task, 1,
                        "upload start rsp: ${rsp.code} ${rsp.msg}"
                    )
                }
                return false
            }
            task.ticket = rsp.cosSecretInfo
            task.urlPrefix = rsp.uploadUrl

            return if (task.ticket == null || task.urlPrefix.isNullOrEmpty()) {
                manager.onFail(
                    task, 4,
                    "get ticket failed"
                )
                false
            } else {
                true
            }
        }

        /**
         * Sends the zip to tmpPath, built from urlPrefix plus objectKey. Files up to 10 MB go in
         * one signed PUT and finish with onSuccess here. Larger files become multipart uploads
         * whose parts run on taskExecutor, with completion handled in onPartsDone. Throws
         * IOException when the single PUT or the upload creation fails.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun uploadFile(
            manager: UploadManager,
            task: UploadTask,
            f: File
        ) {

            task.tmpPath = "%s%s".format(task.urlPrefix, task.objectKey)
            val fileLen = f.length()
            if (fileLen <= 10L * 1024 * 1024 /*10MB*/) {
                val ticket = task.ticket!!
                val url = task.tmpPath!!

                DiagLogger.info(TAG_COS, "start upload")
                val start = SystemClock.elapsedRealtime()
                val params = TreeMap<String, String>()
                val uriParse = Uri.parse(url)
                val host = uriParse.host
                    ?: throw IOException(
                        "Invalid url $url"
                    )
                val path = uriParse.path
                    ?: throw IOException(
                        "Invalid url $url"
                    )
                val requestBuilder = Request.Builder().url(url)
                // Host is passed with no request builder, only the signing params.
                MultipartUploader.addHeader(
                    "Host", host, builder = null,
                    params = params
                )
                MultipartUploader.addHeader(
                    "Content-Type", "application/zip",
                    builder = requestBuilder, params = params
                )
                MultipartUploader.addHeader(
                    "Content-Length", f.length().toString(),
                    builder = requestBuilder, params = params
                )
                // Content-MD5 is the base64 of the file's MD5 digest.
                val md5Str = DigestUtil.toBase64(DigestUtil.md5File(f))
                MultipartUploader.addHeader(
                    "Content-MD5", md5Str,
                    builder = requestBuilder, params = params
                )
                // Authorization signs the method, the path and the headers collected in params
                // with the ticket.
                requestBuilder.header(
                    "Authorization",
                    MultipartUploader.buildAuthorization("put", path, null, params, ticket)
                )
                if (!ticket.securityToken.isNullOrEmpty()) {
                    requestBuilder.header("x-cos-security-token", ticket.securityToken!!)
                }
                requestBuilder.put(RequestBody.create(null, f))
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(RetryInterceptor(3))
                    .build()
                // A non-success status throws with the response body text, after the client's
                // RetryInterceptor(3) has run.
                client.newCall(requestBuilder.build()).execute().use {
                    if (!it.isSuccessful) {
                        val respCode = it.code
                        val respStr = it.body?.use { e ->
                            e.string()
                        }
                        throw IOException("simple upload error code=$respCode rsp=$respStr")
                    }
                    val cost = SystemClock.elapsedRealtime() - start
                    DiagLogger.info(
                        TAG_COS, "upload simple finish cost ${cost}ms"
                    )
                }
                manager.onSuccess(task)
                return
            }
            // 计算分片数
            task.partCount = (fileLen.toFloat() / CHUNK_SIZE).roundToInt()

            // sdk 重启后等情况下可以通过查询 list() 来恢复上传状态
            if (!task.uploadId.isNullOrEmpty()) {
                // partCount above rounds the file size over 5 MB to the nearest whole number: 12
                // MB gives 2.4, so 2 parts, and 13 MB gives 2.6, so 3 parts. When an uploadId
                // survived, the etags of parts already stored are fetched; an IOException gives
                // null, and a new upload is then created.
                task.etagList = try {
                    MultipartUploader.listUploadParts(
                        task.ticket!!, task.tmpPath!!, task.uploadId!!,
                        task.partCount
                    )
                } catch (e: IOException) {
                    null
                }
            }
            // 发起
            if (task.etagList == null) {
                val ticket = task.ticket!!
                val tmpPath = task.tmpPath!!
                DiagLogger.info(TAG_COS, """create multipart upload""")
                // Creation is a signed POST to ?uploads with an empty body. The reply must be
                // non-empty and is parsed into the new uploadId.
                val rspContent = run {
                    val singleParam = TreeMap<String, String>()
                    val hParams = TreeMap<String, String>()
                    val url = MessageUtil.concat(tmpPath, "?uploads")
                    MultipartUploader.addParam("uploads", "", singleParam)
                    val requestBuilder = Request.Builder().url(url)

                    val uriParse = Uri.parse(tmpPath)
                    val host = uriParse.host
                        ?: throw IOException(
                            "Invalid url $tmpPath"
                        )
                    val path = uriParse.path
                        ?: throw IOException(
                            "Invalid url $tmpPath"
                        )
                    MultipartUploader.addHeader(
                        "Host", host, builder = null,
                        params = hParams
                    )
                    MultipartUploader.addHeader(
                        "Content-Type", "application/zip",
                        builder = requestBuilder, params = hParams
                    )
                    MultipartUploader.addHeader(
                        "Content-Length", "0",
                        builder = requestBuilder, params = hParams
                    )
                    requestBuilder.header(
                        "Authorization",
                        MultipartUploader.buildAuthorization(
                            "post", path, singleParam,
                            hParams, ticket
                        )
                    )

                    if (!ticket.securityToken.isNullOrEmpty()) {
                        requestBuilder.header("x-cos-security-token", ticket.securityToken!!)
                    }
                    requestBuilder.post(RequestBody.create(null, ""))
                    val client = OkHttpClient.Builder()
                        .addInterceptor(RetryInterceptor(3))
                        .build()
                    client.newCall(requestBuilder.build()).execute().use { httpRsp ->
                        val rspStr = httpRsp.body?.use { it.string() }
                        if (!httpRsp.isSuccessful || rspStr.isNullOrEmpty()) {
                            throw IOException(
                                "create multipart error code=${httpRsp.code} rsp=$rspStr"
                            )
                        }
                        rspStr
                    }
                }
                val uid = MultipartUploader.parseUploadId(rspContent)
                DiagLogger.info(TAG_COS, "created id=$uid")
                task.uploadId = uid
                // The uploadId is saved before any part is sent, so after a restart the stored
                // parts can be listed and resumed.
                task.save(manager.context, false)
                // One null slot per part; a filled slot means that part is done.
                task.etagList = arrayOfNulls(task.partCount)
            }
            val futures = mutableListOf<Future<*>>()
            val done = AtomicBoolean(false)
            // Because parts are submitted under the futures lock, a part that fails early and
            // cancels in onPartsDone waits until every future is in the list.
            synchronized(futures) {
                // 逐个分片上传，已成功的略过
                for (i in 1..task.partCount) {
                    if (!task.etagList!![i - 1].isNullOrEmpty()) {
                        continue
                    }
                    // Part i covers bytes from CHUNK_SIZE*(i-1) up to CHUNK_SIZE*i, and the last
                    // part runs to fileLen. For example, part 2 of a 12 MB file spans 5 MB to 12
                    // MB.
                    val left = CHUNK_SIZE * (i - 1).toLong()
                    val right =
                        if (i == task.partCount) fileLen else CHUNK_SIZE * i.toLong()
                    // submit wraps the runnable in a Future, which the queue comparator places
                    // ahead of runnables passed with execute.
                    val future = manager.taskExecutor.submit(
                        ChunkUploadRunnable(
                            left, right,
                            i.toString(), i, manager, task, fileLen, futures, f, done
                        )
                    )

                    futures.add(future)
                }
            }
            // If every etag was already present, for example after listing a resumed upload, this
            // call completes the upload at once; otherwise it posts the current progress.
            manager.onPartsDone(futures, task, done, null)
        }

        private const val TAG = "tddiag.upMgr"
        private const val TAG_PACK = "tddiag.pack"
        private const val TAG_COS = "tddiag.cos"

        /**
         * Part size for multipart uploads and the divisor for partCount.
         */
        const val CHUNK_SIZE = 5L * 1024 * 1024 /*5MB*/
        /**
         * packLogs broadcasts this action to ask for logs to be flushed before it collects them.
         */
        const val BROADCAST_ACTION_FLUSH_LOG = "com.tencent.tddiag.ACTION_FLUSH_LOG"
    }
}
