package com.tencent.news.commentlist.api;


public final class CommentApiIdSet {
    /**
     * These ids form two consecutive pairs; each value must match the resource table.
     */
    public static final int commentApiIdOne = 2131304550;

    public static final int commentApiIdTwo = 2131304551;

    public static final int commentApiIdThree = 2131306348;

    public static final int commentApiIdFour = 2131306349;

}
