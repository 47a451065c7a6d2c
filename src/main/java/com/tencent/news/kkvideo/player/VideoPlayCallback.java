/*
 * Callbacks a host supplies for play checks, auto-play gating, stopping video and attaching a
 * WeiboVideoView container.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.news.biz.weibo.api.WeiboVideoView;

public interface VideoPlayCallback {
    boolean canPlayVideo();

    boolean checkAutoPlay();

    boolean preCheckAutoPlay();

    void setWeiboArticleVideoContainer(WeiboVideoView weiboVideoView);

    void stopPlayVideo();
}
