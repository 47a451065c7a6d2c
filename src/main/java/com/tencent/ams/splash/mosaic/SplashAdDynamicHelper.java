/*
 * Pre-creates a Mosaic engine once and hands it out later. preWarmMosaicEngine configures Mosaic
 * and starts engine creation. The creation listener records progress in engineStatus, reports each
 * stage to DynamicReportManager and puts the finished engine into a BlockingItem. getMosaicEngine
 * waits on that item up to a timeout, then either passes the engine to the callback or turns the
 * last recorded status into an error code. Prewarming must come first, because without it
 * getMosaicEngine fails at once with 100.
 */
package com.tencent.ams.splash.mosaic;

import android.os.SystemClock;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.ams.adcore.common.utils.BlockingItem;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine;
import com.tencent.ams.dsdk.core.mosaic.OnCreateMosaicEngineListener;
import com.tencent.ams.mosaic.MosaicConfig;
import com.tencent.ams.mosaic.utils.DebugUtils;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;

import java.util.HashMap;
import java.util.Map;

public class SplashAdDynamicHelper {
    /**
     * Stages recorded by the creation listener; getMosaicEngine maps the stage seen at timeout to
     * its error code.
     */
    @IntDef({EngineStatue.UNKNOWN, EngineStatue.INIT, EngineStatue.LOAD_SO_FAILURE, EngineStatue.LOAD_SO_SUCCESS,
            EngineStatue.INIT_FAILURE, EngineStatue.INIT_SUCCESS})
    public @interface EngineStatue {
        int UNKNOWN = -1; // 未定义
        int INIT = 0;
        int LOAD_SO_FAILURE = 1;
        int LOAD_SO_SUCCESS = 2;
        int INIT_FAILURE = 3;
        int INIT_SUCCESS = 4;
    }

    public static final SplashAdDynamicHelper instance = new SplashAdDynamicHelper();
    /**
     * Hand-off slot between the creation listener, which puts the engine, and getMosaicEngine,
     * which waits for it.
     */
    public final BlockingItem<DKMosaicEngine> engineQueue = new BlockingItem<>();
    /**
     * Set once engine creation has been started, whatever its outcome; nothing resets it to false.
     */
    public boolean preWarmed;
    @EngineStatue
    public volatile int engineStatus = EngineStatue.UNKNOWN;

    public SplashAdDynamicHelper() {
        DebugUtils.getInstance().setDebugIpAddress("203.0.113.37");
    }

    public static SplashAdDynamicHelper getInstance() {
        return instance;
    }

    /**
     * Synchronized with getMosaicEngine, so it cannot start while a caller is blocked waiting for
     * the engine.
     */
    public synchronized void preWarmMosaicEngine() {
        // With the config switch off nothing is created and preWarmed is not set here, so a
        // getMosaicEngine call with no earlier prewarm fails with 100.
        if (!SplashConfig.getInstance().isEnableUseMosaicEngine()) {
            SLog.w("SplashAdMosaicHelper", "preWarmMosaicEngine failed: config closed");
            return;
        }
        // An engine already waiting in the slot makes a new one unnecessary.
        if (engineQueue.peek() != null) {
            SLog.d("SplashAdMosaicHelper", "preWarmMosaicEngine cancel: exist a warmed engine");
            return;
        }
        SLog.i("SplashAdMosaicHelper", "preWarmMosaicEngine start");
        DynamicReportManager.getInstance()
                .reportEngineInitStart(System.currentTimeMillis() - CostAnalysis.getInitStartTime());
        final DKMosaicEngine engine = new DKMosaicEngine();
        Map<String, String> tuid = new HashMap<>();
        MosaicConfig.getInstance().setDebugJs(false);
        MosaicConfig.getInstance().setDebugTemplate(false);
        // The authority is the app's package name plus ".splash.fileprovider"; for example,
        // package com.example.app yields com.example.app.splash.fileprovider.
        MosaicConfig.getInstance()
                .setFileProviderAuthority(AdCoreUtils.CONTEXT.getPackageName() + ".splash.fileprovider");
        tuid.put("PKAN", "splash-mosaic");
        tuid.put("PKAT", "3");
        engine.createEngine(AdCoreUtils.CONTEXT, tuid, new OnCreateMosaicEngineListener() {
            public long createStartTime;

            @Override
            public void onWillCreateEngine() {
                SLog.i("SplashAdMosaicHelper", "preWarmMosaicEngine - onWillCreateEngine");
                createStartTime = SystemClock.elapsedRealtime();
                engineStatus = EngineStatue.INIT;
            }

            @Override
            public void onSoLoadStart() {

            }

            @Override
            public void onSoLoadSuccess(int state) {
                engineStatus = EngineStatue.LOAD_SO_SUCCESS;
                DynamicReportManager.getInstance().reportEngineSoLoadSuccess(state);
            }

            @Override
            public void onSoLoadFailed(int state) {
                engineStatus = EngineStatue.LOAD_SO_FAILURE;
                DynamicReportManager.getInstance().reportEngineSoLoadFailed(state);
            }

            @Override
            public void onEngineInitialized() {
                SLog.i("SplashAdMosaicHelper", "preWarmMosaicEngine - onEngineInitialized cost: " +
                        (SystemClock.elapsedRealtime() - createStartTime) +
                        "ms");
                // The engine is put before the status changes to INIT_SUCCESS, so a waiting
                // getMosaicEngine may receive it while the status still reads an earlier stage.
                // That status is only consulted when no engine arrives.
                engineQueue.put(engine);
                engineStatus = EngineStatue.INIT_SUCCESS;
                DynamicReportManager.getInstance().reportEngineInitSuccess();
            }

            @Override
            public void onEngineInitializeError(int errorCode) {
                SLog.w("SplashAdMosaicHelper", "preWarmMosaicEngine - onEngineInitializeError: " + errorCode);
                // A prior SO load failure is kept, so a timeout after it maps to 104 rather than
                // 102.
                if (engineStatus != EngineStatue.LOAD_SO_FAILURE) {
                    engineStatus = EngineStatue.INIT_FAILURE;
                }
                DynamicReportManager.getInstance().reportEngineInitFailed(errorCode);
            }
        });
        // Set right after createEngine is called, before creation has necessarily finished.
        preWarmed = true;
    }

    public interface EngineCallback {
        void onEngineReady(@NonNull DKMosaicEngine engine);

        void onEngineFailed(int errorCode);
    }

    public synchronized void getMosaicEngine(final EngineCallback callback, int timeout) {
        SLog.i("SplashAdMosaicHelper", "getMosaicEngine");
        // Without a prior prewarm there is nothing to wait for, so the callback fails immediately
        // with 100 instead of blocking.
        if (!preWarmed) {
            if (callback != null) {
                callback.onEngineFailed(100);
            }
            return;
        }
        DKMosaicEngine engine = null;
        try {
            // Interruption is handled the same as a timeout; the flag is restored.
            engine = engineQueue.tryTake(timeout);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A null callback is tolerated on both paths; an obtained engine is then simply not handed
        // to anyone.
        if (engine != null) {
            if (callback != null) {
                callback.onEngineReady(engine);
            }
        } else {
            SLog.w("SplashAdMosaicHelper", "getMosaicEngine timeout: " + timeout);
            if (callback != null) {
                // 根据引擎当前状态确定获取失败的错误码
                int errorCode = 100;
                // Suppose SO loading succeeded but initialization had not finished within the
                // timeout: the status is LOAD_SO_SUCCESS and the code is 101. INIT gives 103,
                // LOAD_SO_FAILURE gives 104, INIT_FAILURE or INIT_SUCCESS gives 102, and UNKNOWN
                // keeps 100.
                if (engineStatus != EngineStatue.UNKNOWN) {
                    if (engineStatus == EngineStatue.INIT) {
                        errorCode = 103;
                    } else if (engineStatus == EngineStatue.LOAD_SO_FAILURE) {
                        errorCode = 104;
                    } else if (engineStatus == EngineStatue.LOAD_SO_SUCCESS) {
                        errorCode = 101;
                    } else {
                        errorCode = 102;
                    }
                }
                callback.onEngineFailed(errorCode);
            }
        }
    }
}
