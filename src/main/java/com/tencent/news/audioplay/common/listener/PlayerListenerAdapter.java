package com.tencent.news.audioplay.common.listener;

import com.tencent.news.audioplay.common.QNAudioStatus;
import com.tencent.news.audioplay.manager.AudioPlayerManager;
import com.tencent.news.audioplay.manager.ProgressUpdater;
import com.tencent.news.audioplay.player.AudioPlayer;
import com.tencent.news.global.handler.MainHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Per-player bridge that turns a player's raw status changes into PlaybackListener callbacks
 * carrying the source last passed to setSource. Each instance owns its own listener list and
 * ProgressUpdater, whose task polls AudioPlayerManager on the main executor, sending buffer and
 * progress while PLAYING and buffer alone while PAUSE. When the player is registered with
 * AudioListenerHub, statuses are also forwarded to the hub and new listeners go to the hub
 * instead.
 */
public class PlayerListenerAdapter<U> implements PlayerListener<U> {

    public CopyOnWriteArrayList<PlaybackListener<U>> listeners = new CopyOnWriteArrayList<>();
    public ProgressUpdater progressTimer = new ProgressUpdater();
    /**
     * Read at dispatch time, so calling setSource before the next status or tick changes what
     * listeners receive; it is null until set.
     */
    public U source;
    public AudioPlayer<?> player;

    public PlayerListenerAdapter(AudioPlayer<?> player) {
        this.player = player;
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {

                MainHandler.getExecutor().post2(new Runnable() {
                    @Override
                    public void run() {
                        // Values come from the AudioPlayerManager singleton, not from the player
                        // field, so they reflect whichever player the manager currently drives.
                        double buffer = AudioPlayerManager.getInstance().getBufferedDuration();
                        double progress = AudioPlayerManager.getInstance().getProgress();
                        double duration = AudioPlayerManager.getInstance().getDuration();
                        switch (AudioPlayerManager.getInstance().getState()) {
                            case QNAudioStatus.STATE_PLAYING:
                                for (PlaybackListener<U> listener : listeners) {
                                    listener.onBuffer(buffer, duration, source);
                                    listener.onProgressUpdate(progress, duration, source);
                                }
                                break;
                            case QNAudioStatus.STATE_PAUSE:
                                for (PlaybackListener<U> listener : listeners) {
                                    listener.onBuffer(buffer, duration, source);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        progressTimer.setProgressTask(progressRunnable);
    }

    @Override
    public void onStatusChanged(final int status) {
        // Hops to the main thread before dispatching, so local listeners, then the timer, then the
        // hub see the status, in that order.
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (PlaybackListener<U> listener : listeners) {
                    listener.onPlayStatusChange(status, source);
                }
                progressTimer.onStateChanged(status);

                // 已注册到全局监听的播放器，状态同步转发给全局监听
                if (AudioListenerHub.getInstance().containsPlayerListener(player)) {
                    AudioListenerHub.getInstance().dispatchPlayStatus(status);
                }
            }
        });

    }

    @Override
    public void setSource(U source) {
        this.source = source;
    }

    @Override
    public void addListener(PlaybackListener<U> listener) {
        // A listener added to a globally registered player joins the hub instead of the local list
        // and will get events from every registered player.
        if (AudioListenerHub.getInstance().containsPlayerListener(player)) {
            AudioListenerHub.getInstance().addListener(listener);
        } else if (!listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }
}
