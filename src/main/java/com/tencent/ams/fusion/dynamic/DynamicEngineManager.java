/*
 * Creates DKMosaicEngine instances and hands them out through the shared INSTANCE and its
 * EngineCache. preWarmMosaicEngine applies DynamicConfig to the Mosaic debug settings and to an
 * engine config map, then starts asynchronous creation; once the engine initializes it is put into
 * the cache and at once taken back out for the pre-warm callback. requestMosaicEngine pre-warms
 * and, when a warmed engine is already cached, takes it directly. Each outcome reaches an
 * EngineInitCallback as onEngineReady or onEngineGetFailed: 101 when the cache yields no engine,
 * 102 for a missing context, or the SDK's own code. SplashEventReport receives load and creation
 * timings.
 */
package com.tencent.ams.fusion.dynamic;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine;
import com.tencent.ams.dsdk.core.mosaic.OnCreateMosaicEngineListener;
import com.tencent.ams.fusion.utils.EngineCache;
import com.tencent.ams.fusion.utils.FusionLog;
import com.tencent.ams.mosaic.MosaicConfig;
import com.tencent.ams.mosaic.utils.DebugUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态模板引擎管理类，提供模板引擎的预加载和获取功能
 */
public class DynamicEngineManager {
    private static final String TAG = "FusionDynamicManager";
    /**
     * Shared by the pre-warm path and getMosaicEngine: peek only checks whether an engine is
     * waiting, while take removes one and can throw InterruptedException, so it may wait.
     */
    public final EngineCache<DKMosaicEngine> engineCache = new EngineCache<>();
    /**
     * Wall-clock start of the latest pre-warm attempt. It is set after the warmed-engine check, so
     * a cancelled call leaves it unchanged, but a call rejected for a null context still updates
     * it.
     */
    public long preWarmStartTime;

    /**
     * 预加载动态模板引擎，创建结果通过initCallback回调。
     * 已有预热好的引擎时返回true，否则返回false。
     */
    public boolean preWarmMosaicEngine(Context context, final EngineInitCallback initCallback) {
        // With an engine already cached, nothing is created and the callback is not called here;
        // returning true tells requestMosaicEngine to take that engine itself.
        if (engineCache.peek() != null) {
            FusionLog.d(TAG, "preWarmMosaicEngine cancel: exist a warmed engine");
            return true;
        }
        preWarmStartTime = System.currentTimeMillis();
        FusionLog.i(TAG, "preWarmMosaicEngine start");
        // A null context fails the callback with callbackNullErrorCode (102); a null callback
        // makes the method return false silently, since nobody can be notified.
        if (context == null || initCallback == null) {
            if (initCallback != null) {
                initCallback.onEngineGetFailed(callbackNullErrorCode);
            }
            return false;
        }

        // 配置debugIp
        DebugUtils.getInstance().setDebugIpAddress(DynamicConfig.getDebugIpAddress());
        // 创建engine配置
        final DKMosaicEngine engine = new DKMosaicEngine();
        final Map<String, String> configMap = new HashMap<>();
        MosaicConfig.getInstance().setDebugJs(DynamicConfig.isDebugJs());
        // 配置是否是debug模板
        MosaicConfig.getInstance().setDebugTemplate(DynamicConfig.isDebugTemplate());
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the built-in
        // PKAN value.
        String pkan = TextUtils.isEmpty(DynamicConfig.getPkan()) ? "GDTTangramSplash-mosaic" :  DynamicConfig.getPkan();
        configMap.put("PKAN", pkan);
        configMap.put("PKAT", "3");
        configMap.put("PKIDM", DynamicConfig.isPkidm() ? "1" : null);
        // Creation is asynchronous, so the result reaches initCallback only from these listener
        // methods; the listener keeps its own start times for the so-load phase and the create
        // phase.
        engine.createEngine(context, configMap, new OnCreateMosaicEngineListener() {

            public long soLoadStartTime;
            public long engineCreateStartTime;

            @Override
            public void onSoLoadStart() {
                FusionLog.i(TAG, "preWarmMosaicEngine - onSoLoadStart");
                soLoadStartTime = SystemClock.elapsedRealtime();
                SplashEventReport.reportCancel();
            }

            @Override
            public void onSoLoadSuccess(int cpuAbiType) {
                FusionLog.i(TAG, "preWarmMosaicEngine - onSoLoadSuccess :" + cpuAbiType);
                SplashEventReport.reportResult(true, cpuAbiType, SystemClock.elapsedRealtime() - soLoadStartTime);
            }

            @Override
            public void onSoLoadFailed(int cpuAbiType) {
                FusionLog.i(TAG, "preWarmMosaicEngine - onSoLoadFailed :" + cpuAbiType);
                SplashEventReport.reportResult(false, cpuAbiType, SystemClock.elapsedRealtime() - soLoadStartTime);
                // A so-load failure passes the cpuAbiType itself to onEngineGetFailed as the error
                // code.
                initCallback.onEngineGetFailed(cpuAbiType);
            }

            @Override
            public void onWillCreateEngine() {
                FusionLog.i(TAG, "preWarmMosaicEngine - onWillCreateEngine");
                engineCreateStartTime = SystemClock.elapsedRealtime();
                SplashEventReport.reportStart();
            }

            @Override
            public void onEngineInitialized() {
                FusionLog.i(TAG, "preWarmMosaicEngine - onEngineInitialized cost: "
                        + (SystemClock.elapsedRealtime() - engineCreateStartTime) + "ms");
                // The engine goes into the cache and is then taken out of it for the callback, so
                // it is not handed to a later caller as well.
                engineCache.put(engine);
                getMosaicEngine(initCallback);
                // The offset is measured after getMosaicEngine returns, so it includes the time
                // onEngineReady spent.
                SplashEventReport.reportProgressOffset(SystemClock.elapsedRealtime() - engineCreateStartTime);
            }

            @Override
            public void onEngineInitializeError(int errorCode) {
                FusionLog.e(TAG, "preWarmMosaicEngine - onEngineInitializeError: " + errorCode);
                SplashEventReport.reportProgress(errorCode, SystemClock.elapsedRealtime() - engineCreateStartTime);
                initCallback.onEngineGetFailed(errorCode);
            }
        });
        // false means no warmed engine was ready at call time, even if creation succeeds later.
        return false;
    }

    public long getPreWarmStartTime() {
        return preWarmStartTime;
    }

    public static DynamicEngineManager getInstance() {
        return INSTANCE;
    }

    /**
     * When pre-warm returns false, the callback is either driven later by the creation listener or
     * has already failed, so only the cached-engine case needs the explicit take here.
     */
    public void requestMosaicEngine(Context context, EngineInitCallback initCallback) {
        if (preWarmMosaicEngine(context, initCallback)) {
            getMosaicEngine(initCallback);
        }
    }

    /**
     * 获取engine
     */
    public final void getMosaicEngine(EngineInitCallback initCallback) {
        FusionLog.i(TAG, "getMosaicEngine");
        if (initCallback == null) {
            FusionLog.w(TAG, "getMosaicEngine error initCallback == null");
            return;
        }
        DKMosaicEngine engine = null;
        try {
            // take removes the engine, so each cached engine reaches at most one callback; if the
            // wait is interrupted, engine stays null.
            engine = engineCache.take();
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the calling thread, and the request then fails
            // with engineErrorCode (101).
            Thread.currentThread().interrupt();
        }
        if (engine != null) {
            initCallback.onEngineReady(engine);
        } else {
            initCallback.onEngineGetFailed(engineErrorCode);
        }
    }

    /**
     * Both codes are public mutable fields read at the moment a failure is reported, so changing
     * them affects only later failures.
     */
    public int engineErrorCode = 101;
    public int callbackNullErrorCode = 102;
    public static final DynamicEngineManager INSTANCE = new DynamicEngineManager();

    /**
     * Implemented by callers of requestMosaicEngine; onEngineReady receives an engine that has
     * already been removed from the cache.
     */
    public interface EngineInitCallback {

        void onEngineReady(DKMosaicEngine engine);

        void onEngineGetFailed(int errorCode);
    }

}
