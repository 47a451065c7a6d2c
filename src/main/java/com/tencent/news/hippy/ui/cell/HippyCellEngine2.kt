/*
 * Owns the single shared Hippy engine that renders cells and tracks its lifecycle in status.
 * startEngineAsync hops to the main thread; initEngine moves INIT to FETCHING and either starts at
 * once in debug mode or waits for the resource query; startEngine moves to BOOTING and builds the
 * engine. No code here sets READY, so it arrives through setStatus from elsewhere. destroyEngine
 * returns everything to INIT, and events posted while engine is null are silently dropped.
 */
package com.tencent.news.hippy.ui.cell

import android.content.Context

import androidx.annotation.MainThread

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.hippy.core.HippyResLoader
import com.tencent.news.hippy.core.HippyResParams
import com.tencent.news.hippy.framework.core.HippyEngineManager
import com.tencent.news.hippy.framework.report.HippyLoadRecord
import com.tencent.news.hippy.framework.report.QNHippyReport
import com.tencent.news.hippy.framework.utils.HippyDebugFlags
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.hippy.ui.HippyModuleProvider
import com.tencent.news.hippy.ui.cell.biz.HippyCellFocusHelper
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

import org.json.JSONArray

object HippyCellEngine2 {

    /**
     * Checks whether the resources for page "hippy_cell", component "QNHippyCell" are present
     * before a non-debug start.
     */
    private val engineLoader = HippyResLoader()

    /**
     * Volatile makes every status write visible to readers on other threads, such as callers of
     * isEngineReady.
     */
    @Volatile
    private var status = HippyCellEngineStatus.INIT

    /**
     * Null before startEngine runs and after destroyEngine, which is why every send goes through a
     * safe call.
     */
    private var engine: HippyEngineManager? = null

    @JvmStatic
    @MainThread
    fun startEngineAsync(@QNHippyReport.EngineLoadTiming loadTiming: String) {
        AppUtil.runOnMainThread {
            initEngine(loadTiming)
        }
    }

    private fun initEngine(@QNHippyReport.EngineLoadTiming loadTiming: String) {
        // A repeated call while a load is in flight or done does nothing, so only one fetch can
        // run; any other status starts a new load.
        when (status) {
            HippyCellEngineStatus.FETCHING,
            HippyCellEngineStatus.BOOTING,
            HippyCellEngineStatus.READY -> {}
            else -> {
                status = HippyCellEngineStatus.FETCHING
                val reportData = HippyLoadRecord()
                // The same record travels into the engine config as report data, so download
                // timing starts here.
                HippyLoadRecord.HippyLoadTimer.markDownloadStart(reportData)
                if (HippyDebugFlags.isDebugHippyPage("hippy_cell")) {
                    startEngine(loadTiming, reportData)
                } else {
                    // Anything but an exact true result (false or null) destroys, as does a
                    // missing vendor or bundle file; destroyEngine puts status back to INIT so a
                    // later startEngineAsync can retry.
                    engineLoader.queryResult("hippy_cell", "QNHippyCell") {
                        when {
                            true != it -> destroyEngine()
                            isEngineEnabled() -> startEngine(loadTiming, reportData)
                            else -> destroyEngine()
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun isEngineReady(): Boolean {
        return status == HippyCellEngineStatus.READY
    }

    @JvmStatic
    fun postEventArray(name: String, params: HippyMap) {
        // Wraps params in a one-element JSONArray, whereas postEvent sends the map itself.
        val values = JSONArray()
        values.put(params)
        engine?.sendEvent(name, values)
    }

    @JvmStatic
    fun postEvent(name: String, params: HippyMap) {
        engine?.sendEvent(name, params)
    }

    @JvmStatic
    fun destroyEngine() {
        status = HippyCellEngineStatus.INIT
        engine?.let {
            LogFacade.error("hippy_cell", "destroy engine")
            it.bindRootView()
            it.destroy()
        }
        engine = null
    }

    /**
     * Local debugging uses the current activity, which may be null; otherwise the application
     * context is used.
     */
    private fun resolveContext(): Context? {
        return if (HippyDebugFlags.isHippyLocalDebugEnabled()) {
            ActivityMonitor.getCurrentActivity()
        } else {
            AppUtil.getGlobalApplication()
        }
    }

    private fun isEngineEnabled(): Boolean {
        return HippyUrlUtils.createVendorLocation("hippy_cell").isAvailable() &&
            HippyUrlUtils.createBundleLocation("hippy_cell", "QNHippyCell").isAvailable()
    }

    fun setStatus(status: HippyCellEngineStatus) {
        this.status = status
    }

    private fun startEngine(@QNHippyReport.EngineLoadTiming loadTiming: String, reportData: HippyLoadRecord) {
        val context = resolveContext()
        // Without a context, status returns to INIT and the engine does not start.
        if (context == null) {
            ToastHelper2.getInstance().showIfEnabled("QnHippyCellEngine启动失败")
            setStatus(HippyCellEngineStatus.INIT)
            return
        }
        // Status may have changed while the query ran, so a start already in BOOTING or READY is
        // skipped here too.
        when (status) {
            HippyCellEngineStatus.READY,
            HippyCellEngineStatus.BOOTING -> {}
            else -> {
                LogFacade.error("hippy_cell", "start cell engine ${context.javaClass.canonicalName}")
                // Any earlier engine is torn down first; since this resets status to INIT, BOOTING
                // must be set after it, not before.
                destroyEngine()
                val extras = mapOf("pageId" to "hippy_cell", "loadTiming" to loadTiming)
                setStatus(HippyCellEngineStatus.BOOTING)
                val configs = HippyEngineManager.EngineConfigBuilder()
                    .setComponentName("QNHippyCell")
                    .setContext(context)
                    .setDebugMode(HippyDebugFlags.isDebugHippyPage("hippy_cell"))
                    .setBundleName(HippyUrlUtils.getVendorSource("hippy_cell"))
                    .setJsFilePath(HippyUrlUtils.getBundleSource("hippy_cell", "QNHippyCell"))
                    .setPageId("hippy_cell")
                    .setDispatcher(HippyCellLoadCallback())
                    .setReportData(reportData)
                    .setApiProvider(HippyModuleProvider())
                    .setCallback(HippyCellEngine())
                    .putAllExtras(extras)
                    .putAllJsParams(HippyResParams.buildParams("hippy_cell"))
                // The result of the start is reported to the HippyCellLoadCallback and
                // HippyCellEngine instances passed in the config.
                engine = HippyEngineManager.create(context)
                engine?.startEngine(configs)
            }
        }
    }

    /**
     * Runs once, when the object is first accessed, so focus monitoring starts alongside the first
     * engine use.
     */
    init {
        HippyCellFocusHelper.monitorFocusChange()
    }
}
