package com.tencent.news;

/**
 * Layout ids shared by list and detail views.
 */
public final class CommonLayoutIds {
    // list-framework: ModuleVideoBottomView's title and bottom info rows
    public static final int boutique_more_info_video = R.layout.boutique_more_info_video;
    // ui/view/detail/SimpleCommentView: one comment of the detail page's list.
    public static final int detail_comment_list_item = R.layout.detail_comment_list_item;
}
