package com.tencent.news.news.list;

/**
 * Layouts of the list's vote, marquee, loading, empty and publisher views, read by name.
 */
public final class ListLayouts {
    public static final int layout_top_vote_expand_view = R.layout.layout_top_vote_expand_view;
    public static final int likeListEmpty = R.layout.like_list_empty;
    public static final int longPicView = R.layout.long_pic_view;
    public static final int publisher_top_bar = R.layout.publisher_top_bar;
    public static final int view_h5_cell_loading = R.layout.view_h5_cell_loading;
    public static final int view_text_marquee2 = R.layout.view_text_marquee2;
    public static final int voteBeforeItemButtonView = R.layout.vote_before_item_button_view;
    public static final int voteBeforeItemPkView = R.layout.vote_before_item_pk_view;
    public static final int voteItemPkGroupView = R.layout.vote_item_pk_group_view;

    // list-ui: dislike panels of list items (values/list-ui.xml)
    public static final int dislikeTagsView = R.layout.dislike_tags_view;
    public static final int dislikeTagLabel = R.layout.dislike_tag_label;
    public static final int dislikeBtnView = R.layout.dislike_btn_view;
    public static final int news_list_item_dislike_reason_panel = R.layout.news_list_item_dislike_reason_panel;

    // video-kk: dark footer of video detail lists and the video corner label (kkvideo)
    public static final int loadAndRetryBarDarkMode = R.layout.load_and_retry_bar_dark_mode;
    public static final int pages_corner_label = R.layout.pages_corner_label;
}
