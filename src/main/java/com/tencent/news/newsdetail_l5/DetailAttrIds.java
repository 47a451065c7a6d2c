/*
 * Holds two integer attr resource ids, each set once in the class's static initializer.
 */
package com.tencent.news.newsdetail_l5;

public final class DetailAttrIds {
    public static final int attrId01;
    public static final int attrId02;

    static {
        attrId01 = 2130772827;
        attrId02 = 2130772828;
    }
}
