/*
 * Tracks one Hippy page load, built from an engine config builder, and sends each step as a named
 * event through QNHippyReport.reportLoad with a shared parameter map, while marking timestamps on
 * a HippyLoadRecord. The event sent by each callback is the string written in its body. onReload,
 * onPageLoadStart, onPageLoadEnd and onFirstViewAdded set the start time and flags that
 * reportCancelledLoad reads when onModuleLoaded runs. onModuleUnloaded and onModuleLoaded register
 * and unregister the engine, which is how QNBridge later finds it by engine id.
 */
package com.tencent.news.hippy.framework.core;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.framework.report.HippyLoadRecord;
import com.tencent.news.hippy.framework.report.QNHippyReport;
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig;

import java.util.HashMap;

public class ModuleLoadReporter implements HippyPageListener {

    public String pageId;
    public String resId;
    public String resVersion;
    public HippyLoadRecord record;
    public HashMap reportParams;
    public long loadStartTime;
    public boolean firstViewAdded;
    public boolean rootviewCreated;

    public ModuleLoadReporter(@NonNull HippyEngineManager.EngineConfigBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, builder);
            return;
        }
        // The three steps must run in this order: readResourceInfo sets pageId, resId and
        // resVersion, and the next two steps copy those fields.
        reportParams = new HashMap<>();
        firstViewAdded = false;
        rootviewCreated = false;
        readResourceInfo(builder);
        bindReportData(builder);
        fillReportParams(builder);
    }

    public final void fillReportParams(@NonNull HippyEngineManager.EngineConfigBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, builder);
            return;
        }
        reportParams.put("pageId", pageId);
        reportParams.put("resId", resId);
        reportParams.put("resVersion", resVersion);
        // Extra params are added after the three base keys, so an extra entry named pageId, resId
        // or resVersion replaces the value set just above.
        if (builder.extraParams != null) {
            reportParams.putAll(builder.extraParams);
        }

    }

    public final void bindReportData(@NonNull HippyEngineManager.EngineConfigBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, builder);
            return;
        }
        // The record belongs to the builder and is shared with it, so the ids written here show up
        // in the builder's record as well; a null record leaves every later mark with null.
        this.record = builder.reportData;
        if (this.record != null) {
            this.record.pageId = pageId;
            this.record.resId = resId;
            this.record.resVersion = resVersion;
        }
    }

    public final void readResourceInfo(@NonNull HippyEngineManager.EngineConfigBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, builder);
            return;
        }
        pageId = builder.pageId;
        resId = builder.jsParams.getString("resId");
        // resVersion is read only when a resId exists; otherwise it stays null, and that null goes
        // into the report params and the record.
        if (!TextUtils.isEmpty(resId)) {
            resVersion = builder.jsParams.getString("resVersion");
        }
    }

    @Override
    public void onFirstViewAdded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Once this is set, reportCancelledLoad no longer reports a cancel, because the page
        // already showed a view.
        firstViewAdded = true;
        HippyLoadRecord.HippyLoadTimer.markFirstFrame(record);
    }

    @Override
    public void onPageCreated() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        QNHippyReport.reportLoad("moduleLoadCompleted",reportParams);
        HippyLoadRecord.HippyLoadTimer.markFirstFrameV2(record);
    }

    @Override
    public void onPageResumed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        QNHippyReport.reportLoad("initModuleFail", reportParams);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, isVisibility);
            return;
        }
        if (reportParams != null) {
            // The visibility flag is stored under "isModulePreload" in both the params map and the
            // record before the event is sent, so this event and every later one carry it.
            reportParams.put("isModulePreload", isVisibility);
        }
        if (record != null) {
            record.isModulePreload = isVisibility;
        }
        QNHippyReport.reportLoad("initModuleSuccess", reportParams);
        HippyLoadRecord.HippyLoadTimer.markModuleLoadedV2(record);
    }

    @Override
    public void onPagePaused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        QNHippyReport.reportLoad("initEngineFail", reportParams);
    }

    @Override
    public void onModuleLoaded(HippyEngineManager engine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, engine);
            return;
        }
        reportCancelledLoad();
        HippyModuleRegistry.unregister(engine);
    }

    @Override
    public void onPageDestroyed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        HippyLoadRecord.HippyLoadTimer.markDownloadEnd(record);
    }

    @Override
    public void onRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        QNHippyReport.reportLoad("createBridgeFail", reportParams);
    }

    @Override
    public void onReload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // This is the only place loadStartTime is set; if it never runs, the value stays 0, and
        // the elapsed time in reportCancelledLoad becomes the full time since boot.
        loadStartTime = SystemClock.elapsedRealtime();
        HippyLoadRecord.HippyLoadTimer.markEngineInited(record);
    }

    @Override
    public void onPageLoadStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // This flag and firstViewAdded together mark the window in which an unload counts as a
        // cancel.
        rootviewCreated = true;
        QNHippyReport.reportLoad("createRootviewSuccess", reportParams);
        HippyLoadRecord.HippyLoadTimer.markModuleLoaded(record);
    }

    @Override
    public void onPageLoadEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Marks the root view as not created on the failure event, so the cancel check in
        // reportCancelledLoad does not report this load.
        rootviewCreated = false;
        QNHippyReport.reportLoad("createRootviewFail", reportParams);
    }

    @Override
    public void onModuleUnloaded(HippyEngineManager engine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, engine);
            return;
        }
        // Registering here is what lets QNBridge resolve the engine by id; onModuleLoaded later
        // removes it.
        HippyModuleRegistry.register(engine);
        QNHippyReport.reportLoad("createBridgeSuccess", reportParams);
    }

    @Override
    public void onScrollStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        QNHippyReport.reportLoad("initEngineSuccess", reportParams);
    }

    @Override
    public void onScrollEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        HippyLoadRecord.HippyLoadTimer.markEngineCreated(record);
    }

    /**
     * A cancel is reported only when a root view was created, no first view was added yet, and the
     * time since onReload is within the remote timeout. For example, with loadStartTime at 1000 ms
     * and the clock at 3500 ms, elapsed is 2500: a timeout of 3000 reports moduleLoadCancel, and a
     * timeout of 2000 does not.
     */
    public final void reportCancelledLoad() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32032, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        if (rootviewCreated && !firstViewAdded) {
            long elapsed = SystemClock.elapsedRealtime() - loadStartTime;
            if (elapsed <= HippyRemoteConfig.getHippyModuleCancelTimeout()) {
                QNHippyReport.reportLoad("moduleLoadCancel", reportParams);
            }
        }
    }
}
