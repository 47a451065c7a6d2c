/*
 * Holds one integer resource id constant for compile-time use.
 */
package com.tencent.news.basebiz;

public final class BaseBizResIdsA {
    public static final int resId = 2130772067;
}
