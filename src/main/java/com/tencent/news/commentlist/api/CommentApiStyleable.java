/*
 * Holds a one-element int array and the index 0 that selects its only entry.
 */
package com.tencent.news.commentlist.api;


public final class CommentApiStyleable {
    public static final int[] commentApiStyleableIds = { 2131101122 };

    public static final int commentApiStyleableIndex = 0;

}
