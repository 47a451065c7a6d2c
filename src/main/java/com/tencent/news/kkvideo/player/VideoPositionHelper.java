package com.tencent.news.kkvideo.player;

import com.tencent.news.ui.adapter.NewsListAdapter;

/**
 * Keeps a list adapter's playing position in step with the item its video player last played.
 */
public final class VideoPositionHelper {

    private VideoPositionHelper() {
    }

    /**
     * Sets the adapter's playing position to the data index of the played item (-1 when it is no
     * longer in the list).
     */
    public static void restorePosition(NewsListAdapter adapter, int index) {
        adapter.setPlayingPosition(index);
    }
}
