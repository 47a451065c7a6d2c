/*
 * Drives a MediaPlayer-style engine through a load, prepare and play cycle and reports status
 * changes through a listener adapter. play stores the source, resets and calls startPlayback.
 * startPlayback either resumes an engine that is already prepared or calls startLoading, which
 * configures the engine and calls prepareAsync. The engine's onPrepared callback then starts
 * playback if playPending is set. A PlayerTimeout armed during loading and buffering turns a stall
 * into onError via onTimeout. Every status change goes through setState, which applies the
 * optional statusMapper and posts the listener notification to the main executor.
 */
package com.tencent.news.audioplay.player;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.annotation.CallSuper;
import androidx.annotation.FloatRange;

import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.bridge.BridgeConfig;
import com.tencent.news.audioplay.common.AudioEventDispatcher;
import com.tencent.news.audioplay.common.QNAudioStatus;
import com.tencent.news.audioplay.common.action.ValueConverter;
import com.tencent.news.audioplay.common.listener.AudioListenerHub;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.audioplay.common.listener.PlayerListener;
import com.tencent.news.audioplay.common.listener.PlayerListenerAdapter;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.manager.FocusManager;
import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.CacheManager;
import com.tencent.news.audioplay.player.nativeplayer.proxy.utils.CacheDownloadTask;
import com.tencent.news.global.handler.MainHandler;

import java.io.File;
import java.util.HashMap;

public abstract class BaseAudioPlayer<U> implements
        MediaPlayerEngine<U>,
        AudioPlayer<U>,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener,
        PlayerTimeout.TimeoutListener {
    /**
     * Set by startLoading and by a repeated play of a source that is loading; onPrepared starts
     * playback only while it is true.
     */
    public boolean playPending = false;
    /**
     * 音频播放状态
     */
    @QNAudioStatus
    public int state = 0;
    /**
     * True from onPrepared until the next reset, stop or completion; startPlayback uses it to
     * choose between resuming and a fresh load.
     */
    public boolean prepared;

    public U source;
    /**
     * Estimated from the engine's buffering percentage, in the same unit as getDuration.
     */
    public double bufferedDuration = 0;
    public float playRate = 1.0f, volume = 1.0f,pitch = 1;
    /**
     * The delay starts at -1, so no timeout fires until setTimerDelay supplies a non-negative
     * value.
     */
    public PlayerTimeout timer = new PlayerTimeout();

    /**
     * Maps a MediaPlayer's hashCode to the elapsedRealtime, in milliseconds, at which its
     * buffering started; recordBufferEnd reads it back.
     */
    public HashMap<Integer, Long> bufferStartTimes = new HashMap<>();
    public ValueConverter<Integer, Integer> statusMapper;
    public PlayerListener<U> listeners;

    /**
     * Registers this object as the engine's error, completion, prepared, seek-complete and info
     * listener and as the timer's listener, so those callbacks funnel into the handlers below.
     */
    public BaseAudioPlayer() {
        setOnErrorListener2(this);
        setOnCompletionListener2(this);
        setOnPreparedListener2(this);
        setOnSeekCompleteListener2(this);
        setOnInfoListener3(this);
        timer.setListener(this);
        this.listeners = new PlayerListenerAdapter<>(this);
    }

    @Override
    public abstract void release();

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        double duration = getDuration();
        // A percent of 50 on a duration of 180 gives 90; the result is cast to long, so any
        // fraction is dropped.
        bufferedDuration = (long)(duration * (percent / 100.0f));
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Clearing prepared makes the next play or startPlayback load the source again instead of
        // resuming.
        setState(6);
        clearPrepared();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Resetting clears prepared, so the next startPlayback reloads; cancelling the timer keeps
        // a pending timeout from raising a second error.
        reset();
        setState(8);
        timer.cancelTimeout();
        AudioEventDispatcher.notifyBufferEvent(what, extra);
        String msg = String.format("MediaPlayer Error. What:%s, Extra:%s", what, extra);
        AudioLog.error(msg,"BaseAudioPlayer", "AudioErrorMediaPlayer");
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        AudioEventDispatcher.notifyProgressEvent(what);
        // Buffering events are handled only when the config value is exactly "enable"; otherwise
        // every info code takes the logging branch and returns false.
        boolean handle = "enable".equals(BridgeConfig.getString("handle_buffer_info", ""));
        if (handle && MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            // Rearms the timeout so that a buffering stall ends in onTimeout.
            timer.restartTimeout();
            setState(1);
            if (mp != null) {
                bufferStartTimes.put(mp.hashCode(), SystemClock.elapsedRealtime());
            }
            return true;
        } else if (handle && MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            // buffering finished: continue playback manually
            AudioLog.error("Info:MEDIA_INFO_BUFFERING_END, try manually continue play", "BaseAudioPlayer");
            // Reuses onPrepared to set state 2, drop the timeout and start playback if playPending
            // is set.
            onPrepared(mp);
            if (mp != null) {
                // Reports how long this player buffered, measured from the start time stored above
                // under the same hashCode.
                recordBufferEnd(mp.hashCode());
            }
            return true;
        } else {
            AudioLog.error("Info: " + what, "BaseAudioPlayer");
            return false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        AudioLog.warn("onPrepared start", "BaseAudioPlayer");
        prepared = true;
        setState(2);
        // Preparation has finished, so the load timeout is no longer needed.
        timer.removeTimeout();
        if (playPending) {
            startPlayback();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Pushes a progress update after a seek so listeners see the new position.
        AudioListenerHub.getInstance().updateProgress();
    }

    @Override
    @CallSuper
    public void pause() {
        AudioLog.info("pause", getLogTags());
        // Only logs and records state 4; this class does not touch the engine here.
        setState(4);
    }

    @Override
    @CallSuper
    public void reset() {
        AudioLog.info("reset", getLogTags());
        // Only clears prepared; overriding engines call super so that startPlayback loads again
        // after a reset.
        clearPrepared();
    }

    @Override
    @CallSuper
    public void resume() {
        AudioLog.info("resume", getLogTags());
        setState(3);
    }

    @Override
    @CallSuper
    public void stop() {
        AudioLog.info("stop", getLogTags());
        // Besides setting state 5, stops the timer and clears prepared, so playing again starts a
        // fresh load.
        setState(5);
        timer.stopTimeout();
        prepared = false;
    }

    @Override
    public U getSource() {
        return source;
    }

    public void setPitch2(float pitch)
    {
        AudioLog.info("setPitch", getLogTags());
        this.pitch = pitch;
    }

    public void setState(@QNAudioStatus int state) {
        // The raw request is compared with the stored value before mapping. If a mapper turns 3
        // into 2 and the state is already 2, setState(3) stores 2 again and notifies again.
        if (state == this.state) {
            return;
        }
        final int mappedState = mapState(state);
        // A mapped value of -1 drops the change entirely: no state update and no notification.
        if (mappedState == -1) {
            return;
        }
        int original = this.state;
        this.state = mappedState;
        AudioLog.info("Audio player: " + getPlayerName() + ", State changed from "
                + QNAudioStatus.AudioStatusUtils.describe(original) + " to "
                + QNAudioStatus.AudioStatusUtils.describe(mappedState), "BaseAudioPlayer");
        // Listeners are notified through the main executor rather than on the calling thread; each
        // posted task carries the mappedState it was created with.
        MainHandler.getExecutor().post2(new Runnable() {
            @Override
            public void run() {
                // 音频状态回调
                listeners.onStatusChanged(mappedState);
            }
        });
    }

    public void setStatusMapper(ValueConverter<Integer, Integer> statusMapper) {
        this.statusMapper = statusMapper;
    }

    public void setTimerDelay(long delay) {
        // A negative delay disables the timeout; see PlayerTimeout.restartTimeout.
        timer.setDelay(delay);
    }

    /**
     * Stores the volume; it is applied again when playback resumes.
     * */
    public void setVolume3(float volume)
    {
        AudioLog.info("setVolume", getLogTags());
        this.volume = volume;
    }

    /**
     * Stores the play rate; it is applied again when playback resumes.
     * */
    @Override
    public void setPlayRate(@FloatRange(from = 0.0, to = 1.0) float rate) {
        AudioLog.info("setPlayRate", getLogTags());
        this.playRate = rate;
    }

    @Override
    public void addListener(PlaybackListener<U> listener) {
        listeners.addListener(listener);
    }

    @Override
    public void play(U source) {
        AudioLog.info("play", getLogTags());
        // A repeated request for the same source object, compared by reference, while in state 1
        // only marks playback as pending, because onPrepared will start it. Any other call
        // switches the source, resets and loads anew.
        if (getState() == 1 && source == this.source) {
            playPending = true; // waiting for @onPrepared callback
            AudioLog.warn("Target audio is loading. Ignore.", "BaseAudioPlayer");
        } else {
            this.source = source;
            this.listeners.setSource(source);
            // reset clears prepared, so startPlayback below takes the loading path.
            reset();
            startPlayback();
        }
    }


    public final String[] getLogTags() {
        // Builds a fresh array on each call; toString() tags the log with this instance.
        return new String[]{"Action", "BaseAudioPlayer", toString()};
    }

    public final String getPlayerName() {
        return getClass().getSimpleName();
    }

    @Override
    public double getBufferedDuration() {
        return bufferedDuration;
    }

    public boolean isCacheComplete(File localFile, String url) {
        // Complete only when the file exists, is non-empty and its length equals the size
        // CacheManager records for the URL's cache file name; a zero-length file never counts.
        if (localFile.exists()
                && localFile.length() != 0
                && CacheManager.getInstance().getCachedSize(CacheDownloadTask.getCacheFileName(url))
                == localFile.length()) {
            return true;
        }
        return false;
    }

    public void reportInternalError(String msg, Throwable e) {
        AudioLog.errorWithThrowable("QNAudioPlayer internal error: " + msg,
                e, "BaseAudioPlayer", "AudioErrorInternal");
        // Dispatches error event 2 with the message, then resets and sets state 8, so a failed
        // load does not stay in state 1.
        AudioEventDispatcher.notifyErrorEvent(2, msg);
        reset();
        setState(8);
    }

    @QNAudioStatus
    public final int mapState(@QNAudioStatus int originalState) {
        // Without a mapper the status passes through unchanged.
        if (statusMapper != null) {
            return statusMapper.apply(originalState);
        } else {
            return originalState;
        }
    }

    public final void startLoading(U target) {
        // Set first so that onPrepared starts playback once preparation finishes.
        playPending = true;
        String tag = "Start loading: " + target;
        AudioLog.info(tag, "BaseAudioPlayer");
        try {
            setWakeMode2(AudioBridge.getDelegate().getApplication(), PowerManager.PARTIAL_WAKE_LOCK);
            // Media and music audio attributes are used on API 21 and above; older versions get
            // the music stream type instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setAudioAttributes2(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build());
            } else {
                setAudioStreamType2(AudioManager.STREAM_MUSIC);
            }
            setDataSource2(target);
            prepareAsync();
            // The timeout is armed only after prepareAsync returns; any exception above skips it
            // and goes to reportInternalError.
            timer.restartTimeout();
            setState(1);
        } catch (Exception e) {
            e.printStackTrace();
            reportInternalError("prepare exception:" + e.getMessage(), e);

        }
    }

    @Override
    public void onTimeout() {
        // A timeout is reported as onError with what 2 and extra 100; onError never dereferences
        // its MediaPlayer argument, so the null is not touched.
        onError(null, 2, 100);
    }

    @Override
    @QNAudioStatus
    public int getState() {
        return state;
    }

    public final void recordBufferEnd(int hashCode) {
        Long start = bufferStartTimes.get(hashCode);
        // Nothing is reported if no start was recorded for this hashCode or the elapsed time is
        // not positive; the stored start stays in the map.
        if (start != null && start > 0) {
            long duration = SystemClock.elapsedRealtime() - start;
            if (duration > 0) {
                AudioEventDispatcher.notifyPositionEvent(duration);
            }
        }
    }

    public final void startPlayback() {
        // Checks run in order: a null source is an internal error, a refused audio focus sets
        // state 5, then a prepared engine resumes while an unprepared one loads.
        if (getSource() == null) {
            reportInternalError("Illegal empty audio url.", new RuntimeException());
            return;
        }

        if (!FocusManager.getInstance().requestFocus()) {
            AudioLog.warn("Cannot play audio for the failure of request of audio focus.", "BaseAudioPlayer");
            setState(5);
            return;
        }

        if (this.prepared) {
            resume();
            // Re-invokes the setters with the stored values so overriding implementations receive
            // them after resume; in this class they only store.
            setPlayRate(playRate);
            setVolume3(volume);
            setPitch2(pitch);
        } else {
            startLoading(getSource());
        }
    }

    public final void clearPrepared() {
        this.prepared = false;
    }
}
