/*
 * Holds two integer dimension resource ids, set in the static initializer.
 */
package com.tencent.news.newsdetail_l5;

public final class DetailDimenIds {
    public static final int dimenId01;
    public static final int dimenId02;

    static {
        dimenId01 = 2131821412;
        dimenId02 = 2131821413;
    }
}
