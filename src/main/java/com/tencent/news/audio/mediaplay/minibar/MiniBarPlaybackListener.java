/*
 * Contract for the mini bar's playback side: attach and detach, refresh, step next or previous,
 * close, and report show, playing and loading state.
 */
package com.tencent.news.audio.mediaplay.minibar;

public interface MiniBarPlaybackListener {
    void onAttach();

    void onDetach();

    boolean canShow();

    void refresh();

    boolean next();

    /**
     * Returns whether a previous item was taken.
     */
    boolean pre();

    void onClose();

    boolean isPlayingNow();

    void setSpeedVisible(boolean isVisible);

    boolean isLoading();
}
