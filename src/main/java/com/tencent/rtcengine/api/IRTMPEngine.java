package com.tencent.rtcengine.api;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.IRTMPAudioEffectCtrl;
import com.tencent.rtcengine.api.audio.IRTMPAudioSourceCtrl;
import com.tencent.rtcengine.api.common.RTCOptionalParam;
import com.tencent.rtcengine.api.pusher.IRTMPPusherCtrl;
import com.tencent.rtcengine.api.render.IRTMPLocalRenderCtrl;
import com.tencent.rtcengine.api.room.data.RTCVideoQualityParams;
import com.tencent.rtcengine.api.video.IRTMPVideoSourceCtrl;
import com.tencent.rtcengine.api.videoprocess.IRTMPVideoPreProcessorCtrl;

/**
 * RTMP 推流引擎: 与 IRTCEngine 对应, 由 RTCEngineManager.getRTMPEngineInstance() 给出
 */
public interface IRTMPEngine extends IEngine {
    IRTMPProxyFactory getRTMPProxyFactory() throws IllegalStateException;

    IRTMPPusherCtrl getPusherCtrl() throws IllegalStateException;

    IRTMPAudioSourceCtrl getAudioSourceCtrl() throws IllegalStateException;

    IRTMPAudioEffectCtrl getAudioEffectCtrl() throws IllegalStateException;

    IRTMPVideoSourceCtrl getVideoSourceCtrl() throws IllegalStateException;

    IRTMPVideoPreProcessorCtrl getVideoPreProcessorCtrl() throws IllegalStateException;

    IRTMPLocalRenderCtrl getLocalRenderCtrl() throws IllegalStateException;

    int initEngine(Context context) throws IllegalStateException;

    void resetEngine();

    boolean setListenerLooper(Looper looper);

    void setVideoQuality(@NonNull RTCVideoQualityParams quality) throws IllegalStateException;

    void setOptionalParam(@NonNull RTCOptionalParam param) throws IllegalStateException;
}
