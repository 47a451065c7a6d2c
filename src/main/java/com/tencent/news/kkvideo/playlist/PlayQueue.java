package com.tencent.news.kkvideo.playlist;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A queue of items of type D with a current position that can advance.
 */
public interface PlayQueue<D> {
    /**
     * Returns null when no item is current.
     */
    @Nullable
    D getCurrentItem();

    D getFirstItem();

    List<D> getItems();

    /**
     * Empty by default: the Kotlin play lists (LongVideoPlayList, PlaylistController, EventIpPlayList) do not implement it.
     */
    @Deprecated
    default void onStart() {
    }

    @Deprecated
    default void onStop() {
    }

    /**
     * Returns whether the queue moved to another item.
     */
    boolean playNext(boolean z);
}
