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
}
