/*
 * Lets a caller fetch the VideoPage container that holds the hot-list video player.
 */
package com.tencent.news.topic.recommend.ui.fragment.hotlist;

import com.tencent.news.kkvideo.view.VideoPage;

/**
 * 提供视频播放器所在的容器 view
 */

public interface HotListVideoPlayerProvider {

    VideoPage getVideoPlayerViewContainer();
}
