/*
 * Gives the string names of the video detail page types.
 */
package com.tencent.news.model.pojo.kk;

/**
 * 视频详情的类型
 */
public @interface VideoDetailPageType {
    public static final String VERTICAL_VIDEO = "verticalVideo";
    public static final String SHORT_VIDEO = "shortVideo";
}
