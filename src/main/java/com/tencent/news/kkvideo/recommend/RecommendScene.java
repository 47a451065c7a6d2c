/*
 * Names the three recommendation scenes as string constants that callers pass as values.
 */
package com.tencent.news.kkvideo.recommend;

public @interface RecommendScene {
    String VIDEO_DETAIL = "bottom_page";
    String VIDEO_LIST = "list_page";
    String SMALL_VIDEO = "xiaoshipin_bottom";
}
