/*
 * Routes a Hippy method call to the first handler that accepts it; the method is named by the
 * "methodName" entry of the parameter map. callMethod walks the static handler list in order and
 * then falls back to HippyAbilityBridge. If neither handles the call, callUnknownMethod rejects
 * the promise. A throwing handler has its error logged and turned into a promise rejection. In
 * debug builds the error is also rethrown; the ability-bridge one is rethrown later on the main
 * thread through a sneaky throw that keeps its original type.
 */
package com.tencent.news.hippy.core;

import android.content.Context;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.basic.ability.ToolsKt;
import com.tencent.news.debug.DebugTips;
import com.tencent.news.hippy.core.bridge.AlertMethodHandler;
import com.tencent.news.hippy.core.bridge.AppConfigMethodHandler;
import com.tencent.news.hippy.core.bridge.AppInstallBridge;
import com.tencent.news.hippy.core.bridge.AudioAlbumBridge;
import com.tencent.news.hippy.core.bridge.BridgeHandler;
import com.tencent.news.hippy.core.bridge.LocalDataBridge;
import com.tencent.news.hippy.core.bridge.PageSettingMethodHandler;
import com.tencent.news.hippy.core.bridge.ReportBridge;
import com.tencent.news.hippy.core.bridge.HippyQNBridge;
import com.tencent.news.hippy.core.bridge.ToastLogBridge;
import com.tencent.news.hippy.core.bridge.NetworkBridge;
import com.tencent.news.hippy.core.bridge.TextLinesBridge;
import com.tencent.news.hippy.core.bridge.HippyPreloadBridge;
import com.tencent.news.hippy.core.bridge.PushSettingBridge;
import com.tencent.news.hippy.core.bridge.StorageMethodHandler;
import com.tencent.news.hippy.core.bridge.SearchHistoryBridge;
import com.tencent.news.hippy.core.bridge.VideoStatusMethodHandler;
import com.tencent.news.hippy.core.bridge.MaskShortcutBridge;
import com.tencent.news.hippyapi.bridge.HippyAbilityBridge;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.StackTraceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 按注册顺序把 Hippy 的方法调用分发给各个 bridge handler
 */
public class HippyBridgeDispatcher {

    /**
     * The list is mutable and public, and its order sets priority: a method claimed by an earlier
     * handler never reaches a later one. Handlers from HippyMethodRegistry are appended after the
     * fixed ones, so they rank lowest, and null entries are skipped during dispatch.
     */
    public static List<BridgeHandler> bridgeHandlers = new ArrayList<>();

    static {
        // 注册逻辑 bridge handler，存在优先级，越在前面优先级越高。
        bridgeHandlers.add(new PushSettingBridge());
        bridgeHandlers.add(new AppConfigMethodHandler());
        bridgeHandlers.add(new HippyQNBridge());
        bridgeHandlers.add(new LocalDataBridge());
        bridgeHandlers.add(new NetworkBridge());
        bridgeHandlers.add(new ToastLogBridge());
        bridgeHandlers.add(new ReportBridge());
        bridgeHandlers.add(new TextLinesBridge());
        bridgeHandlers.add(new AppInstallBridge());
        bridgeHandlers.add(new AudioAlbumBridge());
        bridgeHandlers.add(new StorageMethodHandler());
        bridgeHandlers.add(new VideoStatusMethodHandler());
        bridgeHandlers.add(new AlertMethodHandler());
        bridgeHandlers.add(new MaskShortcutBridge());
        bridgeHandlers.add(new PageSettingMethodHandler());
        bridgeHandlers.add(new SearchHistoryBridge());
        bridgeHandlers.add(new HippyPreloadBridge());
        // 注册逻辑 method handler
        bridgeHandlers.addAll(HippyMethodRegistry.INSTANCE.getHandlerList());
    }

    public static boolean callMethod(Context context, HippyMap param, Promise promise) {
        final String methodName = param.getString("methodName");

        for (BridgeHandler bridgeHandler : bridgeHandlers) {
            if (bridgeHandler == null) {
                continue;
            }
            boolean handle = false;
            try {
                handle = bridgeHandler.handle(context, methodName, param, promise);
            } catch (Exception e) {
                SLog.logException(e);
                LogFacade.error("QNBridge", "callMethod Fail : " + StackTraceUtils.getStackTraceString(e));
                // The promise is rejected before any debug rethrow so JS still receives a failure,
                // and the loop stops at the first handler that throws.
                promise.reject("CallMethod Exception " + methodName);
                // In debug builds the exception propagates to the caller; otherwise true is
                // returned to mark the call as consumed.
                if (AppUtil.isDebugMode()) {
                    throw e;
                }
                return true;
            }
            if (handle) {
                return true;
            }
        }

        boolean handle;
        try {
            // Reached only when no listed handler returned true, this is the last attempt before
            // the call is treated as unknown.
            handle = HippyAbilityBridge.invokeWithContext(methodName, param, promise, context);
        } catch (Exception ex) {
            String error = "HippyAbilityBridge invoke Exception " + methodName + " :" + StackTraceUtils.getStackTraceString(ex);
            LogFacade.error("QNBridge", error);
            promise.reject(error);
            if (AppUtil.isDebugMode()) {
                // The rethrow is posted to the main thread, so this call still returns true and
                // the crash surfaces outside the caller's stack.
                AppUtil.postToMainThread(() -> rethrowException(ex));
            }
            return true;
        }

        // An unknown method gets its promise rejected, yet callMethod still returns false, so the
        // caller can tell that nothing handled it.
        if (!handle) {
            callUnknownMethod(methodName, promise);
        }
        return handle;
    }

    /**
     * 原样抛出异常，不包装成 RuntimeException
     */
    private static void rethrowException(Exception e) {
        // The RuntimeException type argument makes the compiler treat the throw as unchecked,
        // which lets a checked exception escape from the Runnable lambda above.
        HippyBridgeDispatcher.<RuntimeException>sneakyThrow(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }

    public static void callUnknownMethod(String methodName, Promise promise) {
        // The lambda receives a params map from ToolsKt, and that map becomes the rejection
        // payload.
        ToolsKt.callbackUnknownMethod(methodName, params -> rejectUnknownMethod(promise, methodName, params));
    }

    private static Unit rejectUnknownMethod(Promise promise, String methodName, HashMap params) {
        // The rejection value is the params map serialized to JSON by Gson; the message is then
        // logged and shown as a debug tip.
        promise.reject(GsonProvider.getGsonInstance().toJson(params));
        final String errorMessage = "unknownMethod called: " + methodName;
        LogFacade.error("QNBridge", errorMessage);
        DebugTips.showDebugMessage(errorMessage);
        // The Kotlin callback is typed to return Unit, and null is returned in its place.
        return null;
    }

}
