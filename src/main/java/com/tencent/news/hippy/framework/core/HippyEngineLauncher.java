/*
 * Builds, hands out, initializes and tears down Hippy engines, then loads modules into them,
 * turning engine callbacks into the app's own callback interfaces and fatal reports.
 * getEngineHolder reuses a preloaded or warmed-up engine before building a new one through
 * createEngine and buildInitParams. initEngine queues a TimeoutHandler message carrying an
 * InitListener before starting initialization, and the listener's initPending flag guards which
 * result reaches the InitCallback. loadModule maps load statuses and JS exceptions onto
 * ModuleLoadCallback and hands over the root view, or reports an error when none comes back.
 */
package com.tencent.news.hippy.framework.core;

import android.annotation.SuppressLint;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.hippy.dlc.bidirectionlistview.a_2;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.svg.SvgViewProvider;
import com.tencent.news.hippy.framework.core.debug.DebugEngineMonitorAdapter;
import com.tencent.news.hippy.framework.core.opt.ModulePreloadHelper;
import com.tencent.news.hippy.framework.core.opt.QNHippyEngineWarmUpHelper;
import com.tencent.news.hippy.framework.core.opt.WarmUpEngine;
import com.tencent.news.hippy.framework.report.QNHippyReport;
import com.tencent.news.hippy.framework.utils.HippyFontScaleAdapterImpl;
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HippyEngineLauncher {
    /**
     * Evaluated once when the class loads, so later changes to the remote turbo value or the
     * experiment do not change it; turbo is on only when the remote mode equals 1 and the
     * experiment is enabled.
     */
    public static final boolean turboEnabled = RemoteValueConfig.getTurboMode() == 1
            && ClientExpHelper.isTurboExpEnabled();

    @NonNull
    public static HippyEngine createEngine(HippyEngineManager.EngineConfigBuilder config) {
        return HippyEngine.create(buildInitParams(config));
    }

    /**
     * 获取可用的引擎
     */
    @NonNull
    public static WarmUpEngine getEngineHolder(HippyEngineManager.EngineConfigBuilder config) {
        // 模块预加载
        WarmUpEngine preloadEngine = ModulePreloadHelper.getPreloadEngine(config);
        // A module-preloaded engine wins over a warmed-up one, so a config that has both reuses
        // the preloaded engine.
        if (preloadEngine != null) {
            return preloadEngine;
        }
        // 引擎预热
        WarmUpEngine warmUpEngine = QNHippyEngineWarmUpHelper.getWarmUpEngine(config);
        // Only when this is also null is a fresh engine built, wrapped with both boolean flags
        // false and the two trailing arguments null.
        if (warmUpEngine != null) {
            return warmUpEngine;
        }
        // 创建新的引擎
        return new WarmUpEngine(createEngine(config), false, false, null, null);
    }

    public static void destroyEngine(HippyEngine engine) {
        // A null engine is a no-op, so callers may pass an engine that was never created.
        if (engine == null) {
            return;
        }
        engine.destroyEngine();
    }

    /**
     * 而卸载模块则需要确保它们被正确地销毁，以释放内存和其他系统资源。
     * 在Hippy中，"引擎"（Engine）负责管理一个或多个模块的生命周期。
     */
    public static void destroyModule(HippyEngine engine, HippyRootView view) {
        if (engine != null && view != null) {
            engine.destroyModule(view);
        }
    }

    public static boolean isTurboEnabled() {
        return turboEnabled;
    }

    public static HippyEngine.EngineInitParams buildInitParams(HippyEngineManager.EngineConfigBuilder config) {
        final HippyEngine.EngineInitParams params = new HippyEngine.EngineInitParams();

        // 安卓的上下文
        params.context = AppUtil.getGlobalApplication();
        // 图片加载
        params.imageLoader = new HippyImageLoaderImpl();

        // debug 相关
        params.debugMode = config.debugMode;
        // Debug settings follow config.debugMode, and the debug bundle name comes from the
        // component name, so a component "feed" yields "feed.bundle".
        params.debugServerHost = "localhost:8090";
        params.debugBundleName = config.componentName + ".bundle";
        params.enableLog = config.debugMode;

        params.coreJSAssetsPath = "";
        // Hippy 业务开发统一入口文件
        params.coreJSFilePath = config.bundleName;

        // 异常
        params.exceptionHandler = new HippyExceptionReporter();
        params.dtAdapter = new HippyDtReporter();
        params.engineMonitor = new DebugEngineMonitorAdapter();
        params.enableTurbo = isTurboEnabled();

        // Provider order is fixed: module registrations first, then SVG views, then the business
        // config's provider wrapped in HippyApiProviderWrapper.
        final List<HippyAPIProvider> list = new ArrayList<>();
        // 注册 module
        list.add(new a_2());
        // 使用 SVG
        list.add(new SvgViewProvider());
        // from 业务的 config
        list.add(new HippyApiProviderWrapper(config.apiProvider));
        params.providers = list;

        // groupId is set to 0 only when the remote V3 group switch is on; otherwise it keeps the
        // default EngineInitParams gives it.
        if (HippyRemoteConfig.isHippyEngineGroupV3Enabled()) {
            params.groupId = 0;
        }

        // 添加翻新屏幕和大字体的适配器
        params.deviceAdapter = new HippyScreenDimensionAdapter();
        params.fontScaleAdapter = new HippyFontScaleAdapterImpl();
        return params;
    }

    public interface InitCallback {
        void onSuccess();

        void onError(int statusCode, String error);
    }

    /**
     * 初始化引擎
     */
    public static void initEngine(@NonNull HippyEngine engine, InitCallback callback) {
        // 初始化超时处理
        TimeoutHandler handler = new TimeoutHandler();
        // The message is queued on the handler before engine.initEngine runs, so it already exists
        // when onInitialized clears the handler's queue.
        InitListener listener = new InitListener(engine, callback, handler);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = listener;
        handler.sendMessage(msg);

        engine.initEngine(listener);
    }

    /**
     * Shares the TimeoutHandler created by initEngine, so the normal result and the -6666 path
     * both pass through the same initPending flag.
     */
    public static class InitListener implements HippyEngine.EngineListener {
        public HippyEngine engine;
        public AtomicBoolean initPending;
        public InitCallback callback;
        public TimeoutHandler handler;

        public InitListener(@NonNull HippyEngine engine, InitCallback callback,
                            @NonNull TimeoutHandler handler) {
            // Starts true; the first compareAndSet that flips it to false wins and later guarded
            // results are dropped.
            this.initPending = new AtomicBoolean(true);
            this.engine = engine;
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void onInitialized(HippyEngine.EngineInitStatus engineInitStatus, String errMsg) {
            handler.removeCallbacksAndMessages(null);
            if (!initPending.compareAndSet(true, false)) {
                return;
            }
            handleInitResult(engineInitStatus.value(), errMsg);
        }

        public void handleInitResult(int errCode, String errMsg) {
            // 消息队列通信，阻塞超时
            if (-6666 == errCode) {
                handler.removeCallbacksAndMessages(null);
                if (!initPending.compareAndSet(true, false)) {
                    return;
                }
            }

            // Zero is success; any other code goes to onError with code and message folded into
            // one text, e.g. code 3 with "bad" becomes "onInitialized error 3; msg: bad".
            if (errCode == 0) {
                String succeedMsg = "init HippyEngine success!";
                if (callback != null) {
                    callback.onSuccess();
                }
                if (engine.isDebugMode()) {
                    ToastHelper2.getInstance().showIfEnabled(succeedMsg);
                }
            } else {
                String errorMsg = "onInitialized error " + errCode + "; msg: " + errMsg;
                if (callback != null) {
                    callback.onError(errCode, errorMsg);
                }
                // Failures on an engine already in the DESTROYED state still reach the callback
                // but are not sent as fatal reports.
                if (!isEngineDestroyed(engine)) {
                    QNHippyReport.reportFatal(errorMsg);
                }
                if (engine.isDebugMode()) {
                    ToastHelper2.getInstance().showIfEnabled("init HippyEngine error "
                            + errorMsg);
                }
            }
        }
    }

    /**
     * 判断hippy引擎 是否已经销毁
     */
    public static boolean isEngineDestroyed(@NonNull HippyEngine engine) {
        return HippyEngine.EngineState.DESTROYED == engine.getEngineState();
    }

    public static boolean isEngineValid(HippyEngine engine) {
        // Valid means non-null with an id of zero or more; a negative id counts as invalid.
        return engine != null && engine.getId() >= 0;
    }

    /**
     * Receives loadModule's results: the root view, success or failure from the engine callbacks,
     * restarts forwarded by notifyLoadRetry, and onError when no root view came back.
     */
    public interface ModuleLoadCallback {
        void onRootViewReady(HippyRootView rootView);

        void onLoadFailed();

        void onLoadSucceeded(boolean isRepeated);

        void onEngineRestart();

        void onError(int status, String msg);
    }

    public static void notifyLoadRetry(ModuleLoadCallback callback, int retryCount,
                                       List onEngineRestartDone) {
        // Only the restart notification is forwarded; the retry count and the restart-done list
        // are not used here.
        callback.onEngineRestart();
    }

    /************************引擎加载模块*******************************/

    /**
     * 在引擎中加载模块
     */
    public static void loadModule(@NonNull HippyEngine engine,
                                  @NonNull HippyEngine.ModuleLoadParams params,
                                  @NonNull final ModuleLoadCallback callback) {
        // 加载模块
        HippyRootView rootView = engine.loadModule(params,
                new HippyEngine.ModuleListener() {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void onLoadCompleted(@NonNull HippyEngine.ModuleLoadStatus statusCode,
                                                String errorMessage,
                                                @NonNull HippyRootView hippyRootView) {
                        // STATUS_REPEAT_LOAD counts as success and is passed on as isRepeated
                        // true; every other status except STATUS_OK fails and is reported as fatal
                        // with its numeric value.
                        boolean isRepeatLoad = false;
                        if (HippyEngine.ModuleLoadStatus.STATUS_REPEAT_LOAD == statusCode) {
                            isRepeatLoad = true;
                        }
                        if (HippyEngine.ModuleLoadStatus.STATUS_OK != statusCode && !isRepeatLoad) {
                            callback.onLoadFailed();
                            String errDetail = String.format("loadModule error %d %s", statusCode.value(), errorMessage);
                            QNHippyReport.reportFatal(errDetail);
                        } else {
                            callback.onLoadSucceeded(isRepeatLoad);
                        }
                    }

                    @Override
                    public boolean onJsException(HippyJsException e) {
                        // A JS exception during load is handled as a load failure and reported
                        // with its stack, and false is returned to the engine.
                        callback.onLoadFailed();
                        String errDetail = String.format("loadModule error %s", e.getStack());
                        QNHippyReport.reportFatal(errDetail);
                        return false;
                    }
                },
                (retryCount, onEngineRestartDone) -> notifyLoadRetry(callback, retryCount, onEngineRestartDone));
        // A null root view produces onError with -1 and skips onRootViewReady.
        if (rootView == null) {
            callback.onError(-1, "rootView == null");
            return;
        }
        callback.onRootViewReady(rootView);
    }
    /************************引擎加载模块*******************************/
}
