/*
 * Callback for a video being liked or unliked, answering with a boolean.
 */
package com.tencent.news.kkvideo.detail.utils;

public interface VideoLikeListener {
    boolean onVideoLike(boolean bIsLike);
}
