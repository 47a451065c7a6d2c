/*
 * Creates a Hippy engine for one page, loads a JS module into it, and reports each stage to
 * registered page listeners and to a load callback. startEngine stores the config and adds a
 * ModuleLoadReporter. It then calls createEngine, which gets an engine holder from
 * HippyEngineLauncher and passes a valid engine to initEngine. A reusable holder skips
 * initialization; otherwise initialization runs with a callback, and both paths end in loadModule.
 * loadModule builds the module parameters, stores the root view when it arrives, and turns each
 * launcher callback into listener notifications and LoadCallback calls. The config, engine and
 * rootView fields are shared by these steps and by invokeNative and invokeJs, which forward bridge
 * requests to the config's dispatcher.
 */
package com.tencent.news.hippy.framework.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.hippy.framework.core.opt.WarmUpEngine;
import com.tencent.news.hippy.framework.report.HippyLoadRecord;
import com.tencent.news.hippy.framework.utils.HippyLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptScreenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 1. 负责Hippy引擎的创建和初始化
 * 2. Engine创建逻辑都收敛到这里
 */
public class HippyEngineManager implements HippyModuleHost {
    public Context context;
    /**
     * Assigned in createEngine before the validity check, so it can hold an engine that failed
     * validation; sendEvent, getEngineId, bindRootView and destroy all read it.
     */
    public HippyEngine engine;
    /**
     * Null until the module load reports onRootViewReady; until then invokeJs drops every request.
     */
    public HippyRootView rootView;
    /**
     * Null until startEngine runs; invokeNative and invokeJs tolerate that, but getModuleName does
     * not.
     */
    public EngineConfigBuilder config;
    /**
     * Notified in insertion order; addListener keeps nulls and equal duplicates out, and each
     * notify loop also skips nulls.
     */
    public List<HippyPageListener> lifecycleListeners = new ArrayList<>();
    /**
     * Lets only the first of onLoadSucceeded or onLoadFailed report; nothing in this class sets it
     * back to false, so a later load on the same manager reports neither.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public Context getContext() {
        return context;
    }

    public HippyEngineManager(Context context) {
        this.context = context;
    }

    /**
     * Only constructs the manager; startEngine must follow before any engine exists.
     */
    public static HippyEngineManager create(Context context) {
        return new HippyEngineManager(context);
    }

    @Override
    public void invokeNative(Context context, HippyMap req, Promise promise) {
        // Without a config or dispatcher the request is dropped here, and the promise is neither
        // resolved nor rejected.
        if (config != null) {
            EventDispatcher2 dispatcher = config.dispatcher;
            if (dispatcher != null) {
                dispatcher.onRequest(context, req, promise);
            }
        }
    }

    @Override
    public void invokeJs(Context context, HippyMap req, Promise promise) {
        // Also requires a root view, so requests made before onRootViewReady are dropped with the
        // promise left untouched.
        if (config != null) {
            EventDispatcher2 dispatcher = config.dispatcher;
            if (dispatcher != null && rootView != null) {
                dispatcher.onRequestWithView(context, rootView, req, promise);
            }
        }
    }

    public void startEngine(@NonNull EngineConfigBuilder config) {
        // The config is stored and the reporter registered before createEngine, so the reporter
        // receives the pre-create notification and getModuleName works during the load.
        this.config = config;
        addListener(new ModuleLoadReporter(config));
        WarmUpEngine engineHolder = createEngine(config);
        // createEngine has already notified listeners and the callback of the failure, so there is
        // nothing left to do.
        if (engineHolder == null) {
            return;
        }
        initEngine(engineHolder, config);
    }

    public void sendEvent(String name, Object p) {
        // Reads the field once so the null check and the send use the same reference.
        HippyEngine e = engine;
        if (e == null) {
            return;
        }
        e.sendEvent(name, p);
    }

    public void bindRootView() {
        // Passes the current engine and root view to HippyEngineLauncher.destroyModule; either may
        // still be null if loading has not finished.
        HippyEngineLauncher.destroyModule(engine, rootView);
    }

    public void destroy() {
        // Listeners receive onModuleLoaded(this) before the list is cleared; after that the engine
        // is handed to the launcher to destroy, and the engine and rootView fields keep their
        // references.
        notifyBeforeLoad();
        clearListeners();
        HippyEngineLauncher.destroyEngine(engine);
    }

    /**
     * 资讯Module的名字取pageId
     */
    @Override
    public String getModuleName() {
        // Throws NullPointerException if called before startEngine, because config is still null
        // then.
        return config.pageId;
    }

    /**
     * 获取Engine的id，没有引擎时返回-1
     */
    public int getEngineId() {
        return engine == null ? -1 : engine.getId();
    }

    /**
     * 根据配置创建引擎实例
     *
     * @param config 引擎配置
     * @return 成功创建返回预热引擎的封装，失败返回null
     */
    @Nullable
    public final WarmUpEngine createEngine(EngineConfigBuilder config) {
        // Listeners receive onPageDestroyed before the holder is requested.
        notifyPreCreate();// 创建前
        // 根据配置获取引擎实例
        WarmUpEngine engineHolder = HippyEngineLauncher.getEngineHolder(config);
        // Storing the engine before validation means getEngineId returns that engine's id even
        // when creation failed.
        engine = engineHolder.getEngine();
        if (HippyEngineLauncher.isEngineValid(engine)) {
            notifyEngineCreated(this);
            return engineHolder;
        } else {
            // 失败处理
            notifyEngineFailed();
            // The failure message carries the engine id; for example, an invalid engine with id 7
            // yields "createEngine fail : 7".
            String errMsg = "createEngine fail : " + engine.getId();
            callbackFail(config.callback, errMsg);
        }
        return null;
    }

    /**
     * 初始化Engine和autoLoad
     *
     * @param engineHolder 已经创建成功的引擎
     * @param config       记录原始Builder参数
     */
    public final void initEngine(@NonNull WarmUpEngine engineHolder, EngineConfigBuilder config) {
        final HippyEngine engine = engineHolder.getEngine();
        // A reusable holder means the engine has already been initialized, so the initialization
        // step below is skipped.
        boolean isPreWarm = engineHolder.getReusable();
        notifyEngineStart();

        // 针对预热引擎不需要重新初始化，直接执行autoload
        if (isPreWarm) {
            notifyLoadSuccess(); // 通知预激活引擎的状态
            loadModule(engine, config); // 加载js
            return;
        }

        // Initialization reports back through the callback; on error, listeners get onPagePaused,
        // the caller gets onError with status -1, and no module is loaded.
        HippyEngineLauncher.initEngine(engine, new HippyEngineLauncher.InitCallback() {

            @Override
            public void onSuccess() {
                notifyLoadSuccess();
                loadModule(engine, config);
            }

            @Override
            public void onError(int statusCode, String errMsg) {
                notifyAfterLoad();
                callbackFail(config.callback, "initEngine errMsg: " + errMsg);
            }
        });
    }

    /**
     * AutoLoad module
     */
    public final void loadModule(final HippyEngine engine, final EngineConfigBuilder config) {
        // Listeners receive onReload before the parameters are assembled.
        notifyEngineStop();
        HippyEngine.ModuleLoadParams loadParams = new HippyEngine.ModuleLoadParams();
        loadParams.context = config.context;
        loadParams.componentName = config.componentName;
        loadParams.jsFilePath = config.jsFilePath;
        // 业务组件参数
        HippyMap params = new HippyMap();
        params.pushString("pageId", config.pageId);
        params.pushString("configUrl", config.configUrl);
        params.pushString("item", config.item);
        // Flags are sent as ints rather than booleans; a debug build on the release channel sends
        // isDebug 1 and isRdm 1.
        params.pushInt("isDebug", AppUtil.isDebugMode() ? 1 : 0);
        params.pushInt("isRdm", AppUtil.isReleaseChannel() ? 1 : 0);
        params.pushDouble("wdpScale", AdaptScreenManager.getInstance().getCurrentScale());
        // The caller's jsParams are merged last, after the fixed keys above.
        params.pushAll(config.jsParams);
        loadParams.jsParams = params;
        HippyEngineLauncher.loadModule(engine, loadParams, new HippyEngineLauncher.ModuleLoadCallback() {

            @Override
            public void onRootViewReady(HippyRootView rootView) {
                // Stored before callbackSuccess so that invokeJs can already reach the view when
                // the caller reacts to onViewReady.
                HippyEngineManager.this.rootView = rootView;
                notifyDetach();
                callbackSuccess(config.callback, rootView);
            }

            @Override
            public void onError(int statusCode, String errMsg) {
                notifyLoadFailed();
                // The launcher's status code and message are dropped; the caller always receives
                // status -1 with the fixed text "view == null".
                callbackFail(config.callback, "view == null");
            }

            @Override
            public void onLoadSucceeded(boolean create) {
                // Whichever of onLoadSucceeded or onLoadFailed arrives first wins. For example,
                // onLoadSucceeded(true) followed by onLoadFailed fires only
                // onVisibilityChanged(true) and onRenderFinish.
                if (initialized.compareAndSet(false, true)) {
                    notifyVisibility(create);
                    if (config.callback != null) {
                        config.callback.onRenderFinish();
                    }
                }
            }

            @Override
            public void onLoadFailed() {
                if (initialized.compareAndSet(false, true)) {
                    // This path sends onPageResumed to listeners and onRenderSuccess to the
                    // callback.
                    notifyViewReady();
                    if (config.callback != null) {
                        config.callback.onRenderSuccess();
                    }
                }
            }

            @Override
            public void onEngineRestart() {
                // Not guarded by initialized, so listeners get onPageCreated and the callback gets
                // onRenderStart on every restart.
                notifyAttach();
                if (config.callback != null) {
                    config.callback.onRenderStart();
                }
            }
        });
    }

    public void addListener(HippyPageListener listener) {
        // Duplicates are detected with equals through contains, so an equal listener is added only
        // once.
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    public final void clearListeners() {
        lifecycleListeners.clear();
    }

    public final void callbackFail(LoadCallback callback, String err) {
        // Logs only when there is a callback to notify; the status code passed is always -1.
        if (callback != null) {
            callback.onError(-1, err);
            HippyLog.logError("QNHippyEngine", "callbackFail " + err);
        }
    }

    public final void callbackSuccess(LoadCallback callback, @NonNull HippyRootView rootView) {
        if (callback != null) {
            // Passes the manager's current engine field along with the view.
            callback.onViewReady(rootView, engine);
        }
    }

    /**
     * Public entry point that sends onFirstViewAdded to listeners; nothing in this class calls it.
     */
    public void notifyFirstViewAdded() {
        notifyFirstView();
    }

    /**
     * Like the other notify methods, this iterates the live ArrayList. A listener that adds or
     * clears listeners during the call therefore makes the iterator throw
     * ConcurrentModificationException.
     */
    public final void notifyPreCreate() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPageDestroyed();
        }
    }

    /**
     * createEngine passes this manager, and each listener receives it through onModuleUnloaded.
     */
    public final void notifyEngineCreated(HippyEngineManager manager) {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onModuleUnloaded(manager);
        }
    }

    public final void notifyEngineFailed() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onRefresh();
        }
    }

    public final void notifyEngineStart() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onScrollEnd();
        }
    }

    public final void notifyLoadSuccess() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onScrollStart();
        }
    }

    public final void notifyAfterLoad() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPagePaused();
        }
    }

    public final void notifyEngineStop() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onReload();
        }
    }

    public final void notifyDetach() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPageLoadStart();
        }
    }

    public final void notifyLoadFailed() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPageLoadEnd();
        }
    }

    public final void notifyFirstView() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onFirstViewAdded();
        }
    }

    public final void notifyAttach() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPageCreated();
        }
    }

    public final void notifyViewReady() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPageResumed();
        }
    }

    public final void notifyVisibility(boolean visible) {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onVisibilityChanged(visible);
        }
    }

    public final void notifyBeforeLoad() {
        for (HippyPageListener listener : lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            // Called by destroy before clearListeners, which is why listeners still see this call.
            listener.onModuleLoaded(this);
        }
    }

    /**
     * HippyEngine指定的回调的接口
     */
    public interface EventDispatcher2 {

        /**
         * invokeNative uses onRequest; invokeJs uses onRequestWithView with the stored root view.
         */
        void onRequest(Context context, HippyMap req, final Promise promise);

        void onRequestWithView(Context context, HippyRootView rootView, HippyMap req, final Promise promise);
    }

    /**
     * Loads hippy module callback interface.
     */
    public interface LoadCallback {

        /**
         * @param rootView view
         * @param engine   engine
         */
        void onViewReady(HippyRootView rootView, HippyEngine engine);

        /**
         * Calls from this class always pass -1 as the status code.
         */
        void onError(int statusCode, String errMsg);

        /**
         * Called on every engine restart, not only once.
         */
        void onRenderStart();

        /**
         * Reached from the launcher's onLoadFailed path, and at most once per manager because of
         * the initialized flag.
         */
        void onRenderSuccess();

        /**
         * Reached from onLoadSucceeded, and likewise at most once per manager.
         */
        void onRenderFinish();
    }

    /**
     * A mutable holder with public fields; the setters return this for chaining, and the builder
     * itself, not a built copy, is passed to startEngine and read throughout the load.
     */
    public static class EngineConfigBuilder {

        public EventDispatcher2 dispatcher;
        public String componentName;
        public String configUrl;
        public Context context;
        public String item;
        public String bundleName;
        public String jsFilePath;
        public String pageId;
        public boolean debugMode;
        public LoadCallback callback;
        public HippyMap jsParams; // 业务组件参数
        public HashMap extraParams; // 透传参数
        public HippyLoadRecord reportData;
        // 允许传入新的HippyAPIProvider
        public HippyAPIProvider apiProvider;

        public EngineConfigBuilder() {
            // Both maps start non-null so the put-all methods and loadModule's pushAll can merge
            // into them without a null check.
            jsParams = new HippyMap();
            extraParams = new HashMap();
        }

        /**
         * 参数
         */
        public EngineConfigBuilder setDispatcher(EventDispatcher2 dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        /**
         * 加载回调
         */
        public EngineConfigBuilder setCallback(LoadCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * componentName
         */
        public EngineConfigBuilder setComponentName(String name) {
            this.componentName = name;
            return this;
        }

        /**
         * 配置文件Url
         */
        public EngineConfigBuilder setConfigUrl(String url) {
            this.configUrl = url;
            return this;
        }

        /**
         * context
         */
        public EngineConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * item
         */
        public EngineConfigBuilder setItem(String item) {
            this.item = item;
            return this;
        }

        /**
         * 资源包名
         */
        public EngineConfigBuilder setBundleName(String bundleName) {
            this.bundleName = bundleName;
            return this;
        }

        /**
         * jsFilePath
         */
        public EngineConfigBuilder setJsFilePath(String jsFilePath) {
            this.jsFilePath = jsFilePath;
            return this;
        }

        /**
         * 页面的id
         */
        public EngineConfigBuilder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        /**
         * Debug模式开关
         */
        public EngineConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * 上报数据
         */
        public EngineConfigBuilder setReportData(HippyLoadRecord report) {
            this.reportData = report;
            return this;
        }

        /**
         * 自定义API
         */
        public EngineConfigBuilder setApiProvider(HippyAPIProvider provider) {
            this.apiProvider = provider;
            return this;
        }

        /**
         * 附加参数
         */
        public EngineConfigBuilder putAllJsParams(HippyMap params) {
            // Merges into the existing map, so repeated calls accumulate entries instead of
            // replacing earlier ones.
            this.jsParams.pushAll(params);
            return this;
        }

        public EngineConfigBuilder putAllExtras(Map extras) {
            // Map.putAll throws NullPointerException for a null argument, so extras must not be
            // null.
            this.extraParams.putAll(extras);
            return this;
        }
    }
}
