/*
 * Declares String keys for a news item's sig data, one constant per key, and every value in this
 * type is distinct. SOURCE retention strips the annotation from annotated code at compilation. The
 * members, as implicitly public static final compile-time constants, are copied into each class
 * that reads them, so a changed value reaches that class only after it is recompiled.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 对NewsItem中sig扩展的key声明<br>
 * 其作用是为了查看有哪些定义的key
 */
@SuppressWarnings({"PublicField", "SameReturnValue", "UnusedDeclaration"})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemSigValueKey {

    String IS_SELECTED = "is_selected";
    String IS_SET_SELECTED = "is_set_selected";
    String IS_SUBLIST_ITEM = "is_sublist_item"; // 是否二次列表内的item（从首页点击进入二次列表）
    String IS_TRACE_SECTION_BODY = "is_trace_section_body";
    String SECTION_FIRST_ITEM = "section_first_item";
    String SECTION_LAST_ITEM = "section_last_item";
    String UPDATE_PLAYING_STATUS = "update_playing_status"; // list恢复的时候判断播放状态
    String GENERATE_ATTENTION_TIME_STR = "generate_attention_time_str";
    String HAS_SHOW_ITEM_MATCH_INFO_TYPE_1 = "has_show_item_match_info_type_1";
    // The value omits the item_ part found in the constant's name.
    String HAS_SHOW_ITEM_INSERT_RELATE_TOPIC_ZT = "has_show_insert_relate_topic_zt";
    String IS_BATCH_BUTTON_CLICKED_REFRESH = "is_batch_button_clicked_refresh";//批量按钮点击后的刷新

    String HOT_TRACE_DATA_REVERSE = "hot_trace_data_reverse";//热点追踪分组是否需要逆序
    String HOT_TRACE_DATA_UPDATE_STYLE_CONFIG = "hot_trace_data_update_style_config";
    String HOT_TRACE_IGNORE_DIVIDER_BOTTOM = "hot_trace_ignore_divider_bottom";
    String HOT_TRACE_GROUP_LOAD_MORE_FOOTER = "hot_trace_group_load_more_footer";
    // The value reads hot_trac_has_collapse, so a text search for hot_trace will not find this
    // key.
    String HOT_TRACE_HAS_COLLAPSE = "hot_trac_has_collapse";
    String IS_SETED_HAS_COLLAPSE_MARK = "is_seted_has_collapse_mark";
    String VIDEO_PLAYER_FIX_TOP = "video_player_fix_top";
    String VIDEO_PLAYER_FIX_END = "video_player_fix_end";
    String HOT_DETAIL_TIMELINE_MODULE_HEADER = "hot_detail_timeline_module_header";

    String DETAIL_LIST_WEIBO_ITEM_TIP = "detail_list_weibo_item_tip";
    //是否跳转到其他详情页
    String IS_GOTO_OTHER_DETAIL_PAGE = "IS_GOTO_OTHER_DETAIL_PAGE";
    //svip字段
    String SVIP_ADVANCE = "svip_advance";

    String WEIBO_STYLE_DIVIDER = "weibo_style_divider";

    //热点追踪
    String HOT_SPOT_MODULE_ITEM_SHOW_SUBSCRIBE = "hot_spot_module_item_show_subscribe";
    // Like IS_GOTO_OTHER_DETAIL_PAGE and IS_DISABLE_PRERENDER, these values are upper case and
    // equal to their names. Java string comparison is case-sensitive, so a lower-cased copy would
    // be a different key.
    String IS_FROM_SPLASH_VIDEO = "IS_FROM_SPLASH_VIDEO";
    String IS_FROM_LANDSCAPE_VIDEO = "IS_FROM_LANDSCAPE_VIDEO";
    String IS_FROM_CARE_CP_LIST = "IS_FROM_CARE_CP_LIST";
    String VOTE_ITEM_FIX_TOP = "vote_item_fix_top";

    //付费状态
    String CID_PAY_STATUS = "cid_pay_status";

    String VIP_PAY_MODE = "vip_pay_mode";
    //赛事详情页
    String TOPIC_SECTION_ID = "topic_section_id";
    // Differs from TOPIC_SECTION_ID only by the trailing s, and the two are separate keys.
    String TOPIC_SECTION_IDS = "topic_section_ids";
    String TOPIC_SECTION_TAB_ID = "topic_section_tab_id";
    String NOT_CARD_NOT_CARD_SHARE = "not_card_not_card_share";

    String IS_INTENT_SEND_ITEM = "is_intent_send_item";

    String IS_FOCUSED = "is_focused";

    String HAS_SHOW_NORMAL_ARTICLE_VIDEO_COLLECTION_ENTRANCE = "has_show_normal_article_video_collection_entrance";

    String IS_VIDEO_FIRST_NET_ITEM = "is_video_first_net_item";

    String IS_SHOWED_EXTRA_IP_VIEW = "is_showed_extra_ip_view";

    String UP_LABEL_LEFT_MARGIN_ZERO = "up_label_left_margin_zero";//标签左边距置零
    //是否已展示视频标签
    String IS_SHOWED_VIDEO_TAG_VIEW = "is_showed_video_tag_view";

    //大图在分段中的位置标记
    String IS_SINGLE_LARGE_PIC = "is_single_large_pic";
    String IS_FIRST_LARGE_PIC = "is_first_large_pic";
    String IS_LAST_LARGE_PIC = "is_last_large_pic";
    //跳转tab2时携带的数据
    String JUMP_TAB2_DATA = "jump_tab2_data";

    // The value says hot_spot where the constant's name says HOT_DETAIL.
    String SHOW_IN_HOT_DETAIL_EVENT_TAB = "show_in_hot_spot_event_tab";

    String IS_SAVE_CP_NO_SELECT_ATTENTION_COLD = "is_save_cp_no_select_attention_cold";

    //是否禁用预渲染
    String IS_DISABLE_PRERENDER = "IS_DISABLE_PRERENDER";

    //卡片容器内的条目
    String CARD_CONTAINER_ITEM_BODY = "card_container_item_body";

    //是否长视频详情数据
    String IS_LONG_VIDEO_DETAIL_DATA = "is_long_video_detail_data";

    //强制不显示关注按钮
    String FORCE_HIDE_FOCUS_BTN = "force_hide_focus_btn";

    String IS_SEARCH_HOT_ONE_TAB_GROUP_HEADER_LAYOUT = "is_search_hot_one_tab_group_header_layout"; // 搜索热榜分组头布局
    String IS_SEARCH_HOT_ONE_TAB_RANKING_TIP_BAR = "is_search_hot_one_tab_ranking_tip_bar"; // 搜索热榜排行提示条

    String TAG724_TAG_IS_SELECT = "tag724_tag_is_select";

    // 热榜模块展开与点击状态
    String IS_HOT_LIST_MODULE_EXPAND_ITEM = "is_hot_list_module_expand_item";
    // IS_HOT_LIST_MODULE_EXPAND_ITEM is this value plus _item, and the two click keys differ only
    // by a trailing _clicked. Each of these is its own key.
    String IS_HOT_LIST_MODULE_EXPAND = "is_hot_list_module_expand";
    String IS_HOT_LIST_MODULE_BODY_CLICK_ITEM = "is_hot_list_module_body_click_item";
    String IS_HOT_LIST_MODULE_BODY_CLICK_ITEM_CLICKED = "is_hot_list_module_body_click_item_clicked";

    String  VIDEO_RELATE_RECOMMEND_INTERCEPT = "video_relate_recommend_intercept";
    String  CHU_PIN_POSTER_EXPAND = "chu_pin_poster_expand";//标记海报卡片是否展开
    String DESC724_IS_EXPAND = "desc724_is_expand";//标记描述是否展开

    String AD_IS_REPLAY = "ad_is_replay";
    String AD_IS_TO_DETAIL = "ad_is_to_detail";
    String CARE_VIDEO_SHOW_FOCUS = "care_video_show_focus";
    String CARE_VIDEO_VIEW_SET_DATA = "care_video_view_set_data";
    String HAS_CLICK_CHANGE_VIDEO = "has_click_change_video";
    String TV_CATEGORY_LIST_FIRST_PAGE_STATUS = "tv_category_list_first_page_status";
}
