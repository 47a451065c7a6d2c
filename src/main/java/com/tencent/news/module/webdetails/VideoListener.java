/*
 * Callbacks for the start, pause and stop of video playback.
 */
package com.tencent.news.module.webdetails;

/**
 * 视频播放监听
 */
public interface VideoListener {

    void onVideoStart();

    void onVideoPause();

    void onVideoStop();
}
