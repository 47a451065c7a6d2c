package com.tencent.news.kkvideo.videotab;

/**
 * The list item view that holds a video of the tab; {@link VideoTabPlayer} is one. A
 * {@link com.tencent.news.kkvideo.player.VideoPlayInfo} keeps the holder its play started from.
 */
public interface VideoTabItemHolder {
}
