/*
 * Builds weibo objects to publish: a text-and-picture weibo from a local id, or a video weibo from
 * a video file path.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.pubweibo.pojo.VideoWeibo;

public interface WeiboPublishFactory {
    TextPicWeibo createTextPicWeibo(String localId);

    VideoWeibo createVideoWeibo(String videoPath);
}
