package com.tencent.news.video.api;

/**
 * 播放器控制的接口
 */
public interface VideoPlayer {

    /**
     * 判断这个播放器当前是否可以接收
     *
     * @param channel 当前的频道
     * @return true 可用，false不可用
     */
    default boolean isPlayerAccept(String channel) {
        // By default every player accepts any channel, including null.
        return true;
    }

    /**
     * @param playerState 当前播放器的状态
     * @return 返回一个holder
     */
    VideoPlayerHolder detachPlayer(int playerState);

    /**
     * 冻结播放器
     */
    default void frozenPlayer() {
    }

    /**
     * 释放播放器
     */
    default void freePlayer() {
    }

    /**
     * Matches the empty frozenPlayer default: a player that never freezes never reports frozen.
     */
    default boolean isFrozen() {
        return false;
    }

    default void drop() {
    }
}
