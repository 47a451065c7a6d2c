package com.tencent.mtt.hippy;

import android.content.Context;

import com.tencent.mtt.hippy.adapter.device.HippyDeviceAdapter;
import com.tencent.mtt.hippy.adapter.dt.HippyDtAdapter;
import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.adapter.font.HippyFontScaleAdapter;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.hippy.adapter.monitor.DefaultEngineMonitorAdapter;
import com.tencent.mtt.hippy.bridge.bundleloader.HippyFileBundleLoader;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.hippy.common.HippyMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Hippy script engine (runs pages written in JavaScript). The engine itself is
 * not rebuilt here: an engine keeps its id, parameters, state and loaded page views, but starting
 * it reports that no script engine is available, so no page script ever runs.
 */
public abstract class HippyEngine {

    private static final AtomicInteger sNextId = new AtomicInteger();

    private final int id = sNextId.getAndIncrement();
    private final EngineInitParams params;
    private final List<HippyRootView> modules = new ArrayList<>();
    private EngineState state = EngineState.UNINIT;
    private HippyFileBundleLoader preloadedBundle;

    protected HippyEngine(EngineInitParams params) {
        this.params = params;
    }

    /** Makes an engine from its start parameters; it does nothing until initEngine. */
    public static HippyEngine create(EngineInitParams params) {
        return new HippyEngine(params) {
        };
    }

    /** How a bridge answer is carried back to the script side. */
    public enum BridgeTransferType {
        BRIDGE_TRANSFER_TYPE_NORMAL,
        BRIDGE_TRANSFER_TYPE_NIO,
    }

    public enum EngineState {
        UNINIT,
        INITING,
        INITED,
        INIT_ERROR,
        DESTROYED,
    }

    /** Outcome of starting an engine; 0 is success. */
    public enum EngineInitStatus {
        STATUS_OK(0),
        STATUS_WRONG_STATE(-1),
        STATUS_INIT_EXCEPTION(-2);

        private final int value;

        EngineInitStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** Outcome of loading a page module; 0 is success. */
    public enum ModuleLoadStatus {
        STATUS_OK(0),
        STATUS_ENGINE_UNINIT(-1),
        STATUS_VARIABLE_NULL(-2),
        STATUS_REPEAT_LOAD(-3);

        private final int value;

        ModuleLoadStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public interface EngineListener {
        void onInitialized(EngineInitStatus status, String msg);
    }

    public interface ModuleListener {
        void onLoadCompleted(ModuleLoadStatus status, String msg, HippyRootView rootView);

        boolean onJsException(HippyJsException exception);
    }

    /** Told when a page load is retried after the engine restarts. */
    public interface ModuleRetryListener {
        void onRetry(int retryCount, List onEngineRestartDone);
    }

    /** What an engine is started with. */
    public static class EngineInitParams {
        public Context context;
        public HippyImageLoader imageLoader;
        public boolean debugMode;
        public String debugServerHost;
        public String debugBundleName;
        public boolean enableLog;
        public String coreJSAssetsPath;
        public String coreJSFilePath;
        public HippyExceptionHandlerAdapter exceptionHandler;
        public HippyDtAdapter dtAdapter;
        public DefaultEngineMonitorAdapter engineMonitor;
        public boolean enableTurbo;
        public List<HippyAPIProvider> providers;
        public int groupId = -1;
        public HippyDeviceAdapter deviceAdapter;
        public HippyFontScaleAdapter fontScaleAdapter;
        public com.tencent.renderer.component.image.ImageDecoderAdapter imageDecoderAdapter;
        public com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter httpAdapter;
    }

    /** What a page is loaded with: the host context, the script's component and file, and its parameters. */
    public static class ModuleLoadParams {
        public Context context;
        public String componentName;
        public String jsFilePath;
        public HippyMap jsParams;
    }

    /**
     * The context of the running engine. No script engine runs, so an engine has none (null).
     */
    public HippyEngineContext getEngineContext() {
        return null;
    }

    public int getId() {
        return id;
    }

    public boolean isDebugMode() {
        return params != null && params.debugMode;
    }

    public EngineState getEngineState() {
        return state;
    }

    /** No script engine stands here: starting one fails and says so. */
    public void initEngine(EngineListener listener) {
        if (state == EngineState.DESTROYED) {
            listener.onInitialized(EngineInitStatus.STATUS_WRONG_STATE, "engine destroyed");
            return;
        }
        state = EngineState.INIT_ERROR;
        listener.onInitialized(EngineInitStatus.STATUS_INIT_EXCEPTION, "script engine unavailable");
    }

    /** Gives the page its root view (kept until destroyModule); the load is reported as failed unless the engine started. */
    public HippyRootView loadModule(ModuleLoadParams loadParams, ModuleListener listener, ModuleRetryListener retryListener) {
        if (loadParams == null || loadParams.context == null) {
            if (listener != null) {
                listener.onLoadCompleted(ModuleLoadStatus.STATUS_VARIABLE_NULL, "load params null", null);
            }
            return null;
        }
        HippyRootView rootView = new HippyRootView(loadParams.context);
        modules.add(rootView);
        if (listener != null) {
            if (state == EngineState.INITED) {
                listener.onLoadCompleted(ModuleLoadStatus.STATUS_OK, null, rootView);
            } else {
                listener.onLoadCompleted(ModuleLoadStatus.STATUS_ENGINE_UNINIT, "engine state " + state, rootView);
            }
        }
        return rootView;
    }

    /** Keeps the bundle to load ahead of its page; with no script engine nothing runs it. */
    public void preloadModule(HippyFileBundleLoader loader) {
        preloadedBundle = loader;
    }

    public void destroyModule(HippyRootView rootView) {
        if (modules.remove(rootView)) {
            rootView.removeAllViews();
        }
    }

    /** There is no script side to deliver an event to. */
    public void sendEvent(String event, Object params) {
    }

    public void destroyEngine() {
        for (HippyRootView rootView : modules) {
            rootView.removeAllViews();
        }
        modules.clear();
        state = EngineState.DESTROYED;
    }
}
