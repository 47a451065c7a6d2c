package com.tencent.news.news.list;

/**
 * View ids of the list's vote, marquee, loading and empty layouts, read by name.
 */
public final class ListIds {
    public static final int afterPkView = R.id.afterPkView;
    public static final int beforePkView = R.id.beforePkView;
    public static final int common_logo_bg = R.id.common_logo_bg;
    public static final int emptyTip = R.id.emptyTip;
    public static final int empty_hobby = R.id.empty_hobby;
    public static final int empty_text_high = R.id.empty_text_high;
    public static final int empty_text_low = R.id.empty_text_low;
    public static final int empty_view_bottom = R.id.empty_view_bottom;
    public static final int errorContent = R.id.errorContent;
    public static final int errorLayoutStub = R.id.errorLayoutStub;
    /** The root of the list frame's error layout (pull_to_refresh_error, inflated from errorLayoutStub). */
    public static final int error_layout = R.id.errorLayout;
    public static final int layout_mask = R.id.layout_mask;
    public static final int leftOptionBg = R.id.leftOptionBg;
    public static final int leftOptionText = R.id.leftOptionText;
    public static final int loading = R.id.loading;
    public static final int rightOptionBg = R.id.rightOptionBg;
    public static final int rightOptionText = R.id.rightOptionText;
    public static final int text_marquee_curr_container = R.id.text_marquee_curr_container;
    public static final int text_marquee_curr_left_text = R.id.text_marquee_curr_left_text;
    public static final int text_marquee_next_container = R.id.text_marquee_next_container;
    public static final int text_marquee_next_left_text = R.id.text_marquee_next_left_text;
    public static final int voteRoot = R.id.voteRoot;

    // list-ui: dislike panels of list items (values/list-ui.xml)
    public static final int dislikeReasonFlowLayout = R.id.dislikeReasonFlowLayout;
    public static final int dislikeBackButton = R.id.dislikeBackButton;
    public static final int dislikeBtnText = R.id.dislikeBtnText;
    public static final int dislikeArrow = R.id.dislikeArrow;
    public static final int dislike_arrow = R.id.dislike_arrow_view;
    public static final int root_container = R.id.root_container;

    // ui: PublisherTopBar's medal slot (layout publisher_top_bar)
    public static final int right_entry_root = R.id.right_entry_root;
}
