/*
 * Holds one fixed int literal for the comment API code to reference.
 */
package com.tencent.news.commentlist.api;

public final class CommentApiDrawableIds {
    public static final int commentApiDrawableId = 2131232807;

}
