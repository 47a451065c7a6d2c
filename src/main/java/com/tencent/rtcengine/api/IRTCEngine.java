/*
 * Declares the RTC engine: setup and teardown through initEngine and resetEngine, plus accessors
 * for the room, audio source, audio effect, video source, pre-processing, local render and
 * proxy-factory controllers. Every accessor, and both the quality and optional-parameter setters,
 * declare IllegalStateException, while initEngine also declares IllegalArgumentException for its
 * parameters.
 */
package com.tencent.rtcengine.api;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.IRTCAudioEffectCtrl;
import com.tencent.rtcengine.api.audio.IRTCAudioSourceCtrl;
import com.tencent.rtcengine.api.common.RTCOptionalParam;
import com.tencent.rtcengine.api.render.IRTCLocalRenderCtrl;
import com.tencent.rtcengine.api.room.IRTCRoomCtrl;
import com.tencent.rtcengine.api.room.data.RTCVideoQualityParams;
import com.tencent.rtcengine.api.video.IRTCVideoSourceCtrl;
import com.tencent.rtcengine.api.videoprocess.IRTCVideoPreProcessorCtrl;

public interface IRTCEngine extends IEngine {

    /**
     * 获取IRTCProxyFactory代理工厂对象
     *
     * @return IRTCProxyFactory 代理工厂对象
     */
    @NonNull
    IRTCProxyFactory getRTCProxyFactory() throws IllegalStateException;

    IRTCRoomCtrl getRoomCtrl() throws IllegalStateException;

    IRTCAudioSourceCtrl getAudioSourceCtrl() throws IllegalStateException;

    IRTCAudioEffectCtrl getAudioEffectCtrl() throws IllegalStateException;

    IRTCVideoSourceCtrl getVideoSourceCtrl() throws IllegalStateException;

    IRTCVideoPreProcessorCtrl getVideoPreProcessorCtrl() throws IllegalStateException;

    IRTCLocalRenderCtrl getLocalRenderCtrl() throws IllegalStateException;


    /**
     * RTCEngineParams supplies the SDK app ID and the engine type, and the call returns an int
     * result.
     */
    int initEngine(@NonNull RTCEngineParams param) throws IllegalArgumentException, IllegalStateException;

    void resetEngine();

    boolean setListenerLooper(Looper looper);

    void setVideoQuality(@NonNull RTCVideoQualityParams quality) throws IllegalStateException;

    void setOptionalParam(@NonNull RTCOptionalParam param) throws IllegalStateException;
}
