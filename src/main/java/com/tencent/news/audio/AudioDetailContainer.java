package com.tencent.news.audio;

/**
 * A detail page view that may hold an audio detail view (the audio control bar over an article).
 */
public interface AudioDetailContainer {
    /**
     * The audio detail view this container holds, or null when it holds none.
     */
    AudioDetailView getAudioDetailView();
}
