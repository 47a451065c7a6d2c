package com.tencent.news.sp;

/**
 * 用于声明可用的SP key
 */
@Deprecated
public @interface BooleanKeyValueSp$Keys {
    /**
     * 存储是否访问过小说频道
     */
    String NOVEL_USER_VISIT_NOVEL_CHANNEL = "key_novel_user_visit_novel_channel";

    /**
     * 存储小说角标响应的红点/小点开关
     */
    String NOVEL_CHANNEL_RED_DOT_STATUS = "key_novel_channel_red_dot_status";

    /**
     * 记录小说角标是否已经展示过
     */
    String NOVEL_CHANNEL_RED_DOT_ALREADY_SHOW = "key_novel_channel_red_dot_already_show";
}
