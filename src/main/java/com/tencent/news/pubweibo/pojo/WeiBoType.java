/*
 * Source-retained annotation that groups the string names of three post kinds: comment, image-text
 * and video.
 */
package com.tencent.news.pubweibo.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WeiBoType {

    String COMMENT_WEIBO = "comment_weibo";
    String IMAGE_TEXT_WEIBO = "image_text_weibo";
    String VIDEO_WEIBO = "video_weibo";
}
