/*
 * Source-retained annotation type grouping page-kind String constants; the compiler inlines each
 * constant into every class referencing it.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemPageType {
    /**
     * 二级时间轴页面
     */
    String SECOND_TIMELINE = "second_timeline";

    /**
     * 新闻栏目页
     */
    String TIMELINE = "timeline";

    /**
     * 新闻详情
     */
    String DETAIL = "detail";

    /**
     * 其他页面
     */
    String OTHER = "other";
    String NONE = "";
}
