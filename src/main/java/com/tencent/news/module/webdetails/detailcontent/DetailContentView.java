/*
 * Contract for a detail page's content view: video playback, access to its params, readiness, news
 * detail and content data, refreshing and releasing.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.module.webdetails.WebDetailParams;

public interface DetailContentView {
    void playVideo(VideoInfo videoInfo, String vid,
                   boolean isExclusive, String channel, long startPlayTime);

    WebDetailParams getDetailModule();

    boolean isReady();

    SimpleNewsDetail getNewsDetail();

    void refreshContent();

    /**
     * Plays the page's video again from its start.
     */
    void replay();

    /**
     * Typed as Object, so callers need to know the concrete type to use the result.
     */
    Object getContentData();

    void release();
}
