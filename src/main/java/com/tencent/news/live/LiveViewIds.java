package com.tencent.news.live;

/**
 * Assigned in the static block, so these are not compile-time constants and callers read them at
 * run time.
 */
public final class LiveViewIds {
    public static final int VIEW_1;
    public static final int VIEW_2;
    public static final int VIEW_3;
    public static final int VIEW_4;
    public static final int ANCHOR_LOTTIE = R.id.live_anchor_lottie;
    /** hot/view/EventEmojiView: the size of the bubble that flies up from an event emoji. */
    public static final int event_bubble_width = R.dimen.event_bubble_width;
    public static final int event_bubble_height = R.dimen.event_bubble_height;

    /** The text of a comment row of the reply mode (CommentTextViewHolder). */
    public static final int commentText = R.id.live_comment_text;

    /** The program calendar's date header (ProgramCalendarLayout). */
    public static final int hanging_date_bg = R.id.hanging_date_bg;
    public static final int hanging_date = R.id.hanging_date;
    public static final int moving_hanging_date = R.id.moving_hanging_date;

    static {
        VIEW_1 = 2131231190;
        VIEW_2 = 2131231196;
        VIEW_3 = 2131231197;
        VIEW_4 = 2131233001;
    }
}
