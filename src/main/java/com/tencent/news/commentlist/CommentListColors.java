package com.tencent.news.commentlist;

/**
 * A single fixed int constant, inlined into users at compile time, so changing it means
 * recompiling those users.
 */
public final class CommentListColors {

    public static final int COLOR_1 = 2131361800;
}
