/*
 * Wraps one music track of the engine's audio effect manager, addressed by the id given to
 * startPlay. The constructor only stores the cloud. startPlay either launches the track or marks
 * the player unavailable and failed, which is what MusicAccompanyImpl checks. Every control and
 * query call does nothing, or returns 0, until startPlay has launched a track.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import androidx.annotation.NonNull;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCMusicAccompanyListener;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;
import com.tencent.trtc.TRTCCloud;

public class MusicEffectPlayer implements TXAudioEffectManager.TXMusicPlayObserver {

    public boolean playing = false;
    public boolean unavailable = false;
    public boolean failed = false;
    public IRTCMusicAccompanyListener listener = NoOpMusicAccompanyListener.getInstance();
    public TRTCCloud cloud;
    public TXAudioEffectManager.AudioMusicParam musicParam;

    public MusicEffectPlayer(@NonNull TrtcEngineProvider engineProvider) {
        // Without a cloud the field stays null, and startPlay then treats the player as
        // unavailable.
        if (engineProvider.getTrtcCloud() == null) {
            return;
        }
        cloud = engineProvider.getTrtcCloud();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public boolean isFailed() {
        return failed;
    }

    public void startPlay(int id, String filePath, @NonNull IRTCMusicAccompanyListener listener) {
        // A missing path or cloud sets both flags instead of throwing, so one-track accompaniments
        // still work. This class sets the flags but never clears them.
        if (filePath == null || filePath.length() == 0 || cloud == null) {
            unavailable = true;
            failed = true;
            return;
        }
        playing = true;
        this.listener = listener;
        musicParam = new TXAudioEffectManager.AudioMusicParam(id, filePath);
        // Always starts with publishing on; what is actually sent to the room is then governed by
        // setPublishVolume.
        musicParam.publish = true;
        cloud.getAudioEffectManager().startPlayMusic(musicParam);
        // The observer is registered after startPlayMusic, under the same id.
        cloud.getAudioEffectManager().setMusicObserver(musicParam.id, this);
    }

    public void stopPlay() {
        if (!playing) {
            return;
        }
        cloud.getAudioEffectManager().stopPlayMusic(musicParam.id);
    }

    public void pausePlay() {
        if (!playing) {
            return;
        }
        cloud.getAudioEffectManager().pausePlayMusic(musicParam.id);
    }

    public void resumePlay() {
        if (!playing) {
            return;
        }
        cloud.getAudioEffectManager().resumePlayMusic(musicParam.id);
    }

    public void setPlayoutVolume(int volume) {
        if (!playing) {
            return;
        }
        cloud.getAudioEffectManager().setMusicPlayoutVolume(musicParam.id, volume);
    }

    public void setPublishVolume(int volume) {
        if (!playing) {
            return;
        }
        cloud.getAudioEffectManager().setMusicPublishVolume(musicParam.id, volume);
    }

    public long getDurationMs() {
        if (!playing) {
            return 0;
        }
        // Duration is looked up by file path, while position and the control calls use the track
        // id.
        return cloud.getAudioEffectManager().getMusicDurationInMS(musicParam.path);
    }

    public long getPositionMs() {
        if (!playing) {
            return 0;
        }
        return cloud.getAudioEffectManager().getMusicCurrentPosInMS(musicParam.id);
    }
}
