/*
 * Coordinates a music accompaniment made of two tracks, an original and a dub, played together
 * through the engine's audio effect manager. attachEngine must run before anything else: it takes
 * the engine's cloud, builds one MusicEffectPlayer per track and sets the state object; release
 * undoes this. start stores the parameters, launches both players and sets their volumes so that
 * only one track is heard, chosen by accompanyType. The players report back through the
 * IRTCMusicAccompanyListener methods. Those callbacks drive the state changes, a timer that
 * reports progress, and the listener calls, which are posted to callbackHandler.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCMusicAccompany;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCMusicAccompanyListener;
import com.tencent.rtcengine.api.audio.audioeffect.RTCMusicAccompanyParam;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadUtils;
import com.tencent.trtc.TRTCCloud;

import java.util.Timer;
import java.util.TimerTask;

public class MusicAccompanyImpl implements IRTCMusicAccompany, EngineBoundAudioEffect, IRTCMusicAccompanyListener {
    private static final String TAG = "TRTCMusicAccompany";
    public boolean isInited = false;
    /**
     * Each public operation asks RTCMusicAccompanyStateStrategy whether the current state value
     * allows it; the notify methods ask the same for each callback.
     */
    public final RTCMusicAccompanyState state = new RTCMusicAccompanyState();
    public TRTCCloud cloud;
    public IRTCMusicAccompanyListener listener = NoOpMusicAccompanyListener.getInstance();
    public Handler callbackHandler;
    public boolean mixPublishEnabled = false;
    public int accompanyType;
    public int localVolume = 100;
    public int publishVolume = 100;
    public MusicEffectPlayer originPlayer;
    public MusicEffectPlayer dubPlayer;
    /**
     * Counts finished runs since the last resetProgress; onStart reports a start only while this
     * is 0, so a loopback replay does not report a second start.
     */
    public int completeCount = 0;
    public boolean loopbackEnabled = false;
    /**
     * Written by the player progress callback and read by the timer thread each time the progress
     * task fires.
     */
    public long progressMs = 0;
    public RTCMusicAccompanyParam param = null;
    /**
     * One timer for the whole object; release cancels it, and a cancelled Timer rejects any later
     * schedule call.
     */
    public final Timer timer = ThreadEx.newTimer();
    public int progressIntervalMs = 1000;
    public TimerTask progressTask;

    @Override
    public String description() {
        return TAG;
    }

    @Override
    public boolean attachEngine(@NonNull TrtcEngineProvider engineProvider) {
        Logger2.info(TAG, "initEffect: isInited: " + isInited);
        if (isInited) {
            Logger2.info(TAG, "initEffect: effect already inited!");
            return true;
        }
        if (engineProvider.getTrtcCloud() == null) {
            Logger2.error(TAG, "initEffect: trtcCloud is null!");
            return false;
        }
        cloud = engineProvider.getTrtcCloud();
        // Both players share the same provider and so drive the same audio effect manager, told
        // apart by the ids given in startPlayMusic.
        originPlayer = new MusicEffectPlayer(engineProvider);
        dubPlayer = new MusicEffectPlayer(engineProvider);
        state.setState(1);
        accompanyType = 1;
        isInited = true;
        return true;
    }

    @Override
    public void release() {
        Logger2.info(TAG, "resetEffect: isInited " + isInited + ",state " + state);
        if (!isInited) {
            Logger2.warn(TAG, "resetEffect, source is not inited!");
            // if not inited return.
            return;
        }
        state.setState(1);
        // The progress task is cancelled before the timer, and both before the players and cloud
        // are dropped, so no late tick runs against a released object.
        cancelProgressTask();
        timer.cancel();

        originPlayer = null;
        dubPlayer = null;
        cloud = null;
        isInited = false;
    }

    @Override
    public void setHandler(@NonNull Handler eventHandler) {
        this.callbackHandler = eventHandler;
    }

    @Override
    public void setListener(IRTCMusicAccompanyListener listener) {
        Logger2.info(TAG, "setListener: " + listener + ", isInited: " + isInited);
        this.listener = listener == null ? NoOpMusicAccompanyListener.getInstance() : listener;
    }

    @Override
    public void start(@NonNull RTCMusicAccompanyParam param) throws IllegalArgumentException, IllegalStateException {
        Logger2.info(TAG, "start: " + param.toString() + ", isInited:" + isInited + ",state:" + state);
        checkInited();
        String originFilePath = param.getOriginFilePath();
        String dubFilePath = param.getDubFilePath();
        if ((originFilePath == null || originFilePath.length() == 0) && (dubFilePath == null || dubFilePath.length() == 0)) {
            Logger2.error(TAG, "start: DubFilePath and OriginFilePath is null!");
            throw new IllegalArgumentException("start:DubFilePath and OriginFilePath is null!");
        }
        if (isOperationBlocked(7)) {
            Logger2.error(TAG, "start: error state");
            return;
        }
        if (originFilePath == null || originFilePath.length() == 0) {
            // With only a dub file the dub track becomes the audible one, so applyVolumes routes
            // localVolume and publishVolume to it.
            accompanyType = 2;
        }
        resetProgress();
        applyProgressInterval(param);
        // param must be stored before startPlayMusic, which reads both paths from it; loopback
        // replays reuse the same stored value.
        this.param = param;
        state.setState(5);
        startPlayMusic();
        // Volumes are applied after the players start because MusicEffectPlayer ignores volume
        // calls until it is playing.
        applyVolumes();
    }

    @Override
    public void stop() {
        // Unlike start, stop returns quietly when unattached instead of throwing.
        Logger2.info(TAG, "stop: , isInited: " + isInited + ",state: " + state);
        if (!isInited) {
            Logger2.error(TAG, "stop: not inited, return!");
            return;
        }
        if (isOperationBlocked(9)) {
            Logger2.error(TAG, "stop: error state");
            return;
        }
        // Progress reporting stops before the players do, so no tick is posted for a stopped
        // track.
        cancelProgressTask();
        state.setState(11);
        originPlayer.stopPlay();
        dubPlayer.stopPlay();
        resetProgress();
    }

    @Override
    public void pause() throws IllegalStateException {
        // Pause and resume check only that the object is attached; they do not consult the state
        // strategy.
        Logger2.info(TAG, "pause: "
                + " isInited: " + isInited
                + ", state:" + state);
        checkInited();
        // Setting this state also mutes progress ticks, because notifyProgress skips them while
        // the state is 7.
        state.setState(7);
        originPlayer.pausePlay();
        dubPlayer.pausePlay();
    }

    @Override
    public void resume() throws IllegalStateException {
        Logger2.info(TAG, "resume: "
                + " isInited:" + isInited
                + ", state:" + state);
        checkInited();
        state.setState(6);
        originPlayer.resumePlay();
        dubPlayer.resumePlay();
    }

    @Override
    public void switchAccompanyType(int accompanyType) throws IllegalStateException {
        Logger2.info(TAG, "switchAccompanyType: " + accompanyType + ", isInited:" + isInited
                + ", state:" + state);
        checkInited();
        if (isOperationBlocked(15)) {
            Logger2.warn(TAG, "switchAccompanyType: error state");
            return;
        }
        // Takes effect at once by recomputing which player gets sound; the value is kept for later
        // applyVolumes calls.
        this.accompanyType = accompanyType;
        applyVolumes();
    }

    @Override
    public void setLocalVolume(int volume) {
        Logger2.info(TAG, "setLocalVolume: " + volume
                + ", mIsInited:" + isInited
                + ", state:" + state);
        // The value is stored before the attached check, so a volume set early is still used by
        // the first applyVolumes after start.
        localVolume = volume;
        if (!isInited || cloud == null) {
            Logger2.warn(TAG, "setLocalVolume: not inited or mTrtcCloud == null.");
            return;
        }
        cloud.setMixExternalAudioVolume(-1, volume);
        applyVolumes();
    }

    @Override
    public void setPublishVolume(int volume) {
        Logger2.info(TAG, "setPublishVolume: " + volume
                + ", isInited:" + isInited
                + ", state:" + state);
        publishVolume = volume;
        if (!isInited || cloud == null) {
            Logger2.warn(TAG, "setPublishVolume: not inited or mTrtcCloud == null.");
            return;
        }
        applyVolumes();
    }

    @Override
    public long getDurationMs() {
        if (!isInited) {
            return -1;
        }
        if (isOperationBlocked(21)) {
            return -1;
        }
        // The original player is read when it is playing, otherwise the dub player. A player that
        // never started returns 0, while this method returns -1 when unattached or blocked.
        return originPlayer.isPlaying() ? originPlayer.getDurationMs() : dubPlayer.getDurationMs();
    }

    @Override
    public long getCurrentPositionMs() {
        if (!isInited) {
            return -1;
        }
        if (isOperationBlocked(23)) {
            return -1;
        }
        return originPlayer.isPlaying() ? originPlayer.getPositionMs() : dubPlayer.getPositionMs();
    }

    @Override
    public void enableMixPublish(boolean enable) {
        Logger2.info(TAG, "enableMixPublish: " + enable + ", isInited:" + isInited + ", state:" + state);
        // Stored even when unattached, so the next applyVolumes honours it.
        mixPublishEnabled = enable;
        if (!isInited) {
            Logger2.warn(TAG, "enableMixPublish: not inited");
            return;
        }
        applyVolumes();
    }

    @Override
    public void setLoopback(boolean isLoopback) {
        Logger2.info(TAG, "setLoopback: " + isLoopback + ", isInited:" + isInited + ", state:" + state);
        if (!isInited) {
            Logger2.warn(TAG, "not inited, return");
            return;
        }
        if (isOperationBlocked(16)) {
            Logger2.warn(TAG, "setLoopback, error state");
            return;
        }
        loopbackEnabled = isLoopback;
    }

    @Override
    public void onStart() {
        // Reports a start only when both players are flagged unavailable and no run has completed
        // yet; notifyStart then applies its own state check.
        if (originPlayer.isUnavailable() && dubPlayer.isUnavailable() && completeCount == 0) {
            notifyStart();
        }
    }

    @Override
    public void onComplete() {
        // Counts as complete only once both players are flagged failed. With loopback on, both
        // tracks restart from the stored param; otherwise the listener is told.
        if (originPlayer.isFailed() && dubPlayer.isFailed()) {
            completeCount ++;
            if (loopbackEnabled) {
                startPlayMusic();
            } else {
                notifyComplete();
            }
        }
    }

    @Override
    public void onProgressUpdate(long progress) {
        progressMs = progress;
    }

    @Override
    public void onError(int errorCode) {
        notifyError(errorCode);
    }

    public final void checkInited() throws IllegalStateException {
        if (!isInited) {
            throw new IllegalStateException("audio source is not set to audio source ctrl");
        }
    }

    public final boolean isOperationBlocked(int operation) {
        // Operation codes passed in are 7, 9, 15, 16, 21 and 23; their meaning lives in the
        // strategy class.
        return !RTCMusicAccompanyStateStrategy.isPermittedForState(operation, state);
    }

    public final boolean isNotifyBlocked(int notification) {
        return !RTCMusicAccompanyStateStrategy.isPermittedForStateCheck(notification, state);
    }

    public final void notifyComplete() {
        if (isNotifyBlocked(102)) {
            Logger2.warn(TAG, "notifyComplete: invalid state:" + state);
            return;
        }
        Logger2.info(TAG, "notifyComplete");
        cancelProgressTask();
        state.setState(9);
        // The listener is read when this line runs, so a listener set later does not receive this
        // callback.
        ThreadUtils.runOnHandler(callbackHandler, listener::onComplete);
    }

    public final void startProgressTimer() {
        // Any earlier task is cancelled first so only one progress task runs at a time.
        cancelProgressTask();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                MusicAccompanyImpl.this.notifyProgress(progressMs);
            }
        };
        // A delay of 0 reports the stored progress at once, then every progressIntervalMs on the
        // timer thread.
        timer.schedule(progressTask, 0, progressIntervalMs);
    }

    public final void cancelProgressTask() {
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    public final void notifyProgress(long progress) {
        if (state.isState(7)) {
            return;
        }
        // Ticks run on the timer thread; the listener call is moved onto callbackHandler so the
        // listener sees one thread for all callbacks.
        ThreadUtils.runOnHandler(callbackHandler, () -> deliverProgress(progress));
    }

    public final void notifyStart() {
        if (isNotifyBlocked(101)) {
            Logger2.warn(TAG, "notifyStart: invalid state:" + state);
            return;
        }
        Logger2.info(TAG, "notifyStart");
        // Uses the same state value that resume sets. The progress timer starts only after the
        // start callback has been posted.
        state.setState(6);
        ThreadUtils.runOnHandler(callbackHandler, listener::onStart);
        startProgressTimer();
    }

    private void notifyError(int error) {
        if (isNotifyBlocked(104)) {
            Logger2.warn(TAG, "notifyError: invalid state:" + state);
            return;
        }
        Logger2.info(TAG, "notifyError: " + error);
        cancelProgressTask();
        // Progress ticks stop and the state becomes 12 before the error is delivered, so nothing
        // is reported after the error.
        state.setState(12);
        ThreadUtils.runOnHandler(callbackHandler, () -> deliverError(error));
    }

    public final void resetProgress() {
        // Clearing completeCount lets onStart report a start again for the new run.
        progressMs = 0;
        completeCount = 0;
    }

    public final void applyVolumes() {
        // Example: type 1, localVolume 80, publishVolume 60, mix on gives the original 80/60 and
        // the dub 0/0; with mix off the original gets 80/0 and the dub 0/60. With type 2 the
        // original gets 0/0 and the dub 80/60, whatever mixPublishEnabled is.
        boolean isOriginActive = accompanyType == 1;

        int playoutVolume = isOriginActive ? localVolume : 0;
        int publishVol = (isOriginActive && mixPublishEnabled) ? publishVolume : 0;
        originPlayer.setPlayoutVolume(playoutVolume);
        originPlayer.setPublishVolume(publishVol);

        int playoutVolume2 = isOriginActive ? 0 : localVolume;
        int publishVol2 = (isOriginActive && mixPublishEnabled) ? 0 : publishVolume;
        dubPlayer.setPlayoutVolume(playoutVolume2);
        dubPlayer.setPublishVolume(publishVol2);
    }

    public final void applyProgressInterval(RTCMusicAccompanyParam param) {
        // Seconds become milliseconds, truncated and clamped to 100 through 10000: 0.05 gives 100,
        // 2.5 gives 2500 and 30 gives 10000.
        progressIntervalMs = (int) (param.getProgressIntervalSec() * 1000.0F);
        if (progressIntervalMs < 100) {
            progressIntervalMs = 100;
        } else if (progressIntervalMs > 10000) {
            progressIntervalMs = 10000;
        }
    }

    public final void startPlayMusic() {
        Logger2.info(TAG, "_startPlayMusic");
        // Ids 1 and 2 keep the two tracks apart in the shared effect manager. Both players get
        // this object as their listener.
        originPlayer.startPlay(1, param.getOriginFilePath(), this);
        dubPlayer.startPlay(2, param.getDubFilePath(), this);
    }

    private void deliverProgress(long progressMs) {
        listener.onProgressUpdate(progressMs);
    }

    private void deliverError(int error) {
        listener.onError(error);
    }
}
