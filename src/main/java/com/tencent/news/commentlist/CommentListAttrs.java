package com.tencent.news.commentlist;

/**
 * Holds fixed int constants and is final, so it cannot be subclassed.
 */
public final class CommentListAttrs {

    public static final int ATTR_1 = 0x7f0100db;
}
