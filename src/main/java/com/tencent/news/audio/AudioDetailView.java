package com.tencent.news.audio;

/**
 * An audio detail view: an article view with an audio control bar. It is its own container.
 */
public interface AudioDetailView extends AudioDetailContainer {
    /**
     * The control bar that receives the detail item, or null before it is built.
     */
    AudioDetailCallback getAudioView();

    /**
     * Whether the control bar is still on screen (not scrolled away under the toolbar).
     */
    boolean isAudioControllerViewShowing();
}
