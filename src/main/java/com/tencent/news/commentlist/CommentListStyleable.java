/*
 * Pairs int arrays of attribute ids with index constants that select positions in them, the shape
 * used to read a styled attribute set. The first three arrays are fixed literals, each with its
 * own index fields. CommentContent and REPLY_COMMENT_ITEM_VIEW alias generated R.styleable arrays,
 * and the fields after each of them are indexes into that array only.
 */
package com.tencent.news.commentlist;


public final class CommentListStyleable {
    public static final int[] commentListStyleableIds1 = { 2131099795, 2131099796, 2131099798, 2131099799, 2131099800, 2131099801, 2131099802, 2131099803 };

    public static final int commentListStyleableIndex01 = 0;

    public static final int commentListStyleableIndex02 = 1;

    public static final int commentListStyleableIndex03 = 2;

    public static final int commentListStyleableIndex04 = 3;

    public static final int commentListStyleableIndex05 = 4;

    /**
     * This index is 7, skipping 5 and 6. It picks the last slot of the eight-element
     * commentListStyleableIds1, and positions 5 and 6 have no index field here.
     */
    public static final int commentListStyleableIndex06 = 7;

    public static final int[] commentListStyleableIds2 = { 2131100098 };

    public static final int commentListStyleableIndex07 = 0;

    public static final int[] commentListStyleableIds3 = { 2131099943, 2131100095, 2131100103, 2131100104 };

    public static final int commentListStyleableIndex08 = 0;

    public static final int commentListStyleableIndex09 = 1;

    public static final int commentListStyleableIndex10 = 2;

    public static final int commentListStyleableIndex11 = 3;
    /**
     * textSize through isInDetailCommentListType are positions within this array. Using them
     * against commentListStyleableIds1 would read unrelated attributes.
     */
    public static final int[] CommentContent = R.styleable.CommentContent;
    public static final int textSize = R.styleable.CommentContent_android_textSize;
    public static final int collapseShowLine = R.styleable.CommentContent_collapseShowLine;
    public static final int collapseMaxLine = R.styleable.CommentContent_collapseMaxLine;
    public static final int leftCalculateOffset = R.styleable.CommentContent_leftCalculateOffset;
    public static final int isReplyComment = R.styleable.CommentContent_isReplyComment;
    public static final int isInDetailCommentListType = R.styleable.CommentContent_isInDetailCommentListType;
    public static final int[] REPLY_COMMENT_ITEM_VIEW = R.styleable.ReplyCommentItemView;
    public static final int REPLY_COMMENT_ITEM_VIEW_HAS_HEAD_PIC = R.styleable.ReplyCommentItemView_hasHeadPic;
}
