package com.tencent.news.commentlist;

/**
 * A single fixed int constant, inlined into users at compile time, so changing it means
 * recompiling those users.
 */
public final class CommentListColors {

    public static final int COLOR_1 = 2131361800;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int maxLengthResId = R.integer.comment_max_length;
}
