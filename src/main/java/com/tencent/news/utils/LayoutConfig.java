package com.tencent.news.utils;

/**
 * Horizontal spacing of a comment row under the current detail UI: the padding inside the row and
 * the margin beside it (CommentPaddingHelper's values, which follow the new-UI experiment).
 */
public class LayoutConfig {
    public final int padding;
    public final int margin;

    public LayoutConfig(int padding, int margin) {
        this.padding = padding;
        this.margin = margin;
    }

    /** Read anew on each call, so a switched experiment shows on the next bind. */
    public static LayoutConfig current() {
        return new LayoutConfig(CommentPaddingHelper.getCommentPadding(), CommentPaddingHelper.getCommentMargin());
    }
}
