package com.tencent.news.commentlist;

import com.tencent.news.news.list.NewsListResourceIds;

/**
 * View types (row layouts) of the comment rows whose recycled views the detail pages keep: the four
 * comment rows and the comment list itself.
 */
public final class CommentViewTypes {
    public static final int commentTypeA = CommentListStrings.commentDataLayout;
    public static final int commentTypeB = CommentListStrings.commentExtraWidthLayout;
    public static final int commentTypeC = CommentListStrings.commentReplyLayout;
    public static final int commentTypeD = NewsListResourceIds.commentStyleOneLayout;
    public static final int commentViewType = CommentListStrings.layoutId;
}
