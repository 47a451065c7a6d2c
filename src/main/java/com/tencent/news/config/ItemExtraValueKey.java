/*
 * Declares String keys for a news item's extra data, one constant per key. With no Retention
 * annotation this annotation type has the default CLASS retention. Its members are implicitly
 * public static final compile-time constants inlined into every class that uses them. Changing a
 * string value therefore leaves classes compiled earlier still using the old key until they are
 * rebuilt.
 */
package com.tencent.news.config;

/**
 * 对NewsItem中extra扩展的key声明<br>
 * 其作用是为了查看有哪些定义的key
 */
@SuppressWarnings({"SameReturnValue", "UnusedDeclaration"})
public @interface ItemExtraValueKey {

    String IS_VALID = "item_is_valid";
    String CONTINUOUS_PLAY_SWITCH = "continuous_play_switch";
    String SHOULD_CLOSE_WEISHI_BANNER = "should_close_weishi_banner";

    String FEEDBACK_CELL_ARTICLE_ID = "feedback_cell_article_id"; // 反馈条目的文章id
    String PARENT_TAG_ITEM = "parent_tag_item"; // 记录相关搜索上级词
    String POST_TAG_ITEM = "post_tag_item"; // 记录相关搜索下级词
    // Values are case-sensitive literals in mixed styles. This one and SPECIAL_IS_SECTION are
    // camel case and HOT_TRACE_SECTION_SHOW_TIME starts with a capital, while every other value
    // here is lower-case snake case.
    String ORIGIN_SPECIAL_ID = "origSpecialId";
    String DIVIDER_TOP_SPACE_DP = "divider_top_space_dp";//分割线上边距

    String HOT_TRACE_SECTION_SHOW_TIME = "HotTraceSectionShowTime";//热点追踪分组展示时间
    String HOT_TRACE_I_GROUP_J = "hot_trace_i_group_j";
    String HOT_TRACE_I_GROUP_SHOW_COUNT = "hot_trace_i_group_show_count";
    String HOT_TRACE_GROUP_IDX = "hot_trace_group_idx";//分组序号

    String IS_SPORT_SPECIAL_SHOW_CP = "is_sport_special_show_cp";

    String MSG_DATA = "msg_data";

    // 微博卡片分享
    String IS_WEI_BO_CARD_SHARE = "is_wei_bo_card_share";

    String HAS_VIDEO_INSERT_TO_TAB2 = "has_video_insert_to_tab2";

    //禁止点击头部时间轴
    String DISABLE_CLICK_HEADER_TIMELINE = "disable_click_header_timeline";
    String DISABLE_TOPDIVIDER_TIMELINE_EXPAND_VIEW = "disable_topdivider_timeline_expand_view";
    // The value drops the _ONCE ending of the constant's name, so a text search for the name will
    // not find it.
    String DISABLE_RESTORE_HOR_MODULE_POS_ONCE = "disable_restore_hor_module_pos";
    String IS_CLICK_NEW_TIMELINE_EXPAND_VIEW = "is_click_new_timeline_expand_view";

    String FLIP_STATUS = "flip_status";

    //落地页业务
    String LONG_VIDEO_ENTRANCE_BOTTOM_PADDING = "long_video_entrance_bottom_padding";
    String LONG_VIDEO_ENTRANCE_LR_PADDING = "long_video_entrance_lr_padding";
    String ARTICLE_END_ENTRANCE_BOTTOM_PADDING = "article_end_entrance_bottom_padding";
    String ARTICLE_END_ENTRANCE_LR_PADDING = "article_end_entrance_lr_padding";

    //禁止直播退出时进入画中画
    String DISABLE_LIVE_QUIT_PIP = "disable_live_quit_pip";
    String CARE_VIDEO_DISPATCHER = "care_video_dispatcher";
    String IS_CONTINUE_PLAY = "is_continue_play";
    String IS_ENABLE_DISLIKE = "is_enable_dislike";
    String VIDEO_SPEED_CONTROLER = "video_speed_controler";
    String SHARE_POP_TYPE = "share_pop_type";
    String AD_HAS_REPORT_GDT_CLICK = "ad_has_report_gdt_click";
    String IS_VIDEO_CHANNEL_PLAY_CONTINUE = "is_video_channel_play_continue";
    String IS_NEED_SHOW_PLAY_COUNT_LABEL = "is_need_show_play_count_label";
    String IS_SPORT_SPECIAL_SHOW_LEFT_ICON = "is_sport_special_show_left_icon";
    String PLUGIN_EXTRA_INFO = "plugin_extra_info";
    String REPORT_ANCHOR_VIEW = "report_anchor_view";

    String SPECIAL_IS_SECTION = "isSection";
    String IS_FAKE_517 = "is_fake_517";
}
