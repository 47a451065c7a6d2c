package com.tencent.news.audioplay.player.fragmentplayer;

import androidx.annotation.Nullable;

import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.player.AudioPlayer;

/**
 * A player for sources split into fragments that can keep arriving while playback runs.
 */
public interface FragmentPlayer<U> extends AudioPlayer<AudioSource<U>> {

    /**
     * Starts playing the queued fragments.
     */
    void prepareAsync();

    void reset();

    /**
     * Get the fragment which currently playing.
     *
     * @return the associate fragment.
     */
    @Nullable
    AudioFragment<U> getCurrentFragment();

    /**
     * Stop waiting for new fragments once the queue is empty; complete instead.
     */
    void disableAutoPlayNext();

    /**
     * The number of fragments in the queue.
     *
     * @return fragment number
     */
    int getQueueSize();

    /**
     * Add fragment to play. Drop if queue full.
     *
     * @param fragment the fragment to queue
     */
    void addFragment(AudioFragment<U> fragment);

    /**
     * Adding the same listener more than once has no extra effect.
     */
    void addFragmentListener(FragmentListener<U> listener);
}
