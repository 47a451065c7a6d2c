package com.tencent.news.utils;

/**
 * Horizontal spacing of a comment row under the current detail UI: the padding inside the row
 * (CommentPaddingHelper's value, which follows the new-UI experiment).
 */
public class LayoutConfig {
    public final int padding;

    public LayoutConfig(int padding) {
        this.padding = padding;
    }

    /** Read anew on each call, so a switched experiment shows on the next bind. */
    public static LayoutConfig current() {
        return new LayoutConfig(CommentPaddingHelper.getCommentPadding());
    }
}
