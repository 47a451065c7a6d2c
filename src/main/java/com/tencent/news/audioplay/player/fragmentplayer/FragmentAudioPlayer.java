/*
 * Concrete fragment player. play sets the source and starts it, and playback controls forward to
 * the current typed player. Without one, position, progress, duration and buffered duration return
 * 0.0.
 */
package com.tencent.news.audioplay.player.fragmentplayer;

import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.log.AudioLog;

/**
 * Plays an {@link AudioSource} made of fragments, handing each fragment to a typed player.
 */
public class FragmentAudioPlayer<U> extends AbsFragmentAudioPlayer<U> {

    public FragmentAudioPlayer() {
        super();
    }

    @Override
    public AudioSource<U> getSource() {
        return currentSource;
    }

    /**
     * setAudioSource resets and queues the fragments; prepareAsync then starts the first one.
     */
    @Override
    public void play(AudioSource<U> source) {
        setAudioSource(source);
        prepareAsync();
    }

    @Override
    public void resume() {
        // With no typed player yet, resume falls back to playNext, which starts the next queued
        // fragment or waits.
        if(typedPlayer != null) {
            typedPlayer.resume();
        } else {
            playNext();
        }
        AudioLog.info("operation: resume.", getLogTags());
    }

    @Override
    public void stop() {
        if (typedPlayer != null) {
            typedPlayer.stop();
        }
        AudioLog.info("operation: stop.", getLogTags());
    }

    @Override
    public void pause() {
        if (typedPlayer != null) {
            typedPlayer.pause();
        }
        AudioLog.info("operation: pause.", getLogTags());
    }

    @Override
    public void release() {
        // The typed player is released and nulled here before super.release, which also releases
        // the media listener's bound player.
        if (typedPlayer != null) {
            typedPlayer.release();
            typedPlayer = null;
        }
        super.release();
        AudioLog.info("operation: release.", getLogTags());
    }

    @Override
    public void reset() {
        // The superclass clears the queue and flags first; the typed player is then reset but kept
        // for reuse.
        super.reset();
        if (typedPlayer != null) {
            typedPlayer.reset();
        }
        AudioLog.info("operation: reset.", getLogTags());
    }

    @Override
    public double getCurrentPosition2() {
        if (typedPlayer != null) {
            return typedPlayer.getCurrentPosition2();
        } else {
            return 0.0;
        }
    }

    @Override
    public double getProgress() {
        if (typedPlayer != null) {
            return typedPlayer.getProgress();
        } else {
            return 0.0;
        }
    }

    @Override
    public void setProgress(double progress) {
        if (typedPlayer != null) {
            typedPlayer.setProgress(progress);
        }
        AudioLog.info("operation: setProgress.", getLogTags());
    }

    @Override
    public double getDuration() {
        if (typedPlayer != null) {
            return typedPlayer.getDuration();
        } else {
            return 0.0;
        }
    }

    @Override
    public double getBufferedDuration() {
        if (typedPlayer != null) {
            return typedPlayer.getBufferedDuration();
        } else {
            return 0.0;
        }
    }

    @Override
    public int getState() {
        return super.getState();
    }

    /**
     * Tags are built on each call so every log line carries this instance's toString.
     */
    public String[] getLogTags() {
        return new String[]{TAG, "Action", toString()};
    }

    private static final String TAG = "FragmentPlayer";
}
