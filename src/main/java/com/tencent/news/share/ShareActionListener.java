package com.tencent.news.share;

/**
 * Receives the chosen action id and the image path to use for it.
 */
public interface ShareActionListener {
    void onActionSelected(int id, String imagePath);
}
