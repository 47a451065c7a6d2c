/*
 * Receives dynamic-engine lifecycle callbacks through one shared instance. It forwards each one,
 * with its module id, to a per-module DynamicReporter created on first use. Callbacks that carry
 * an AdInfo are first turned into a minimal TadOrder that holds only the ad id and template id. A
 * shared isRendered flag, cleared when view creation starts and set when rendering finishes,
 * decides which error type a JS runtime error is reported under. Template load start, success and
 * failure are exposed as public report methods rather than listener overrides.
 */
package com.tencent.ams.splash.mosaic;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.dynamicwidget.data.AdInfo;
import com.tencent.ams.dynamicwidget.EngineEventDispatcher.EngineEventListener;
import com.tencent.ams.splash.data.DynamicTemplateInfo;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.CostAnalysis;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态广告SDK回调
 */
public class AdDynamicEventHandler implements EngineEventListener {
    @IntDef({TemplateLoadFailReason.LOAD_FAIL, TemplateLoadFailReason.CANCEL})
    public @interface TemplateLoadFailReason {
        int LOAD_FAIL = 0; // 加载失败
        int CANCEL = 1; // 加载中途被取消
    }

    public static final AdDynamicEventHandler instance = new AdDynamicEventHandler();

    /**
     * Keyed by module id. A null id is a valid HashMap key, so callbacks with a null module share
     * one reporter.
     */
    public final Map<String, DynamicReporter> moduleHandlers = new HashMap<>();

    /**
     * Set on render finish and cleared when a view creation starts, so it applies to the current ad
     * handled by this shared instance.
     */
    public boolean isRendered = false;

    public static AdDynamicEventHandler getInstance() {
        return instance;
    }

    @Override
    public void onEngineNotReady(@Nullable String moduleId, @Nullable AdInfo adInfo, long costMs, int errorCode) {
        SLog.w("AdDynamicEventHandler", "onEngineNotReady error: " + errorCode);
        // Like the other AdInfo callbacks, this reads adInfo directly, so it expects the engine to
        // pass a non-null AdInfo.
        getModuleHandler(moduleId).reportEngineNotReady(createOrder(adInfo.getAid(), adInfo.getTemplateId()), costMs,
                errorCode);
    }

    @Override
    public void onEngineInitStart(@Nullable String moduleId) {
        SLog.i("AdDynamicEventHandler", "onEngineInitStart moduleId: " + moduleId);
        // The reported value is the time elapsed since CostAnalysis's recorded init start, not a
        // timestamp.
        getModuleHandler(moduleId).reportEngineInitStart(System.currentTimeMillis() - CostAnalysis.getInitStartTime());
    }

    @Override
    public void onViewWillShow(@Nullable String moduleId, @Nullable AdInfo adInfo) {
        SLog.i("AdDynamicEventHandler", "onViewWillShow");
    }

    @Override
    public void onViewCreateStart(@Nullable String moduleId, @Nullable AdInfo adInfo, long costMs) {
        SLog.i("AdDynamicEventHandler", "onViewCreateStart cost: " + costMs);
        // Cleared before reporting, so a JS error from this new view counts as pre-render until
        // onViewRenderFinish runs.
        isRendered = false;
        getModuleHandler(moduleId).reportViewCreateStart(createOrder(adInfo.getAid(), adInfo.getTemplateId()), costMs);
    }

    @Override
    public void onViewRenderFinish(@Nullable String moduleId, @Nullable AdInfo adInfo) {
        SLog.i("AdDynamicEventHandler", "onViewRenderFinish");
        isRendered = true;
        getModuleHandler(moduleId).reportViewRenderFinish(createOrder(adInfo.getAid(), adInfo.getTemplateId()));
    }

    @Override
    public void onViewState(String moduleId, Integer errorCode) {
        SLog.w("AdDynamicEventHandler", "onTemplateConfigLoadFailed moduleId: " + moduleId + ", error: " + errorCode);
        // The Integer error code reaches the reporter as a template-config load failure.
        getModuleHandler(moduleId).reportTemplateConfigLoadFailed(errorCode);
    }

    @Override
    public void onViewCreateFailed(@Nullable String moduleId, @Nullable AdInfo adInfo, int errorCode) {
        SLog.w("AdDynamicEventHandler", "onViewCreateFailed code: " + errorCode);
        getModuleHandler(moduleId).reportViewCreateFailed(createOrder(adInfo.getAid(), adInfo.getTemplateId()),
                errorCode);
    }

    @Override
    public void onEngineWarning(@Nullable String moduleId, int failReason) {
        SLog.w("AdDynamicEventHandler", "onEngineNotReady failReason: " + failReason);
        getModuleHandler(moduleId).reportEngineSoLoadFailed(failReason);
    }

    @Override
    public void onViewRenderTimeout(@Nullable String moduleId, @Nullable AdInfo adInfo) {
        SLog.i("AdDynamicEventHandler", "onViewRenderTimeout, moduleId: " + moduleId);
        // A render timeout is recorded through reportViewRenderEnd, with the same minimal order as
        // other view events.
        getModuleHandler(moduleId).reportViewRenderEnd(createOrder(adInfo.getAid(), adInfo.getTemplateId()));
    }

    @Override
    public void onEngineError(@Nullable String moduleId, int failReason) {
        SLog.i("AdDynamicEventHandler", "onEngineSoLoadSuccess");
        // The failReason value is forwarded unchanged to reportEngineSoLoadSuccess.
        getModuleHandler(moduleId).reportEngineSoLoadSuccess(failReason);
    }

    @Override
    public void onViewCreateSuccess(@Nullable String moduleId, @Nullable AdInfo adInfo) {
        SLog.i("AdDynamicEventHandler", "onViewCreateSuccess");
        getModuleHandler(moduleId).reportViewCreateSuccess(createOrder(adInfo.getAid(), adInfo.getTemplateId()));
    }

    @Override
    public void onEngineReady(String moduleId) {
        SLog.i("AdDynamicEventHandler", "onTemplateConfigLoadSuccess moduleId: " + moduleId);
        // Forwarded as a template-config load success, with no extra data.
        getModuleHandler(moduleId).reportTemplateConfigLoadSuccess();
    }

    @Override
    public void onEngineStop(@Nullable String moduleId) {
        SLog.i("AdDynamicEventHandler", "onEngineInitSuccess");
        // Forwarded as an engine init success.
        getModuleHandler(moduleId).reportEngineInitSuccess();
    }

    @Override
    public void onEngineStatus(@Nullable String moduleId, int status) {
        SLog.w("AdDynamicEventHandler", "onEngineInitFailed faileReason: " + status);
        // The status value is forwarded as the engine init failure reason.
        getModuleHandler(moduleId).reportEngineInitFailed(status);
    }

    @Override
    public void onJsRuntimeError(@Nullable String moduleId, @Nullable AdInfo adInfo, String errorMessage) {
        SLog.w("AdDynamicEventHandler", "onJsRuntimeError");
        // Before the current ad renders a JS error is reported as CRASH_SKIP; after, as
        // FALLBACK_JS_INIT_FAIL.
        if (!isRendered) {
            getModuleHandler(moduleId).reportEngineRunError(createOrder(adInfo.getAid(), adInfo.getTemplateId()),
                    IAdDynamicReporter$EngineRunErrorType.CRASH_SKIP,
                    errorMessage);
        } else {
            SLog.w("AdDynamicEventHandler", "onJsRuntimeError in showing");
            getModuleHandler(moduleId).reportEngineRunError(createOrder(adInfo.getAid(), adInfo.getTemplateId()),
                    IAdDynamicReporter$EngineRunErrorType.FALLBACK_JS_INIT_FAIL,
                    errorMessage);
        }
    }

    /**
     * Builds a TadOrder carrying only what reporters need from a dynamic ad. oid is set to the ad
     * id and a fresh DynamicTemplateInfo holds the template id; all other fields keep their
     * defaults.
     */
    public final TadOrder createOrder(String aid, String tid) {
        TadOrder order = new TadOrder();
        order.oid = aid;
        order.dynamicTemplateInfo = new DynamicTemplateInfo();
        order.dynamicTemplateInfo.templateId = tid;
        return order;
    }

    @NonNull
    public final synchronized DynamicReporter getModuleHandler(@Nullable String moduleId) {
        DynamicReporter handler = moduleHandlers.get(moduleId);
        if (handler == null) {
            handler = new DynamicReporter(moduleId);
            moduleHandlers.put(moduleId, handler);
        }
        return handler;
    }

    public void reportTemplateLoadStart(@Nullable String moduleId, @Nullable String templateId) {
        SLog.i("AdDynamicEventHandler",
                "onTemplateLoadStart moduleId: " + moduleId + ", templateId: " + templateId);
        getModuleHandler(moduleId).reportTemplateLoadStart(templateId);
    }

    public void reportTemplateLoadSuccess(@Nullable String moduleId, @Nullable String templateId, long cost) {
        SLog.i("AdDynamicEventHandler",
                "onTemplateLoadSuccess moduleId: " + moduleId + ", templateId: " + templateId + ", duration: " +
                        cost);
        getModuleHandler(moduleId).reportTemplateLoadSuccess(templateId, cost);
    }

    /**
     * errorCode is expected to be a TemplateLoadFailReason value, 0 or 1, which only lint
     * enforces; cost is passed through in whatever unit the caller used.
     */
    public void reportTemplateLoadFailed(@Nullable String moduleId, @Nullable String templateId,
            @TemplateLoadFailReason int errorCode, long cost) {
        SLog.i("AdDynamicEventHandler", "onTemplateLoadFailed moduleId: " + moduleId + ", templateId: "
                + templateId + ", error: " + errorCode + ", duration: " + cost);
        getModuleHandler(moduleId).reportTemplateLoadFailed(templateId, errorCode, cost);
    }
}
