/*
 * Holds the event type strings that H5DialogConfig.needReport looks up in the configured list of
 * report types.
 */
package com.tencent.news.ui.newuser.h5dialog.data;

public @interface EventReportType
{
    /** 这个区域是分类阅读 */
    String REPORT_TYPE_READING = "article_read";

    /** 这个区域是分类播放 */
    String REPORT_TYPE_WATCHING = "video_read";

    /** 这个区域是分类点击 */
    String REPORT_TYPE_WEBVIEW_CLICK = "webview_click";

    /** 这个区域是推荐条目的阅读 */
    String REPORT_TYPE_ARTICLE_PUSH = "article_push";
}
