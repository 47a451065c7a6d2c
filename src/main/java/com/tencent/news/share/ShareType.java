/*
 * Annotation type with no elements that serves only as a holder of string constants naming share
 * types, with Key holding the string shareType itself.
 */
package com.tencent.news.share;

public @interface ShareType {

    public static final String Key = "shareType";

    public static final String card = "card";

    /**
     * The value starts with digits, unlike the field name card1068.
     */
    public static final String card1068 = "1068card";

    public static final String comment = "comment";

    public static final String common = "common";

    public static final String doddle = "doddle";

    /**
     * The field name and its value differ, so code must match on the value getShareTypeError
     * rather than on error.
     */
    public static final String error = "getShareTypeError";

    public static final String friends = "friends";

    public static final String longPhoto = "longPhoto";

    public static final String picWidget = "pic_widget";

    public static final String qa = "qa";

    public static final String qqcomment = "qqcomment";

    public static final String qqfriends = "qqfriends";

    @Deprecated
    public static final String qqweibo = "qqweibo";

    public static final String screenshot = "screenshot";

    @Deprecated
    public static final String sina = "sina";

    public static final String timelineShare = "timelineShare";

    public static final String vid_widget = "vid_widget";

    public static final String wxfriends = "wxfriends";
}
