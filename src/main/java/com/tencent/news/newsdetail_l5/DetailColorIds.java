/*
 * Holds one integer color resource id, set in the static initializer.
 */
package com.tencent.news.newsdetail_l5;

public final class DetailColorIds {
    public static final int colorId01;

    static {
        colorId01 = 2131755164;
    }
}
