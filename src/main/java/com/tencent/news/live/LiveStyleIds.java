package com.tencent.news.live;

/**
 * Set in the static block, so these are not compile-time constants and callers read them at run
 * time.
 */
public final class LiveStyleIds {
    public static final int STYLE_1;
    public static final int STYLE_2;
    public static final int STYLE_3;

    /** The reply box's hint before the nick of the comment replied to (CommentViewHolder). */
    public static final int REPLY_HINT = R.string.live_comment_reply_hint;

    static {
        STYLE_1 = 2131755570;
        STYLE_2 = 2131755571;
        STYLE_3 = 2131755573;
    }
}
