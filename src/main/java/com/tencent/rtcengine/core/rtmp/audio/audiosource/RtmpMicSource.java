/*
 * Microphone source for the push path that drives the pusher's microphone, device manager and
 * audio effect manager. init binds the pusher and sets sourceInited. Before that, the route, ear
 * monitor, capture volume, mute and startMic calls throw IllegalStateException through
 * checkInited, while stopMic, stop and getAudioCaptureVolume return quietly. Capture and pre-mute
 * volumes are kept here so unmuting can restore the level. stop unbinds the pusher so that init
 * can bind again.
 */
package com.tencent.rtcengine.core.rtmp.audio.audiosource;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtcengine.api.audio.audiosource.IRTMPMicSource;
import com.tencent.rtcengine.core.common.data.TimeoutConfig;
import com.tencent.rtcengine.core.rtmp.engine.EngineContext;
import com.tencent.rtcengine.core.utils.Logger2;

public class RtmpMicSource implements IRTMPMicSource, RtmpAudioSource {
    private static final String TAGC = "RTMPMicSource";

    /**
     * Set by startMic, cleared by stopMic, stop and init; reported by isMicEnable.
     */
    public boolean micEnabled = false;
    public boolean sourceInited = false;
    public V2TXLivePusher livePusher;

    /**
     * Last capture volume sent to the pusher, 0 while muted; starts at 100 and is not reset by
     * stop.
     */
    public int captureVolume = 100;
    public int volumeBeforeMute = 100;
    /**
     * Only stored by setSystemVolumeType; startMic converts and applies it, and stop resets it to
     * 0.
     */
    public int systemVolumeType = 0; // 0:Auto, 1:Media, 2:VOIP

    @Override
    public void setAudioRoute(int audioRoute) throws IllegalStateException {
        Logger2.info(TAGC, "Api Call : setAudioRoute:" + audioRoute + ", init state:" + sourceInited);
        checkInited();
        livePusher.getDeviceManager().setAudioRoute(toAudioRoute(audioRoute));
    }

    @Override
    public void setVoiceEarMonitorVolume(int volume) throws IllegalStateException {
        Logger2.info(TAGC, "Api Call : setVoiceEarMonitorVolume:" + volume + ", init state:" + sourceInited);
        checkInited();
        livePusher.getAudioEffectManager().setVoiceEarMonitorVolume(volume);
    }

    @Override
    public void enableVoiceEarMonitor(boolean enabled) throws IllegalStateException {
        Logger2.info(TAGC, "Api Call : enableVoiceEarMonitor:" + enabled + ", init state:" + sourceInited);
        checkInited();
        livePusher.getAudioEffectManager().enableVoiceEarMonitor(enabled);
    }

    @Override
    public void setAudioCaptureVolume(int volume) throws IllegalStateException {
        Logger2.info(TAGC, "Api Call : setAudioCaptureVolume:" + volume + ", init state:" + sourceInited);
        checkInited();
        // Stored before the pusher call so that getAudioCaptureVolume and muteLocalMic see the new
        // level; muting sets 0 through this method.
        captureVolume = volume;
        livePusher.getAudioEffectManager().setVoiceCaptureVolume(volume);
    }

    @Override
    public void startMic(int audioQuality) throws IllegalStateException {
        Logger2.info(TAGC, "Api Call : startMic, init state:" + sourceInited);
        checkInited();
        //开启推流音量大小提示
        livePusher.enableVolumeEvaluation((int) TimeoutConfig.getTimeoutMs());
        // Volume type and quality are applied before startMicrophone so capture starts with them;
        // a later setSystemVolumeType takes effect only at the next startMic.
        livePusher.getDeviceManager().setSystemVolumeType(toSystemVolumeType(systemVolumeType));
        livePusher.setAudioQuality(toAudioQuality(audioQuality));
        livePusher.startMicrophone();
        micEnabled = true;
    }

    @Override
    public void stopMic() {
        Logger2.info(TAGC, "Api Call : stopMic, init state:" + sourceInited);
        // Unlike checkInited this returns without throwing, and the pusher stays bound so startMic
        // can run again.
        if (!sourceInited || livePusher == null) {
            Logger2.info(TAGC, "not inited, return");
            return;
        }
        livePusher.stopMicrophone();
        micEnabled = false;
    }

    @Override
    public void setSystemVolumeType(int systemVolumeType) {
        this.systemVolumeType = systemVolumeType;
    }

    @Override
    public boolean isMicEnable() {
        return micEnabled;
    }

    @Override
    public void stop() {
        Logger2.info(TAGC, "Api Call : unInit, init state:" + sourceInited);
        if (!sourceInited) {
            Logger2.info(TAGC, "return, source is not inited");
            return;
        }
        // Resets the volume type to Auto; captureVolume and volumeBeforeMute keep their values.
        systemVolumeType = 0;
        if (livePusher != null) {
            livePusher.stopMicrophone();
            livePusher = null;
        }
        micEnabled = false;
        // Clearing the flag lets a later init bind a pusher instead of returning early.
        sourceInited = false;
    }

    @Override
    public void muteLocalMic(boolean mute) throws IllegalStateException {
        Logger2.info(TAGC, "Api Call : muteLocalMic:" + mute + ", init state:" + sourceInited);
        checkInited();
        if (mute) {
            // A repeated mute keeps the restore value saved by the first one.
            if (captureVolume != 0) {
                volumeBeforeMute = captureVolume;
            }
            // Example: at volume 80, mute saves 80 and sets 0; a second mute sees 0 and keeps 80;
            // unmute restores 80.
            setAudioCaptureVolume(0);
        } else {
            setAudioCaptureVolume(volumeBeforeMute);
        }
    }

    @Override
    public int getAudioCaptureVolume() {
        // -1 marks an unbound source, distinct from 0 while muted.
        if (!sourceInited || livePusher == null) {
            return -1;
        }
        return captureVolume;
    }

    @Override
    public void setHandler(@NonNull Handler handler) {
        // 空实现
    }

    @Override
    public boolean init(@NonNull EngineContext engineContext) {
        Logger2.info(TAGC, "Api Call : init:" + engineContext + ", init state:" + sourceInited);
        // An already bound source keeps its pusher and reports success even if a different context
        // is passed.
        if (sourceInited) {
            Logger2.info(TAGC, "return, source was inited");
            return true;
        }
        if (engineContext == null || engineContext.getPusher() == null) {
            Logger2.info(TAGC, "return, engineContext or livePusher is null");
            return false;
        }
        livePusher = engineContext.getPusher();
        // init does not open the microphone, so micEnabled starts false until startMic.
        micEnabled = false;
        sourceInited = true;
        return true;
    }

    public final void checkInited() throws IllegalStateException {
        if (!sourceInited || livePusher == null) {
            throw new IllegalStateException("audio source is not set to audio source ctrl");
        }
    }

    /**
     * 将音质转换为 V2TXLiveAudioQuality
     */
    public final V2TXLiveDef.V2TXLiveAudioQuality toAudioQuality(int audioQuality) {
        // Value 1 maps to speech and 3 to music; any other value, such as 0 or 2, reaches the
        // default branch.
        switch (audioQuality) {
            case 1:
                return V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualitySpeech;
            default:
                return V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;
            case 3:
                return V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic;
        }
    }

    /**
     * 将音频路由转换为 TXAudioRoute
     * @param audioRoute 1 为听筒，其余为扬声器
     */
    public final TXDeviceManager.TXAudioRoute toAudioRoute(int audioRoute) {
        switch (audioRoute) {
            case 1:
                return TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece;
            default:
                return TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone;
        }
    }

    /**
     * 将系统音量类型转换为 TXSystemVolumeType
     * @param systemVolume 1 为媒体音量，2 为通话音量，其余为自动
     */
    public final TXDeviceManager.TXSystemVolumeType toSystemVolumeType(int systemVolume) {
        // 0, the value stop restores, and any unknown value map to Auto.
        switch (systemVolume) {
            case 1:
                return TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeMedia;
            case 2:
                return TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeVOIP;
            default:
                return TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeAuto;
        }
    }
}
