/*
 * Scene keys for where an H5 dialog shows: the news tab, an article detail page, or unknown.
 */
package com.tencent.news.ui.newuser.h5dialog;

public @interface H5DialogScene {
    //未知
    String SCENE_UNKNOWN = "scene_unknown";
    //新闻Tab
    String SCENE_TAB_NEWS = "news_tab";
    //文章详情页
    String SCENE_ARTICLE_DETAIL = "article_detail";
}
