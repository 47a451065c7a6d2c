/*
 * Binds a TRTCCloud as the microphone source and forwards capture, ear-monitor, volume and route
 * calls to it. initSource must run first to cache the cloud and the frame listener setter, and
 * most control methods throw IllegalStateException until it has. The capture frame listener is
 * applied at init, and the system volume type at startMic. stop unbinds the cloud so initSource
 * can run again.
 */
package com.tencent.rtcengine.core.trtc.audio.audiosource;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;
import com.tencent.rtcengine.api.audio.audiosource.IRTCMicSource;
import com.tencent.rtcengine.core.common.data.TimeoutConfig;
import com.tencent.rtcengine.core.trtc.engine.AudioFrameListenerSetter;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;
import com.tencent.rtcengine.core.trtc.utils.TRTCParamConverter;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

public class RTCMicSource implements
        MicSourceController,
        IRTCMicSource {
    private static final String TAG = "RTCMicSource";

    /**
     * Set only by a successful initSource and cleared by stop; together with a non-null trtcCloud
     * it gates every engine call.
     */
    public boolean inited = false;
    public AudioFrameListenerSetter engineCtrl = null;
    public IAudioBaseSource.IAudioFrameOutListener frameOutListener = null;
    public TRTCCloud trtcCloud;
    public int systemVolumeType = 0;

    // cache property
    public boolean micEnabled = false;

    @Override public boolean initSource(@NonNull TrtcEngineProvider engineProvider) {
        Logger2.log(TAG, "Api Call : init:" + engineProvider + ", init state:" + inited);
        // A second call returns true and keeps the first provider's cloud; call stop first to
        // rebind.
        if (inited) {
            Logger2.log(TAG, "return, source was inited");
            return true;
        }

        // The provider is checked for null despite the annotation, and failing here leaves inited
        // false so a retry is possible.
        if (engineProvider == null || engineProvider.getTrtcCloud() == null) {
            Logger2.log(TAG, "return, engineContext or trtcCloud is null");
            return false;
        }

        trtcCloud = engineProvider.getTrtcCloud();
        micEnabled = false;
        engineCtrl = engineProvider.getAudioFrameListenerSetter();
        // Forwards any listener stored by setCaptureFrameOutListener before init, so a listener
        // set early still reaches the engine.
        if (engineCtrl != null) {
            engineCtrl.setAudioFrameOutListener(frameOutListener);
        }

        inited = true;
        return true;
    }

    @Override public void enableVoiceEarMonitor(boolean enable) throws IllegalStateException {
        Logger2.log(TAG, "Api Call : enableVoiceEarMonitor:" + enable + ", init state:" + inited);
        checkInited();
        trtcCloud.enableAudioEarMonitoring(enable);
    }

    @Override public int getAudioCaptureVolume() {
        // Returns -1 instead of throwing when no cloud is bound.
        return inited && trtcCloud != null ? trtcCloud.getAudioCaptureVolume() : -1;
    }

    /**
     * Cached flag changed only by initSource, startMic, stopMic and stop; muting does not affect
     * it.
     */
    @Override public boolean isMicEnable() {
        return micEnabled;
    }

    @Override public void muteLocalMic(boolean mute) throws IllegalStateException {
        Logger2.log(TAG, "Api Call : muteLocalMic:" + mute + ", init state:" + inited);
        checkInited();
        trtcCloud.muteLocalAudio(mute);
    }

    @Override public void setAudioCaptureVolume(int volume) throws IllegalStateException {
        Logger2.log(TAG, "Api Call : setAudioCaptureVolume:" + volume + ", init state:" + inited);
        checkInited();
        trtcCloud.setAudioCaptureVolume(volume);
    }

    @Override public void setAudioRoute(int route) throws IllegalStateException {
        Logger2.log(TAG, "Api Call : setAudioRoute:" + route + ", init state:" + inited);
        checkInited();
        trtcCloud.setAudioRoute(mapAudioRoute(route));
    }

    @Override public void setCaptureFrameOutListener(@Nullable IAudioBaseSource.IAudioFrameOutListener listener) {
        Logger2.log(TAG, "Api Call : setOnCaptureFrameOutListener:" + listener + ", init state:" + inited);
        // Always stored, even when forwarding is skipped, so the next initSource can pass it on.
        frameOutListener = listener;
        if (inited && trtcCloud != null && engineCtrl != null) {
            engineCtrl.setAudioFrameOutListener(listener);
        }
    }

    @Override public void setHandler(@NonNull Handler handler) {

    }

    @Override public void setSystemVolumeType(int systemVolumeType) {
        // Only cached here; it reaches the engine at the next startMic.
        this.systemVolumeType = systemVolumeType;
    }

    @Override public void setVoiceEarMonitorVolume(int volume) throws IllegalStateException {
        Logger2.log(TAG, "Api Call : setVoiceEarMonitorVolume:" + volume + ", init state:" + inited);
        checkInited();
        TXAudioEffectManager effectManager = trtcCloud.getAudioEffectManager();
        // If the cloud returns no effect manager, the volume is dropped without error.
        if (effectManager != null) {
            effectManager.setVoiceEarMonitorVolume(volume);
        }
    }

    @Override public void startMic(int audioQuality) throws IllegalStateException {
        Logger2.log(TAG, "Api Call : startMic, init state:" + inited);
        checkInited();
        // The timeout value in milliseconds is cast to int and used as the volume evaluation
        // interval.
        trtcCloud.enableAudioVolumeEvaluation((int) TimeoutConfig.getTimeoutMs());
        trtcCloud.setSystemVolumeType(TRTCParamConverter.toSystemVolumeType(systemVolumeType));
        trtcCloud.startLocalAudio(mapAudioQuality(audioQuality));

        // Set last, so if any call above throws, the flag stays false.
        micEnabled = true;
    }

    @Override public void stopMic() {
        Logger2.log(TAG, "Api Call : stopMic, init state:" + inited);
        // Unlike most control methods, this returns quietly instead of throwing when not inited.
        if (!inited || trtcCloud == null) {
            Logger2.log(TAG, "not inited, return");
            return;
        }

        trtcCloud.stopLocalAudio();
        micEnabled = false;
    }

    @Override public void stop() {
        Logger2.log(TAG, "Api Call : unInit, init state:" + inited);
        if (!inited) {
            Logger2.log(TAG, "return, source is not inited");
            return;
        }

        // Resets the cached type to 0, so the next startMic uses that unless it is set again.
        systemVolumeType = 0;
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            // Detaches the frame listener from the cloud; frameOutListener is kept, so a later
            // initSource forwards it again.
            trtcCloud.setAudioFrameListener(null);
            trtcCloud = null;
        }
        micEnabled = false;

        inited = false;
    }

    public final void checkInited() throws IllegalStateException {
        if (!inited || trtcCloud == null) {
            throw new IllegalStateException("audio source is not set to audio source ctrl");
        }
    }

    // Maps the engine's audio quality value to the TRTC audio quality
    public final int mapAudioQuality(int audioQuality) {
        // Example: 1 gives speech and 3 gives music; 2 and any other value, such as 0 or 5, fall
        // to default.
        switch (audioQuality) {
            case 1:
                return TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH;
            case 3:
                return TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC;
            case 2:
            default:
                return TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
        }
    }

    // Maps the engine's audio route value to the TRTC audio route
    public final int mapAudioRoute(int audioRoute) {
        // Only 1 selects the earpiece; every other value, for example 0 or 2, selects the speaker.
        switch (audioRoute) {
            case 1:
                return TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE;
            default:
                return TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
        }
    }
}
