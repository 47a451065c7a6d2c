package com.tencent.news.kkvideo.videotab;

import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.video.playlogic.PlayLogicExtension;

/**
 * Service that makes the progress host of a video tab list: the object that follows the playing
 * cell's progress for the list's adapter, play logic and channel (VideoTabChannelController asks
 * for it when its view is created; with no factory registered the list has no progress host).
 */
public interface VideoProgressHostFactory {
    VideoProgressHost create(NewsListAdapter adapter, PlayLogicExtension playLogic, String channel);
}
