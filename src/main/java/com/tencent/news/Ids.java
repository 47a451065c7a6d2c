package com.tencent.news;

/**
 * View ids of the hot spot module's slider page (ui/listitem/common/SlideBigImageViewV2).
 */
public final class Ids {
    /** The custom up label (text over a lottie) before the title. */
    public static final int custom_up_label = R.id.custom_up_label;
    /** The special video mark shown when the item's play flag is set. */
    public static final int special_video_icon = R.id.special_video_icon;
    /** The module's logo icon (day and night images). */
    public static final int logo_icon = R.id.logo_icon;
    /** The hot spot subscribe button. */
    public static final int subscribe_view = R.id.subscribe_view;
    /** The container of the big cover title over the image. */
    public static final int cover_title_container = R.id.cover_title_container;
    // topic3: ui/view/TopicListItem's views
    public static final int topic_item_container = R.id.topic_item_container;
    public static final int follow_count = R.id.follow_count;
    // ui/view/TopicModuleCommentView (layout topic_module_comment_view): the row's icon and text
    public static final int comment_icon = R.id.comment_icon;
    public static final int comment_title = R.id.comment_title;
    // ui/LogSharePresenter (layout copy_dialog_title): the code shown for copying.
    public static final int dialog_title = R.id.dialog_title;
}
