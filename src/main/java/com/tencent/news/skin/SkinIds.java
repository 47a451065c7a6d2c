/*
 * Holds two fixed integer identifiers as public compile-time constants.
 */
package com.tencent.news.skin;

public final class SkinIds {
    public static final int colorAttrId = 2131297966;
    public static final int textAttrId = 2131298516;
}
