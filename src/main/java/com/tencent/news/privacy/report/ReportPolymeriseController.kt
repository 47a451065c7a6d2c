/*
 * Queues report JSON strings, keeps the pending queue in SharedPreferences, and uploads it in
 * chunks through PrivacyUploader. enqueueReport posts addReport to the TaskBridge dispatcher;
 * addReport appends the report, schedules a save, and flushes once pendingCount reaches a remote
 * threshold that defaults to 1. flushBatch moves up to maxBatchSize reports off the queue, and
 * sendReports parses them into a JsonArray for upload; on upload failure or an exception the batch
 * is requeued and saved again. scheduleRestore reloads saved reports and flushes if any exist.
 * Most queue changes run as tasks posted to the dispatcher rather than on the caller's thread.
 */
package com.tencent.news.privacy.report

import android.content.SharedPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.interfaces.RemoteConfigKey
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import java.util.ArrayList
import java.util.Collections

object ReportPolymeriseController {
    /**
     * Key under which saveToPrefs stores the encoded pending list and restoreReports reads it
     * back.
     */
    private const val KEY_FOR_REPORT_JSON_SP = "key_for_report_json_sp"

    /**
     * Reports not yet sent, in arrival order; saveToPrefs persists the whole list.
     */
    private val pendingReports: MutableList<String> = Collections.synchronizedList(ArrayList())

    /**
     * Tracked apart from the list: incremented on each add, decremented for each report flushBatch
     * takes, and reset to the list size in restoreReports.
     */
    @Volatile
    private var pendingCount: Int = 0

    init {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    fun enqueueReport(reportJson: String) {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 2.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(2.toShort(), this, reportJson)
            return
        }
        // Reports are dropped entirely when isEnabled is true.
        if (DeviceBrandUtil.isEnabled()) {
            return
        }
        // The caller returns at once; the report joins the queue only when the dispatcher runs
        // this task.
        TaskBridge.getDispatcher().post { addReport(reportJson) }
    }

    private fun addReport(reportJson: String) {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 14.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(14.toShort(), reportJson)
            return
        }
        pendingReports.add(reportJson)
        isReportingEnabled()
        // The count is raised before checkAndFlush, so the threshold check already includes this
        // report.
        pendingCount++
        checkAndFlush()
    }

    fun scheduleRestore() {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 13.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(13.toShort(), this)
            return
        }
        if (DeviceBrandUtil.isEnabled()) {
            return
        }
        // If posting fails, the error is swallowed and the restore is simply skipped.
        try {
            TaskBridge.getDispatcher().post { restoreReports() }
        } catch (ignored: Throwable) {
        }
    }

    private fun restoreReports() {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 18.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(18.toShort())
            return
        }
        // The count is rebuilt from the actual list size at the end, not added to the old value.
        pendingCount = 0
        val reportsJson = getPrefs().getString(KEY_FOR_REPORT_JSON_SP, "")
        if (!reportsJson.isNullOrEmpty()) {
            val reports = FileUtil2.decodeObject(reportsJson) as ArrayList<String>?
            if (reports != null) {
                // Reports added before the restore were already saved, so only missing ones are
                // appended.
                pendingReports.addAll(reports.filterNot { pendingReports.contains(it) })
            }
        }
        // Example: 2 reports queued in memory and 3 saved, 2 of them the same; 1 is appended, so
        // the list and the count become 3.
        pendingCount = pendingReports.size
        if (pendingCount > 0) {
            TaskBridge.getDispatcher().post { flushBatchTask() }
        }
    }

    private fun flushBatchTask() {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 17.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(17.toShort())
            return
        }
        flushBatch()
    }

    private fun checkAndFlush() {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 3.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(3.toShort(), this)
            return
        }
        scheduleSave()
        // Example with a threshold of 5: the first four adds only save, the fifth flushes. The
        // default of 1 flushes on every add.
        if (pendingCount >= getReportSizeThreshold()) {
            flushBatch()
        }
    }

    /**
     * Null or empty entries are skipped but not removed, so they stay in the queue. An empty queue
     * still reaches sendReports with an empty batch.
     */
    private fun flushBatch() {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 4.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(4.toShort(), this)
            return
        }
        val batchReports = ArrayList<String>()
        val maxBatchSize: Long = getMaxBatchSize()
        val iterator: MutableIterator<String> = pendingReports.iterator()
        var count = 0
        while (iterator.hasNext()) {
            val report = iterator.next()
            if (report.isNullOrEmpty()) {
                continue
            }
            batchReports.add(report)
            count++
            pendingCount--
            iterator.remove()
            // Example: with a limit of 30 and 45 pending, 30 are sent and 15 wait; nothing here
            // flushes again, so they go on a later add or restore.
            if (count >= maxBatchSize) {
                break
            }
        }
        sendReports(batchReports)
    }

    private fun sendReports(batchReports: ArrayList<String>) {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 5.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(5.toShort(), this, batchReports)
            return
        }
        try {
            val array = JsonArray()
            // A report whose parse fails yields null and is left out of the array, but it stays in
            // batchReports for a later requeue.
            val jsonObjects = batchReports.mapNotNull { report ->
                if (isReportingEnabled()) {
                }
                // Each report must be a JSON object string; a malformed one is skipped.
                runCatching {
                    GsonProvider2.getGson()
                        .fromJson(report, JsonObject::class.java)
                }.getOrNull()
            }
            for (element in jsonObjects) {
                array.add(element)
            }
            val isDebug = AppUtil.isDebugMode()
            // Only debug builds may switch off encryption.
            val encrypt = if (isDebug) {
                // Reads the flag encrypt_privacy_info_upload from sp_config, defaulting to
                // encryption on when it is unset.
                AppUtil.getSharedPreferences("sp_config", 0)
                    .getBoolean("encrypt_privacy_info_upload", true)
            } else {
                true
            }
            // The last argument is 1 to encrypt and 0 not to; the callback keeps the batch so it
            // can be requeued on failure.
            PrivacyUploader.upload(array, ReportSendCallback(batchReports), if (encrypt) 1 else 0)
        } catch (e: Throwable) {
            // On exception the batch, already removed from the queue, is requeued and saved.
            LogUtils.logWarn("ReportPolymeriseController", "Send report data error! : " + e.message)
            requeueReports(batchReports)
            scheduleSave()
        }
    }

    /**
     * The queue is captured when the posted task runs, not when this is called, so adds in between
     * are saved too.
     */
    private fun scheduleSave() {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 12.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(12.toShort(), this)
            return
        }
        try {
            TaskBridge.getDispatcher().post { saveToPrefs() }
        } catch (e: Throwable) {
        }
    }

    private fun saveToPrefs() {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 16.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(16.toShort())
            return
        }
        // Copies the list so encoding works on a snapshot while other tasks may change the live
        // queue.
        val toSave: MutableList<String> = ArrayList<String>(pendingReports)
        getEditor().putString(KEY_FOR_REPORT_JSON_SP, FileUtil2.encodeObject(toSave)).apply()
    }

    private fun requeueReports(batchReports: ArrayList<String>) {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 6.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(6.toShort(), this, batchReports)
            return
        }
        // Requeued reports go to the end of the queue, after any added meanwhile, and no flush is
        // triggered here.
        TaskBridge.getDispatcher().post { addNonEmptyReports(batchReports) }
    }

    /**
     * A null batch is ignored and empty strings are dropped; the requeued reports wait for the
     * next add or restore before another flush.
     */
    private fun addNonEmptyReports(batchReports: ArrayList<String>?) {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 15.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(15.toShort(), batchReports)
            return
        }
        if (batchReports != null) {
            for (report in batchReports) {
                if (report.length > 0) {
                    pendingReports.add(report)
                    pendingCount++
                    isReportingEnabled()
                }
            }
        }
    }

    private fun isReportingEnabled(): Boolean {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 7.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(7.toShort(), this) as Boolean
        }
        return AppUtil.isDebugMode()
    }

    private fun getReportSizeThreshold(): Int {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 8.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(8.toShort(), this) as Int
        }
        // Remote setting for the queue size that triggers a flush; falls back to 1.
        return RemoteValueConfig.getRemoteInt("report_size_for_hegui", 1)
    }

    private fun getMaxBatchSize(): Long {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 11.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(11.toShort(), this) as Long
        }
        val maxNum = AppEnv.getConfig().getRemoteLong(RemoteConfigKey.itemExposeMaxNum)
        // Zero or a negative remote value falls back to 30; a value of 50 allows 50 reports per
        // upload.
        return if (maxNum <= 0) 30L else maxNum
    }

    private fun getEditor(): SharedPreferences.Editor {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 10.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(10.toShort(), this) as SharedPreferences.Editor
        }
        return getPrefs().edit()
    }

    private fun getPrefs(): SharedPreferences {
        val patchRedirector = PatchRedirectCenter.getRedirector(11955, 9.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(9.toShort(), this) as SharedPreferences
        }
        // A separate preferences file for this queue, opened with mode 0 (Context.MODE_PRIVATE).
        return AppUtil.getSharedPreferences("report_polymerise_controller", 0)
    }

    /**
     * Keeps the batch it was built for, so onFailure can put those reports back.
     */
    private class ReportSendCallback(private val mBatchReports: ArrayList<String>) :
        ReportResultListener {
        init {
            val patchRedirector = PatchRedirectCenter.getRedirector(11954, 1.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(1.toShort(), this, mBatchReports)
            }
        }

        override fun onSuccess() {
            val patchRedirector = PatchRedirectCenter.getRedirector(11954, 2.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(2.toShort(), this)
            } else {
                // The batch was taken off the queue before sending, so saving now removes it from
                // storage as well.
                scheduleSave()
            }
        }

        override fun onFailure() {
            val patchRedirector = PatchRedirectCenter.getRedirector(11954, 3.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(3.toShort(), this)
                return
            }
            // Puts the failed batch back and saves, so it survives a restart and is sent by a
            // later flush.
            LogUtils.logWarn("ReportPolymeriseController", "receive response error")
            requeueReports(this.mBatchReports)
            scheduleSave()
        }
    }
}
