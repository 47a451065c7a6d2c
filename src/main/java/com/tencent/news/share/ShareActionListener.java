package com.tencent.news.share;

/**
 * Receives the chosen action id and the image path to use for it.
 */
public interface ShareActionListener {
    void onActionSelected(int id, String imagePath);

    /** A share (or the vote that goes with it) has started. */
    default void onShareStart() {
    }

    /** A share (or the vote that goes with it) was undone or has ended. */
    default void onShareEnd() {
    }
}
