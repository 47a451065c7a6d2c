/*
 * Defines what a concrete engine must provide so RTCEngineProxy can drive it. createEngine does
 * the real setup and returns a code the proxy treats as success when 0, and resetEngine tears it
 * down. The getters hand out the room, video source, preprocessing, local render, audio and
 * proxy-factory controllers. The proxy passes its listener looper before createEngine and forwards
 * getEngineState and isEngineInitSuccess here. initEngine has a concrete body, so subclasses need
 * not override it; the proxy shown here goes through createEngine instead.
 */
package com.tencent.rtcengine.core.enginewrapper;

import android.content.Context;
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

public abstract class BaseRTCEngine implements IRTCEngine {
    /*************************************Engine 生命周期管理****************************************/
    public int initEngine(@NonNull RTCEngineParams params)
            throws IllegalArgumentException, IllegalStateException{
        // The default does no work and reports 0.
        return 0;
    }

    /**
     * The proxy calls this before createEngine with its stored looper, which is null if none was
     * set.
     */
    public abstract boolean setListenerLooper(Looper looper);

    public abstract boolean isEngineInitSuccess();

    /**
     * The proxy calls this from releaseEngine, then drops its reference to the engine.
     */
    public abstract void resetEngine();

    /*************************************配置相关接口*************************************/
    public abstract void setOptionalParam(@NonNull RTCOptionalParam param) throws IllegalStateException;

    public abstract void setVideoQuality(@NonNull RTCVideoQualityParams params) throws IllegalStateException;

    /*************************************Engine 自有操作接口****************************************/
    public abstract int getEngineState();

    /*************************************Engine 子接口操作******************************************/
    public abstract IRTCRoomCtrl getRoomCtrl() throws IllegalStateException;

    public abstract IRTCVideoSourceCtrl getVideoSourceCtrl() throws IllegalStateException;

    public abstract IRTCVideoPreProcessorCtrl getVideoPreProcessorCtrl() throws IllegalStateException;

    public abstract IRTCLocalRenderCtrl getLocalRenderCtrl() throws IllegalStateException;

    /**
     * Marked non-null, so implementations must return a factory rather than null.
     */
    @NonNull
    public abstract IRTCProxyFactory getRTCProxyFactory() throws IllegalStateException;

    public abstract IRTCAudioSourceCtrl getAudioSourceCtrl() throws IllegalStateException;

    public abstract IRTCAudioEffectCtrl getAudioEffectCtrl() throws IllegalStateException;

    /*************************************内部函数***************************************************/
    public abstract int createEngine(@NonNull Context context, @NonNull RTCEngineParams params)
            throws IllegalArgumentException, IllegalStateException;
}
