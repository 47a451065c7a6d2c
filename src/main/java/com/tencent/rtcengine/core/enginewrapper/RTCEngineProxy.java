/*
 * Fronts a concrete engine behind IRTCEngine and owns its lifecycle. initEngine asks
 * RTCEngineStateChecker whether the shared EngineState is idle; startEngine then picks the
 * implementation, hands it the stored listener looper, and records initializing, succeeded or
 * failed around createEngine. Configuration calls and controller getters pass ensureInitialized
 * before delegating to the inner engine. resetEngine, allowed only once an init attempt has
 * finished, resets the inner engine, drops it and returns the state to idle. setListenerLooper
 * must come before initEngine, because startEngine reads the looper once.
 */
package com.tencent.rtcengine.core.enginewrapper;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.IRTCEngine;
import com.tencent.rtcengine.api.IRTCProxyFactory;
import com.tencent.rtcengine.api.RTCEngineParams;
import com.tencent.rtcengine.api.audio.IRTCAudioEffectCtrl;
import com.tencent.rtcengine.api.audio.IRTCAudioSourceCtrl;
import com.tencent.rtcengine.api.common.RTCOptionalParam;
import com.tencent.rtcengine.api.render.IRTCLocalRenderCtrl;
import com.tencent.rtcengine.api.room.IRTCRoomCtrl;
import com.tencent.rtcengine.api.room.data.RTCVideoQualityParams;
import com.tencent.rtcengine.api.video.IRTCVideoSourceCtrl;
import com.tencent.rtcengine.api.videoprocess.IRTCVideoPreProcessorCtrl;
import com.tencent.rtcengine.core.common.data.SdkGlobals;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngine;
import com.tencent.rtcengine.core.utils.Logger2;

public class RTCEngineProxy implements IRTCEngine {
    /**
     * Shared with stateChecker, which only reads it; this class does all the writes.
     */
    public EngineState engineState;
    public RTCEngineStateChecker stateChecker;

    public BaseRTCEngine engine;
    public RTCEngineParams engineParams;

    public Looper listenerLooper;

    public RTCEngineProxy() {
        engineState = new EngineState();
        stateChecker = new RTCEngineStateChecker(engineState);
    }

    /*************************************Engine 生命周期管理****************************************/
    @Override
    public synchronized int initEngine(@NonNull RTCEngineParams params) throws IllegalArgumentException, IllegalStateException {
        // Operation 1 passes only from idle; otherwise the checker's code is returned instead of
        // throwing, for example -2001001 while initializing.
        if (!stateChecker.checkState(1)) {
            Logger2.w("RTCEngineProxy", "Invalid state to init engine, current state is:" + engineState.getState());
            return stateChecker.getErrorCode();
        }
        Logger2.i("RTCEngineProxy", "initEngine, engine type is:" + params.getEngineType());

        engineParams = params;
        return startEngine(params);
    }

    @Override
    public boolean setListenerLooper(Looper looper) {
        // With no inner engine this reads 0 and the looper is accepted; once an engine exists, the
        // answer depends on that engine's own state.
        if (getEngineState() != 0) {
            return false;
        }

        listenerLooper = looper;
        return true;
    }

    @Override
    public boolean isEngineInitSuccess() {
        if (engine == null) {
            return false;
        }

        return engine.isEngineInitSuccess();
    }

    @Override
    public void resetEngine() {
        // Allowed in states 2 and 3, after createEngine has returned; from idle the call is logged
        // and ignored.
        if (!stateChecker.checkState(3)) {
            Logger2.w("RTCEngineProxy", "Invalid state to release engine, current state is:" + engineState.getState());
            return;
        }
        Logger2.i("RTCEngineProxy", "releaseEngine, engine type:" + engineParams.getEngineType());

        releaseEngine();
        engineParams = null;
    }

    /*************************************配置相关接口*************************************/
    @Override
    public void setOptionalParam(@NonNull RTCOptionalParam param) throws IllegalStateException {
        // Only the idle state throws; after a failed init the call still reaches the inner engine.
        ensureInitialized();
        engine.setOptionalParam(param);
    }

    @Override
    public void setVideoQuality(RTCVideoQualityParams params) throws IllegalStateException {
        ensureInitialized();
        engine.setVideoQuality(params);
    }

    /*************************************Engine 自有操作接口****************************************/
    @Override
    public int getEngineState() {
        // Reports the inner engine's own state code, which is separate from the proxy's
        // EngineState.
        if (engine == null) {
            return 0;
        } else {
            return engine.getEngineState();
        }
    }

    /*************************************Engine 子接口操作******************************************/
    @Override
    public IRTCRoomCtrl getRoomCtrl() throws IllegalStateException {
        ensureInitialized();
        return engine.getRoomCtrl();
    }

    @Override
    public IRTCVideoSourceCtrl getVideoSourceCtrl() throws IllegalStateException {
        ensureInitialized();
        return engine.getVideoSourceCtrl();
    }

    @Override
    public IRTCVideoPreProcessorCtrl getVideoPreProcessorCtrl() throws IllegalStateException {
        ensureInitialized();
        return engine.getVideoPreProcessorCtrl();
    }

    @Override
    public IRTCLocalRenderCtrl getLocalRenderCtrl() throws IllegalStateException {
        ensureInitialized();
        return engine.getLocalRenderCtrl();
    }

    @NonNull
    @Override
    public IRTCProxyFactory getRTCProxyFactory() throws IllegalStateException {
        ensureInitialized();
        return engine.getRTCProxyFactory();
    }

    @Override
    public IRTCAudioSourceCtrl getAudioSourceCtrl() throws IllegalStateException {
        ensureInitialized();
        return engine.getAudioSourceCtrl();
    }

    @Override
    public IRTCAudioEffectCtrl getAudioEffectCtrl() throws IllegalStateException {
        ensureInitialized();
        return engine.getAudioEffectCtrl();
    }

    /*************************************内部函数***************************************************/
    @NonNull
    public final BaseRTCEngine selectEngine(@NonNull RTCEngineParams params) throws IllegalArgumentException {
        BaseRTCEngine rtcEngine;

        int engineType = params.getEngineType();
        // only engine type 1 (TRTC) is supported
        if (1 == engineType) {
            rtcEngine = new TrtcEngine();
        } else {
            // Any other type fails before the state or the engine field changes, so the proxy
            // stays idle.
            throw new IllegalArgumentException("Engine type" + engineType + "not supported");
        }

        return rtcEngine;
    }

    public final int startEngine(@NonNull RTCEngineParams params) throws IllegalArgumentException, IllegalStateException {
        engine = selectEngine(params);
        // Passed before createEngine; it is null if setListenerLooper was never called.
        engine.setListenerLooper(listenerLooper);

        // While the state is 1, resetEngine is refused by the checker.
        engineState.setState(1);
        int errorCode;
        try {
            errorCode = engine.createEngine(SdkGlobals.getContext(), params);
        } catch (RuntimeException e) {
            engineState.setState(3);
            throw e;
        }
        // Any nonzero code marks state 3 and is returned unchanged to the caller.
        if (errorCode == 0) {
            engineState.setState(2);
        } else {
            engineState.setState(3);
        }

        return errorCode;
    }

    public final void releaseEngine() {
        if (engine == null) {
            return;
        }

        engine.resetEngine();
        // With the reference cleared, getEngineState and isEngineInitSuccess fall back to their
        // no-engine results.
        engine = null;
        // Back to 0 so a later initEngine passes the idle check.
        engineState.setState(0);
    }

    public final void ensureInitialized() throws IllegalStateException{
        // Only idle is rejected; states 1 to 3 let the call through to the inner engine.
        if (engineState.isState(0)) {
            throw new IllegalStateException("not init, please wait initEngine success");
        }
    }
}
