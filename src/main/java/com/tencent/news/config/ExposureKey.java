/*
 * Groups string keys naming exposure events for news items, detail-page bars, share buttons, focus
 * pages and other views. The annotation has SOURCE retention, so it is dropped at compile time and
 * only the constant strings matter to callers. Values mix camelCase and snake_case, so a key must
 * be copied exactly, not rebuilt from the constant name.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExposureKey {

    public static final String NEWS_ITEM_EXPOSURE = "NewsItemExposure";

    public static final String SECOND_NEWS_ITEM_EXPOSURE = "SecondNewsItemExposure";

    public static final String DETAIL_CHANNEL_GUIDE_EXP = "detailRcmdBarExp";

    public static final String V8_SHARE_WEIXIN_EXPOSURE = "v8ShareWeixinExposure";

    public static final String TOPIC_DETAIL_FOCUS_PAGE_EXPOSURE = "topicDetailFocusPageExposure";

    public static final String HOT_SPOT_MARQUEE_VIEW_EXPOSURE = "hot_spot_marquee_view_exposure";

    public static final String INSECTS_AWAKEN_ENTRY_VIEW_EXPOSURE = "insects_awaken_entry_view_exposure";

    public static final String VIDEO_EXTRA_IP_VIEW_EXPOSURE = "video_extra_ip_view_exposure";

    public static final String WEIBO_UN_FOLD_EXPOSURE = "weiboUnFoldExposure";

    public static final String CP_DETAIL_FOCUS_PAGE_EXPOSURE = "cpDetailFocusPageExposure";

    public static final String START_DETAIL_FOCUS_PAGE_EXPOSURE = "starDetailFocusPageExposure";

    public static final String USER_RCMD_BAR_EXP = "userRcmdBarExp";

    public static final String ARTICLE_END_MODULE_TUI = "article_end_module_tui";

    public static final String ARTICLE_START_PART_EXP = "articleStartPartExp";

    public static final String ACTIVITY_TWO_CELL_VIEW = "activity_two_cell_view";

    /**
     * Unlike the others, this constant's name is lowercase and identical to its value.
     */
    public static final String tag_browse_history_clear_btn = "tag_browse_history_clear_btn";
}
