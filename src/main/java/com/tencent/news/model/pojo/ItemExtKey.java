/*
 * String constants used as key names, grouped on an annotation type that declares no elements, so
 * it acts only as a namespace for the values.
 */
package com.tencent.news.model.pojo;

public @interface ItemExtKey {
    public static final String ANCHOR_ARTICLE_ID = "anchor_article_id";
    public static final String ANCHOR_ROOM_ID = "anchor_room_id";
    public static final String ANCHOR_TAB_CHANNEL_ID = "anchorTabChannelID";
    public static final String ARTICLE_STATUS = "article_status";
    public static final String EXTRA_CONTENT = "Content";
    public static final String FEEDBACK_DETAIL_DISABLE_INSERT = "FeedbackDetailDisableInsert";
    public static final String FLASH_NEWS = "flash_news";
    public static final String FLASH_NEWS_MANUAL = "flashnewsManual";
    /**
     * Several constant names differ from their values: IS_TOP holds "is_fixed", TOTAL_TAG_CNT
     * holds "TotalOfTags" and EXTRA_CONTENT holds "Content", so match on the value.
     */
    public static final String IS_TOP = "is_fixed";
    public static final String PERSONAL_LIVE_WX_SHARE_DES = "personal_live_wx_share_des";
    public static final String PERSONAL_LIVE_WX_SHARE_TITLE = "personal_live_wx_share_title";
    public static final String TAG_REPLACE_CP = "tag_replace_cp";
    public static final String TOTAL_TAG_CNT = "TotalOfTags";
    public static final String WECHAT_ATYPE = "wechat_atype";
    public static final String WX_FRIEND_SHARE_TEXT = "wx_friend_share_text";
}
