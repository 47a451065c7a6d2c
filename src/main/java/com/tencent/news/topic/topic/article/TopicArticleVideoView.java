/*
 * The contract a topic article screen fulfils to host video. On top of the hot-list player
 * provider, it exposes the video root, the selection and header state, and a setter that takes the
 * tab player.
 */
package com.tencent.news.topic.topic.article;

import android.view.ViewGroup;

import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.topic.recommend.ui.fragment.hotlist.HotListVideoPlayerProvider;

public interface TopicArticleVideoView extends HotListVideoPlayerProvider{

    ViewGroup getVideoRoot();

    int getSelectPosition();

    boolean isHeaderLoading();

    int getTopHeaderHeight();

    void exitVideoDetailPageEndNotifySubActivity();

    void setVideoFakeViewCommunicator(VideoTabPlayer player);

    /**
     * This is redeclared from the parent interface with the same VideoPage return type.
     */
    @Override
    VideoPage getVideoPlayerViewContainer();
}
