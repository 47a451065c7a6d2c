/*
 * String constants naming interest feedback kinds: dislike, delete and like.
 */
package com.tencent.news.boss;

public @interface ReportInterestType {
    public static final String dislike = "dislike";
    public static final String delete = "delete";
    public static final String like = "like";
}
