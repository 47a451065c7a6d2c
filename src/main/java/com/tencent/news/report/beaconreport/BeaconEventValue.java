/*
 * Holds the string values written under BeaconEventKey keys. The strings "1" and "2" recur across
 * the praise, focus and diffuse pairs, so the key they are stored under decides what they mean.
 */
package com.tencent.news.report.beaconreport;

/**
 * 上报的常量值
 */
@Deprecated
public @interface BeaconEventValue {
    /**
     * 赞评、取消赞评
     */
    String IS_PRAISE_ADD = "1";
    String IS_PRAISE_CANCEL = "2";

    /**
     * 赞评类型：新闻赞评、评论赞评
     */
    String PRAISE_TYPE_CONTENT = "1";
    String PRAISE_TYPE_COMMENT = "2";

    /**
     * 关注、取消关注
     */
    String IS_FOCUS_ADD = "1";
    String IS_FOCUS_CANCEL = "2";


    /**
     * 微博内容类型
     */
    String WEIBO_CONTENT_TEXT = "1";
    String WEIBO_CONTENT_PIC  = "2";
    String WEIBO_CONTENT_PICWITHTEXT  = "3";
    String WEIBO_CONTENT_VIDEO  = "4";

    String DIFFUSE_TYPE_SINGLE = "1";
    String DIFFUSE_TYPE_MORE = "2";

    String SHARE_DIALOG_FLOAT               = "shareDialogFloat";
}
