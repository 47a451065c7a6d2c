/*
 * Process-wide hub that fans playback status, buffer and progress out to every registered
 * PlaybackListener, whichever player produced them. Players opt in through addPlayerListener;
 * their PlayerListenerAdapter then forwards each status change to dispatchPlayStatus and redirects
 * new listeners here. Each status also drives a ProgressUpdater running progressRunnable, which
 * reads current values from AudioPlayerManager on the main executor rather than from the reporting
 * player.
 */
package com.tencent.news.audioplay.common.listener;

import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.QNAudioStatus;
import com.tencent.news.audioplay.manager.AudioPlayerManager;
import com.tencent.news.audioplay.manager.ProgressUpdater;
import com.tencent.news.audioplay.player.AudioPlayer;
import com.tencent.news.audioplay.player.ListenerRegistry;
import com.tencent.news.global.handler.MainHandler;

import java.util.concurrent.CopyOnWriteArrayList;

public class AudioListenerHub implements ListenerRegistry {

    public static AudioListenerHub getInstance() {
        return INSTANCE;
    }

    public static final AudioListenerHub INSTANCE = new AudioListenerHub();

    /**
     * Copy-on-write lists let the dispatch loops iterate over a snapshot, so a listener added or
     * removed during a callback does not cause a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<PlaybackListener<?>> listeners = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<AudioPlayer<?>> playerListeners = new CopyOnWriteArrayList<>();
    public ProgressUpdater progressTimer = new ProgressUpdater();
    public Runnable progressRunnable;

    public AudioListenerHub() {
        // Each tick posts to the main executor, then reads buffer, progress, duration and source
        // from AudioPlayerManager. PLAYING sends buffer then progress, PAUSE sends buffer only,
        // and every other state sends nothing.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                MainHandler.getExecutor().post2(new Runnable() {
                    @Override
                    public void run() {
                        double buffer = AudioPlayerManager.getInstance().getBufferedDuration();
                        double progress = AudioPlayerManager.getInstance().getProgress();
                        double duration = AudioPlayerManager.getInstance().getDuration();
                        AudioSource source = AudioPlayerManager.getInstance().getSource();
                        switch (AudioPlayerManager.getInstance().getState()) {
                            case QNAudioStatus.STATE_PLAYING:
                                for (PlaybackListener listener : listeners) {
                                    listener.onBuffer(buffer, duration, source);
                                    listener.onProgressUpdate(progress, duration, source);
                                }
                                break;
                            case QNAudioStatus.STATE_PAUSE:
                                for (PlaybackListener listener : listeners) {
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

    public void dispatchPlayStatus(@QNAudioStatus int status) {
        for (PlaybackListener listener : listeners) {
            listener.onPlayStatusChange(status, AudioPlayerManager.getInstance().getSource());
        }
        // Listeners receive the new status before the timer is told of it.
        progressTimer.onStateChanged(status);
    }

    @Override
    public void addListener(PlaybackListener listener) {
        // Membership is checked with equals, so adding the same listener twice keeps a single
        // entry.
        if (!listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void addPlayerListener(AudioPlayer<?> player) {
        if (!playerListeners.contains(player)) {
            this.playerListeners.add(player);
        }
    }

    public boolean containsPlayerListener(AudioPlayer<?> player) {
        return this.playerListeners.contains(player);
    }

    public void updateProgress() {
        // Runs one tick at once, outside the timer's schedule; the actual reads still happen later
        // on the main executor.
        progressRunnable.run();
    }

    public void removePlayerListener(AudioPlayer<?> player) {
        this.playerListeners.remove(player);
    }
}
