/*
 * Four layout integer ids, assigned in a static block, so they are not compile-time constants and
 * cannot be used as switch case labels.
 */
package com.tencent.news.special;

public final class SpecialLayoutIds {

    public static final int specialHeaderLayout;
    public static final int specialFooterLayout;
    public static final int specialCardLayout;
    public static final int specialCardLayoutAlt;

    static {
        specialHeaderLayout = 2130904513;
        specialFooterLayout = 2130903344;
        specialCardLayout = 2130905862;
        specialCardLayoutAlt = 2130905863;
    }
}
