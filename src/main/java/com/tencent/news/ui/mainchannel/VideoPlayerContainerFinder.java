/*
 * Finds the video page container for a context: the main activity host's home manager container,
 * or a hot list provider's container; any other context, or a main host without a home manager,
 * gives null.
 */
package com.tencent.news.ui.mainchannel;

import android.content.Context;

import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.topic.recommend.ui.fragment.hotlist.HotListVideoPlayerProvider;
import com.tencent.news.ui.VideoPlayerHost;

public class VideoPlayerContainerFinder {
    public static VideoPage getVideoPlayerContainer(Context context) {
        if (context instanceof MainActivityHost) {
            VideoPlayerHost videoPlayerHost = ((MainActivityHost) context).getMainHomeMgr();
            if (videoPlayerHost != null) {
                return videoPlayerHost.getVideoPlayerViewContainer();
            }
        } else if (context instanceof HotListVideoPlayerProvider) {
            return ((HotListVideoPlayerProvider) context).getVideoPlayerViewContainer();
        }
        return null;
    }
}
