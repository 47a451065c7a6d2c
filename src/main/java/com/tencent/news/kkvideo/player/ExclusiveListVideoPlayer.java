package com.tencent.news.kkvideo.player;

/**
 * Marks a list player that plays its list exclusively: KkVideoListPlayBehavior always counts it
 * as playing and stops any other item.
 */
public interface ExclusiveListVideoPlayer {
}
