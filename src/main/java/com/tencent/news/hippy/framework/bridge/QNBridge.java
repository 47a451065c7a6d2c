/*
 * Implements the Hippy native module named QNBridge, which takes script calls through callMethod
 * and routes each one to the engine that owns the page. callMethod finds the engine manager, wraps
 * the promise when debug mode is on, and hands off to dispatchBridgeCall. dispatchBridgeCall adds
 * the module name to the parameters, then lets dispatchByContextRelated pick a route from the
 * contextRelated value. That value sends the call through invokeJs, either on the main thread or
 * on the calling thread; any other value falls back to invokeNative.
 */
package com.tencent.news.hippy.framework.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.news.hippy.HippyPromise;
import com.tencent.news.hippy.framework.core.HippyEngineManager;
import com.tencent.news.hippy.framework.core.HippyModuleHost;
import com.tencent.news.hippy.framework.core.HippyModuleRegistry;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

@HippyNativeModule(name = "QNBridge")
public class QNBridge extends HippyNativeModuleBase {

    public static final String TAG = "QNBridge";

    /**
     * Matching contextRelated values: "1" makes dispatchByContextRelated post the call to the main
     * thread through runDeferredCall, and "2" calls invokeJs directly on the current thread.
     */
    public static final String CONTEXT_RELATED_SYNC = "1";
    public static final String CONTEXT_RELATED_ASYNC = "2";

    /**
     * Captured once in the constructor; the engine can be null if its manager was not yet
     * registered when the module was created, so callMethod looks it up again.
     */
    public HippyEngineContext engineContext;
    public HippyEngineManager engine;

    public QNBridge(HippyEngineContext context) {
        super(context);
        // Every method opens with this check: when PatchRedirectCenter returns a redirector for
        // this class id and method index, the call is handed to it and the body below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32027, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        engineContext = context;
        engine = HippyModuleRegistry.findById(context.getEngineId());
    }

    @VisibleForTesting
    public static void dispatchBridgeCall(HippyModuleHost host, HippyMap params, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32027, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, host, params, promise);
            return;
        }
        //注入moduleName信息
        params.pushString("pageId", host.getModuleName());

        // A false return means contextRelated was missing, empty or not a known value, so the call
        // goes to the native side instead.
        if (!dispatchByContextRelated(host, params, promise)) {
            host.invokeNative(host.getContext(), params, promise);
        }
    }

    /**
     * A null map gives null, which dispatchByContextRelated treats the same as an empty value.
     */
    public static String getContextRelated(HippyMap params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32027, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, params);
        }
        if (params == null) {
            return null;
        }
        return params.getString("contextRelated");
    }

    /**
     * Returns true only when it has already dispatched the call. For example, contextRelated "2"
     * calls invokeJs at once and returns true, while "3" reaches the default branch and returns
     * false.
     */
    public static boolean dispatchByContextRelated(HippyModuleHost host, HippyMap params, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32027, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, host, params, promise);
        }
        String contextRelated = getContextRelated(params);
        if (TextUtils.isEmpty(contextRelated)) {
            return false;
        }
        switch (contextRelated) {
            case CONTEXT_RELATED_SYNC: {
                // The lambda keeps host, params and promise, so the call runs later on the main
                // thread, and this method returns true before invokeJs has run.
                AppUtil.runOnMainThread(() -> runDeferredCall(host, params, promise));
            }
            break;
            case CONTEXT_RELATED_ASYNC: {
                host.invokeJs(host.getContext(), params, promise);
            }
            break;
            default:
                return false;
        }
        return true;
    }

    public static void runDeferredCall(HippyModuleHost host, HippyMap params, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32027, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, host, params, promise);
            return;
        }
        host.invokeJs(host.getContext(), params, promise);
    }

    @HippyMethod(name = "callMethod")
    public void callMethod(HippyMap params, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32027, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, params, promise);
            return;
        }
        String methodName = params.getString("methodName");
        // Uses the cached engine first and falls back to a registry lookup by the context's engine
        // id, for modules created before their engine was registered.
        HippyEngineManager e = engine != null ? engine : HippyModuleRegistry.findById(engineContext.getEngineId());
        if (e == null) {
            LogUtils.logWarn(TAG, methodName + " hippy方法调用异常：engine为空（请注意engine初始化时序问题，例如预加载？）");
            // Without an engine the call is dropped after the warning, and the promise is neither
            // resolved nor rejected.
            return;
        }
        dispatchBridgeCall(e, params, wrapPromise(e.getModuleName(), promise, methodName));
    }

    /**
     * In debug mode the caller's promise is wrapped so that settling it also measures the time
     * since the wrap; in other builds the same promise is returned unchanged.
     */
    public final Promise wrapPromise(String moduleName, @NonNull Promise promise, String methodName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32027, (short) 6);
        if (redirector != null) {
            return (Promise) redirector.redirect((short) 6, this, moduleName, promise, methodName);
        }
        if (AppUtil.isDebugMode()) {
            return new TimedPromise(moduleName, promise, methodName);
        }
        return promise;
    }


    /**
     * Forwards every call to the wrapped promise; it adds only the start time taken in the
     * constructor and the elapsed-time step after each resolve or reject.
     */
    public static class TimedPromise extends HippyPromise {

        public Promise delegate;
        public long startTime;

        public TimedPromise(String moduleName, @NonNull Promise promise, String methodName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32026, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, moduleName, promise, methodName);
                return;
            }
            this.startTime = SystemClock.elapsedRealtime();
            delegate = promise;
        }

        @Override
        public boolean isCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32026, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this);
            }
            return delegate.isCallback();
        }

        @Override
        public void resolve(Object value) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32026, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, value);
                return;
            }
            // The delegate is settled first, so the elapsed time also covers the delegate's own
            // resolve work.
            delegate.resolve(value);
            reportElapsed();
        }

        @Override
        public void reject(Object value) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32026, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, value);
                return;
            }
            delegate.reject(value);
            reportElapsed();
        }

        public final void reportElapsed() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32026, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        }
    }
}
