/*
 * Lists the scene keys that an ActionBar can be set up for. Each key is a String constant declared
 * in an annotation type that has no elements of its own, so the constants are implicitly public,
 * static and final. All values are distinct, so a key string maps back to exactly one constant.
 * Keep them distinct when adding a scene.
 */
package com.tencent.news.actionbar;

/**
 * 所有 ActionBar 支持的场景
 */
public @interface ActionBarScenes {

    String NEWS_DETAIL = "news_detail";
    String HOTRANKING_COMMENT_LIST = "hotranking_comment_list";
    String LONG_VIDEO_DETAIL = "long_video_detail";
    /**
     * The name and the value differ here: the constant holds "photo_detail", and only the value is
     * compared as a key.
     */
    String MULTIIMG_DETAIL = "photo_detail";
    String STRUCT_PAGE = "struct_page";
    String WEIBO_DETAIL = "weibo_detail";
    String QA_DETAIL = "qa_detail";
    String VIDEO_DETAIL = "video_detail";
    String VIDEO_DETAIL_BOTTOM = "video_detail_bottom";
    String LIVE_DETAIL = "live_detail";
    String ROSE_LIVE_DETAIL = "rose_live_detail";
    /**
     * Several values end in "_android" while their names do not. Lookups must use the exact
     * string.
     */
    String VIDEO_DETAIL_NEW = "video_detail_new_android";
    String QA_USER_CENTER = "qa_user_center";
    String AUDIO_DETAIL = "audio_detail";
    String XX = "xx";
    String NEWS_DETAIL_RIGHT_COMMENT= "news_detail_right_comment";
    String NEWS_DETAIL_RIGHT_COMMENT_V2= "news_detail_right_comment_v2";
    String AUDIO_DETAIL_RIGHT_COMMENT = "audio_detail_right_comment";
    String VISIT_MODE_NEWS_DETAIL= "visit_mode_news_detail";
    String VERTICAL_VIDEO_DETAIL="vertical_video_detail";

    String NEWS_DETAIL_GALLERY= "news_detail_gallery";

    String VIDEO_DETAIL_COMMENT = "video_detail_comment";

    /**
     * The cell scenes form a family with V2 and V3 below, each under its own string.
     */
    String VIDEO_COMPONENT_CELL="video_component_cell_android";

    String CARE_VIDEO = "care_video";

    String EVENT_DETAIL= "event_detail";
    String PICK_LIST="pick_list";
    String VIDEO_LIST="video_list";
    String MSG_LIST = "msg_list";
    String WEIBO_LIST = "weibo_list";

    String BIG_V_WEIBO_LIST ="big_v_weibo_list";
    String TWITTER_WEIBO_LIST = "twitter_weibo_list";
    String ANY_POST_724 = "any_post_724";
    String TAG_LIST_724 = "tag_list_724";
    String VERTICAL_VIDEO = "vertical_video";
    String VERTICAL_VIDEO_COMMENT = "vertical_video_comment";
    String VIDEO_COMPONENT_CELL_V2="video_component_cell_v2_android";
    String VIDEO_COMPONENT_CELL_V3="video_component_cell_v3_android";
    String CARE_VIDEO_2 = "care_video_2";
    String NEWS_DETAIL_V2 = "news_detail_v2";

    /**
     * The half-page pair differs only by the big and small parts of their values.
     */
    String HALF_PAGE_BIG = "half_page_big_android";

    String HALF_PAGE_SMALL = "half_page_small_android";

    String MAJOR_WEIBO_LIST = "major_weibo_list_android";

    String MAJOR_WEIBO_LIST_V2 = "major_weibo_list_android_v2";

}
