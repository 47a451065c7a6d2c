/*
 * Holds one fixed int literal, commentApiResId, for the comment API code.
 */
package com.tencent.news.commentlist.api;

public final class CommentApiResIds {
    public static final int commentApiResId = 2131496094;

}
