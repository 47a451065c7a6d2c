/*
 * Play callback that the presenter installs as the list helper's item filter: play requests go
 * back to the owning presenter through its static dispatchPlayVideo bridge, and the play
 * configuration comes from PlayConfigHelper for this listener.
 */
package com.tencent.news.topic.topic.sectiontopic;

import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;

public final class VideoPlayListener implements VideoPlayCallback {

    public final SectionTopicFragmentPresenter presenter;

    public VideoPlayListener(SectionTopicFragmentPresenter sectionTopicFragmentPresenter) {
        this.presenter = sectionTopicFragmentPresenter;
    }

    /**
     * All five arguments reach the presenter's private playVideo unchanged.
     */
    @Override
    public final void onWannaPlayVideo(VideoTabPlayer videoTabPlayer, Item item, int i, boolean z, boolean z2) {
        SectionTopicFragmentPresenter.dispatchPlayVideo(this.presenter, videoTabPlayer, item, i, z, z2);
    }

    @Override
    public FilterCondition playConfig() {
        return PlayConfigHelper.getPlayConfig(this);
    }
}
