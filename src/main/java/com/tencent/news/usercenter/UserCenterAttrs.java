/*
 * Holds seven int constants for the user center. They are plain literals, and nothing here
 * computes or checks them against R.
 */
package com.tencent.news.usercenter;

public final class UserCenterAttrs {

    public static final int attrId1 = 2130904655;
    public static final int attrId2 = 2130904656;
    public static final int attrId3 = 2130904657;
    public static final int attrId4 = 2130904658;
    public static final int attrId5 = 2130904659;
    public static final int attrId6 = 2130903967;
    public static final int attrId7 = 2130903974;
}
