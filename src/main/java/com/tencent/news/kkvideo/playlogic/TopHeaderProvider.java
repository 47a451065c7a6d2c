package com.tencent.news.kkvideo.playlogic;

/**
 * A page or host with a header fixed at its top: the video player keeps clear of its height.
 */
public interface TopHeaderProvider {
    int getTopHeaderHeight();
}
