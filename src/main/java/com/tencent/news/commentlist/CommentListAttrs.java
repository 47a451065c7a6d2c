package com.tencent.news.commentlist;

/**
 * Holds fixed int constants and is final, so it cannot be subclassed.
 */
public final class CommentListAttrs {

    public static final int ATTR_1 = 0x7f0100db;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int comment_text_color = R.color.comment_list_text_color;
    public static final int COMMENT_TEXT_SECONDARY = R.color.comment_list_text_secondary;
}
