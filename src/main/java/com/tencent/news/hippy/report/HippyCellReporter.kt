/*
 * Tracks load timing for each Hippy cell and turns it into duration reports. Callers pass events
 * to collectReport, which keeps one HippyCellReportData per cell name in cellStats. recordEvent
 * stamps that record with SystemClock.elapsedRealtime. On ON_VIEW_ADDED or ON_BATCH_COMPLETE,
 * buildReportMap checks for a finished create or update, reports it and removes the record.
 * Starting a create also posts the record's reporter runnable as a timeout, which a view-added or
 * update-start event cancels.
 */
package com.tencent.news.hippy.report

import android.os.SystemClock
import com.tencent.news.hippy.framework.report.QNHippyReport
import com.tencent.news.hippy.framework.utils.HippyLog
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.lang.PropertiesSafeWrapper

object HippyCellReporter {

    /**
     * Maps cell name to its in-progress record in insertion order. An entry stays until
     * buildReportMap removes it, so events under the same name keep updating one record.
     */
    private val cellStats: MutableMap<String, HippyCellReportData> = LinkedHashMap()

    /**
     * Other event types only record a stamp and return null. The map is used only by EXTRAS
     * events.
     */
    @JvmOverloads
    fun collectReport(
        cellName: String,
        type: QNHippyCellReportParmasType,
        map: Map<String, Any>? = null
    ): Map<String, Any>? {
        // Get-or-create and put back, so the first event for a name creates the record that later
        // events update.
        val reportData = cellStats[cellName] ?: HippyCellReportData()
        cellStats[cellName] = reportData
        recordEvent(reportData, type, map)
        when (type) {
            QNHippyCellReportParmasType.ON_VIEW_ADDED,
            QNHippyCellReportParmasType.ON_BATCH_COMPLETE ->
                return buildReportMap(type, cellName, reportData)
            else -> return null
        }
    }

    /**
     * True only for a create-only record whose view-added stamp is after the create start. For
     * example, start 1000 and view added 1350 give a 350 ms create. An unset or earlier view-added
     * stamp fails.
     */
    fun isCreateCellFinished(reportData: HippyCellReportData): Boolean {
        return reportData.startCreateCell > 0
                && reportData.startUpdateCell <= 0
                && reportData.onViewAddedWhenCreateCell - reportData.startCreateCell > 0
    }

    /**
     * Same check for an update-only record, measured to batch completion. For example, update
     * start 2000 and batch 2120 give 120 ms.
     */
    fun isUpdateCellFinished(reportData: HippyCellReportData): Boolean {
        return reportData.startCreateCell <= 0
                && reportData.startUpdateCell > 0
                && reportData.onBatchComplete - reportData.startUpdateCell > 0
    }

    fun buildReportMap(type: QNHippyCellReportParmasType?,
                       cellName: String,
                       reportData: HippyCellReportData): MutableMap<String, Any>? {
        val reportMap: MutableMap<String, Any> = LinkedHashMap()
        // The two checks need opposite signs of startCreateCell, so at most one duration key is
        // written.
        if (isCreateCellFinished(reportData)) {
            reportMap["createCellTime"] = reportData.onViewAddedWhenCreateCell - reportData.startCreateCell
        } else if (isUpdateCellFinished(reportData)) {
            reportMap["updateCellTime"] = reportData.onBatchComplete - reportData.startUpdateCell
        } else {
            // An update-only record whose batch completes without a positive duration is dropped,
            // as is a record where both a create and an update started, since it cannot finish;
            // a started create alone is kept so a later view-added can finish it.
            if ((type === QNHippyCellReportParmasType.ON_BATCH_COMPLETE &&
                    reportData.startCreateCell <= 0 &&
                    reportData.startUpdateCell > 0) ||
                    (reportData.startCreateCell > 0 && reportData.startUpdateCell > 0)) {
                cellStats.remove(cellName)
            }
            return null
        }

        // Extras are merged after the duration key, so an extras entry with the same key replaces
        // the computed time.
        if (reportData.extras != null) {
            reportMap.putAll(reportData.extras!!)
        }
        // The record is removed before reporting, so the next event for this name starts a fresh
        // record.
        cellStats.remove(cellName)
        QNHippyReport.reportLoadDuration(reportMap)
        return reportMap;
    }

    /**
     * Skipped entirely when isHippyEnabled is false. Otherwise it sends one hippy_cell_load event
     * with subType cellLoadError and logs the same values.
     */
    @JvmStatic
    fun reportCellLoadError(picShowType: Int, info: QNHippyCellErrorInfo) {
        if (!isHippyEnabled) return

        PropertiesSafeWrapper().run {
            put("subType", "cellLoadError")
            put("picShowType", picShowType)
            put("msg", info)
            QNHippyReport.reportToService("hippy_cell_load", this)
            HippyLog.logError("hippy_cell_load", "QNHippyReport.SubType.CELL_LOAD_ERROR $picShowType msg $info")
        }
    }

    /**
     * Called from recordEvent on each START_CREATE_CELL, before the create stamp is set.
     */
    @JvmStatic
    fun reportCellLoadStart(picShowType: Int) {
        PropertiesSafeWrapper().run {
            put("subType", "cellLoadStart")
            put("picShowType", picShowType)
            QNHippyReport.reportToService("hippy_cell_load", this)
            HippyLog.logError("hippy_cell_load", "QNHippyReport.SubType.CELL_LOAD_START $picShowType")
        }
    }

    /**
     * A repeated event overwrites its earlier stamp. A null or unlisted type changes nothing.
     */
    private fun recordEvent(
        reportData: HippyCellReportData,
        type: QNHippyCellReportParmasType?,
        map: Map<String, Any>?
    ) {
        when (type) {
            QNHippyCellReportParmasType.ON_VIEW_ADDED -> {
                reportData.onViewAddedWhenCreateCell = SystemClock.elapsedRealtime()
                // The view arriving means creation finished in time, so the pending timeout
                // runnable is cancelled.
                TaskBridge.getDispatcher().removeCallbacks(reportData.reporter)
            }
            QNHippyCellReportParmasType.ON_BATCH_COMPLETE -> {
                reportData.onBatchComplete = SystemClock.elapsedRealtime()
            }
            QNHippyCellReportParmasType.START_CREATE_CELL -> {
                reportCellLoadStart(reportData.picShowType)
                reportData.startCreateCell = SystemClock.elapsedRealtime()
                // The delay comes from HippyRemoteConfig. If no view-added or update-start event
                // cancels it first, the reporter runs.
                TaskBridge.getDispatcher()
                    .postDelayed(reportData.reporter, HippyRemoteConfig.getHippyCellTimeout().toLong())
            }
            QNHippyCellReportParmasType.START_UPDATE_CELL -> {
                reportData.startUpdateCell = SystemClock.elapsedRealtime()
                // An update start also cancels the create timeout. With both starts set,
                // buildReportMap drops the record.
                TaskBridge.getDispatcher().removeCallbacks(reportData.reporter)
            }
            QNHippyCellReportParmasType.EXTRAS -> {
                // Replaces any earlier extras, and a null map clears them.
                reportData.extras = map
            }
            else -> {

            }
        }
    }
}
