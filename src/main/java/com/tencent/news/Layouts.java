package com.tencent.news;

/**
 * Layout resources of the video detail items.
 */
public final class Layouts {

    /** kkvideo/detail/itemview/LandingVideoDetailItemViewV8's item. */
    public static final int landingVideoDetailItemV8 = R.layout.landing_video_detail_item_v8;
    /** The count shown in a message red dot (its first TextView takes the number). */
    public static final int redDotWithNum = R.layout.red_dot_with_num;
    /** kkvideo/detail/itemview/WithHeadKkVideoDetailDarkModeItemViewV8's item: the album header above the dark mode item. */
    public static final int with_head_kk_video_detail_dark_mode_item_view_v8 = R.layout.with_head_kk_video_detail_dark_mode_item_view_v8;

    /** ui/listitem/common/SlideBigImageViewV2: the hot spot module's slider page. */
    public static final int slide_big_image_view_v2 = R.layout.slide_big_image_view_v2;
    // topic3: ui/view/TopicListItem's card
    public static final int topic_list_item = R.layout.topic_list_item;
    // list-framework: OpenAppItemHolder's row (GenericAppListItem)
    public static final int openAppItem = R.layout.open_app_item;
    // thing: ui/listitem/type/CarouselItemHolder's module (getModuleLayoutId) and CarouselAdapter's slide view type
    public static final int moduleLayout = R.layout.carousel_item_module;
    public static final int slideBigImageItem = R.layout.slide_big_image_view;
    // ui/view/TopicModuleCommentView: one row of the topic module's comment marquee
    public static final int topic_module_comment_view = R.layout.topic_module_comment_view;
    // ui/SupportActivity: the help and feedback page
    public static final int activity_support = R.layout.activity_support;
    // tag-topic: topic/topic/weibo/BaseWeiBoFragment's list frame
    public static final int fragment_weibo_list = R.layout.fragment_weibo_list;
    // ui/LogSharePresenter: the copy dialog's title (the confirmed code).
    public static final int copy_dialog_title = R.layout.copy_dialog_title;
}
