/*
 * Int codes 0 to 3 for the kind of related search result: normal, QA, video and a business-defined
 * special type.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention: the annotation is gone from class files, while the int constants stay usable.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SearchNewsType {

    /**
     * 普通新闻类型
     */
    int RELATE_NEWS_TYPE_NORMAL = 0;

    /**
     * 问答类型
     */
    int RELATE_NEWS_TYPE_QA = 1;

    /**
     * 视频类型:搜索结果中,只显示标题为' '的视频,rec_type为5的视频
     */
    int RELATE_NEWS_TYPE_VIDEO = 2;

    /**
     * atlas-业务定义的视频类型:类似'cp精选'，媒体CP混排和主题混排都会提供
     */
    int RELATE_NEWS_TYPE_SPECIAL = 3;

}
