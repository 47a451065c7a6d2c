package com.tencent.news.kkvideo.player;

/**
 * Marks a list player that keeps playing its cell exclusively: KkVideoListPlayBehavior always
 * counts it as playing and stops any other item.
 */
public interface ExclusiveVideoPlayer {
}
