/*
 * Turns Hippy diagnostics and load timings into property maps and hands them to the
 * PropertyReporter service under one of the Event names; it also wraps the page and element
 * reporting libraries for clicks, exposures and view traversal. The error, warning and load
 * methods build a PropertiesSafeWrapper with a subType and send it through reportToService, which
 * sends nothing in debug mode; those three methods also write a log line. Load timings arrive from
 * HippyLoadRecord's timer, and reportLoadPerformance and reportCellLoad re-check the record before
 * turning its stamps into stage durations. The only shared state is the set of views that
 * reportClick has already given an attach listener.
 */
package com.tencent.news.hippy.framework.report;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.hippy.framework.utils.HippyLog;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class QNHippyReport {

    /**
     * Views that already have an attach listener from reportClick. Weak keys let a view be
     * collected without being removed here, and the synchronized wrapper serializes add calls from
     * different threads; add returning true is what limits each view to one listener.
     */
    private static final Set<View> sObservedClickViews =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<View, Boolean>()));

    /**
     * String constants passed as the event name to reportToService.
     */
    public @interface Event {
        String HIPPY_ERROR = "hippy_error";
        String HIPPY_WARN = "hippy_warn";
        String HIPPY_LOAD = "hippy_load";
        String HIPPY_CELL_LOAD = "hippy_cell_load";
        String HIPPY_LOAD_PERF = "hippy_load_performance";
    }

    /**
     * Values for the subType property; reportLoad's parameter is annotated with this type.
     */
    public @interface SubType {
        String HIPPY_FATAL = "hippyFatal";
        String LOAD_DURATION = "loadDuration";
        String CREATE_BRIDGE_SUCCESS = "createBridgeSuccess";
        String CREATE_BRIDGE_FAIL = "createBridgeFail";
        String CREATE_ROOTVIEW_SUCCESS = "createRootviewSuccess";
        String CREATE_ROOTVIEW_FAIL = "createRootviewFail";
        String INIT_ENGINE_SUCCESS = "initEngineSuccess";
        String INIT_ENGINE_FAIL = "initEngineFail";
        String INIT_MODULE_SUCCESS = "initModuleSuccess";
        String INIT_MODULE_FAIL = "initModuleFail";
        String MODULE_LOAD_COMPLETED = "moduleLoadCompleted";
        String MODULE_LOAD_CANCEL = "moduleLoadCancel";
        String CELL_LOAD_START = "cellLoadStart";
        String CELL_LOAD_ERROR = "cellLoadError";
    }

    /**
     * 记录引擎是预加载还是即时加载
     */
    public @interface EngineLoadTiming {
        String PRE_LOAD = "preLoad";
        String JIT_LOAD = "jitLoad";
    }

    /**
     * Sends msg under hippy_error with subType hippyFatal, then logs it; the log is written even
     * in debug mode, when reportToService sends nothing.
     */
    public static void reportFatal(String msg) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) msg);
            return;
        }
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("subType", SubType.HIPPY_FATAL);
        properties.put("msg", msg);
        reportToService(Event.HIPPY_ERROR, properties);
        HippyLog.logError(Event.HIPPY_ERROR, msg);
    }

    /**
     * Works like reportFatal, but under hippy_warn and with no subType property.
     */
    public static void reportWarn(String msg) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) msg);
            return;
        }
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("msg", msg);
        reportToService(Event.HIPPY_WARN, properties);
        HippyLog.logError(Event.HIPPY_WARN, msg);
    }

    /**
     * Sends a load milestone under hippy_load. extras is merged after subType, so a "subType" key
     * in extras replaces it; a null or empty map adds nothing, and the log line then shows an
     * empty extras string.
     */
    public static void reportLoad(@SubType String subType, HashMap extras) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) subType, (Object) extras);
            return;
        }
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("subType", subType);
        String msg = "";
        if (!CollectionUtils.isEmptyMap(extras)) {
            properties.putAll(extras);
            msg = extras.toString();
        }

        reportToService(Event.HIPPY_LOAD, properties);
        HippyLog.logError(Event.HIPPY_LOAD, "subType " + subType + " extras " + msg);
    }

    /**
     * 上报加载性能耗时，这里进行计算处理
     */
    public static PropertiesSafeWrapper reportLoadPerformance(@NonNull HippyLoadRecord record) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 6);
        if (redirector != null) {
            return (PropertiesSafeWrapper) redirector.redirect((short) 6, (Object) record);
        }

        // Re-checks the record, so a direct call is filtered the same way as a call through
        // markContentShown; on failure it returns null without sending anything.
        if (!HippyLoadRecord.HippyLoadTimer.isHippyLoadValid(record)) {
            // 上报是非预期的，不进行上报
            return null;
        }

        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("subType", SubType.LOAD_DURATION);
        properties.put("pageId", record.pageId);
        properties.put("resId", record.resId);
        properties.put("resVersion", record.resVersion);
        // Each value is the gap between consecutive stamps, in milliseconds. Example: start 1000,
        // hippyLoaded 1040, downloadStart 1050, downloadEnd 1150, engineCreated 1200, engineInited
        // 1260, moduleLoaded 1400, firstFrame 1480, contentShown 1500 gives loadHippyTime 40,
        // resDownloadTime 100, createEngineTime 50, initEngineTime 60, loadModuleTime 140,
        // firstFrameTime 80, showContentTime 20, totalTime 500, viewAddedTime 480.
        properties.put("loadHippyTime", record.hippyLoadedTime - record.startTime);
        properties.put("resDownloadTime", record.downloadEndTime - record.downloadStartTime);
        properties.put("createEngineTime", record.engineCreatedTime - record.downloadEndTime);
        properties.put("initEngineTime", record.engineInitedTime - record.engineCreatedTime);
        properties.put("loadModuleTime", record.moduleLoadedTime - record.engineInitedTime);
        properties.put("firstFrameTime", record.firstFrameTime - record.moduleLoadedTime);
        properties.put("showContentTime", record.contentShownTime - record.firstFrameTime);
        properties.put("totalTime", record.contentShownTime - record.startTime);
        properties.put("viewAddedTime", record.firstFrameTime - record.startTime);
        // The V2 stamps are outside the validity check, so these two values are sent as computed,
        // with no check on their order.
        properties.put("loadModuleTimeV2", record.moduleLoadedTimeV2 - record.engineInitedTime);
        properties.put("firstFrameTimeV2", record.firstFrameTimeV2 - record.moduleLoadedTimeV2);
        properties.put("isModulePreload", record.isModulePreload);
        reportToService(Event.HIPPY_LOAD_PERF, properties);
        // Returned so that markContentShown can pass the sent map back to its caller.
        return properties;
    }

    /**
     * Sends a duration map built by the caller under hippy_cell_load with subType loadDuration;
     * keys in duration override subType, and unlike reportLoad nothing is logged.
     */
    public static void reportLoadDuration(Map duration) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) duration);
            return;
        }

        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("subType", SubType.LOAD_DURATION);
        String msg = "";
        if (!CollectionUtils.isEmptyMap(duration)) {
            properties.putAll(duration);
            msg = duration.toString();
        }

        reportToService(Event.HIPPY_CELL_LOAD, properties);
    }

    public static void reportCellLoad(@NonNull HippyLoadRecord record) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) record);
            return;
        }

        // Returns without sending when the record fails isCellLoadValid, for example when it is
        // aborted or has no pageId.
        if (!HippyLoadRecord.HippyLoadTimer.isCellLoadValid(record)) {
            return;
        }

        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("subType", SubType.LOAD_DURATION);
        properties.put("pageId", record.pageId);
        properties.put("resId", record.resId);
        properties.put("resVersion", record.resVersion);
        properties.put("resDownloadTime", record.downloadEndTime - record.downloadStartTime);
        properties.put("createEngineTime", record.engineCreatedTime - record.downloadEndTime);
        properties.put("initEngineTime", record.engineInitedTime - record.engineCreatedTime);
        properties.put("loadModuleTime", record.moduleLoadedTime - record.engineInitedTime);
        // totalTime runs from download end to module load, so it excludes resDownloadTime:
        // downloadEnd 1150 and moduleLoaded 1400 give 250, the sum of createEngineTime 50,
        // initEngineTime 60 and loadModuleTime 140.
        properties.put("totalTime", record.moduleLoadedTime - record.downloadEndTime);
        reportToService(Event.HIPPY_CELL_LOAD, properties);
    }

    /**
     * Traverses the view's page once, immediately; observeViewAttach instead repeats the traversal
     * on later attaches.
     */
    public static void reportView(View view) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) view);
            return;
        }
        PageReport.traversePage(view);
    }

    /**
     * Each call adds a new listener, so repeated calls on one view stack listeners and traverse
     * the page once per listener per attach; reportClick avoids this through sObservedClickViews.
     */
    public static void observeViewAttach(View view) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) view);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            {
                com.tencent.mobileqq.qfix.redirect.IPatchRedirector initRedirector =
                        PatchRedirectCenter.getRedirector(32088, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, (Object) this);
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                        PatchRedirectCenter.getRedirector(32088, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) v);
                    return;
                }
                // Runs on every attach, not only the first.
                PageReport.traversePage(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                        PatchRedirectCenter.getRedirector(32088, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) v);
                }
            }
        });
    }

    public static void setElementParams(Object obj, Map<String, Object> map) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, obj, (Object) map);
            return;
        }
        com.tencent.qqlive.module.videoreport.VideoReport.setElementParams(obj, map);
    }

    /**
     * Each click is reported immediately through PageReport with map as extra parameters; objects
     * that are not Views are reported without any listener being added.
     */
    public static void reportClick(Object obj, String id, Map<String, Object> map) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, obj, (Object) id, (Object) map);
            return;
        }
        if (obj instanceof View && sObservedClickViews.add((View) obj)) {
            // A clicked View gets one attach listener, on its first click. It traverses the page
            // on later attaches.
            observeViewAttach((View) obj);
        }
        new PageReport.PageReportBuilder()
                .setPage(obj, id)
                .addParams(map)
                .reportNow();
    }

    /**
     * A click on a page element (the "clck" report event), with the element's own parameters.
     */
    public static void reportEvent(Object obj, Map<String, Object> map) {
        com.tencent.qqlive.module.videoreport.VideoReport.reportEvent("clck", obj, map);
    }

    /**
     * Maps the flags onto the builder: reportAll enables exposure, removeReported is inverted into
     * setClickReportAll (so true turns click-report-all off), and uniqueKey becomes the element's
     * unique id.
     */
    public static void reportExposure(Object obj, String id, boolean reportAll, boolean removeReported, String uniqueKey, Map<String, Object> map) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, obj, (Object) id, (Object) Boolean.valueOf(reportAll), (Object) Boolean.valueOf(removeReported), (Object) uniqueKey, (Object) map);
            return;
        }
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(obj, id)
                .setEnableExposure(reportAll)
                .setUniqueId(uniqueKey)
                .setClickReportAll(!removeReported)
                .putParams(map)
                .report();
    }

    /**
     * The single sink for every service report in this class, and every caller here passes an
     * Event name as the first argument. Nothing is sent in debug mode, or when Services returns no
     * PropertyReporter; in that case the report is dropped without any error.
     */
    public static void reportToService(String subType, PropertiesSafeWrapper properties) {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32092, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) subType, (Object) properties);
            return;
        }
        if (AppUtil.isDebugMode()) {
            return;
        }
        Services.instance();
        PropertyReporter reporter = Services.get(PropertyReporter.class);
        if (reporter != null) {
            reporter.reportWithProps(subType, properties);
        }
    }
}
