/*
 * Holds two integer constants assigned once in a static initializer.
 */
package com.tencent.news.oauth;

public final class OauthResIds {
    public static final int primaryResId;
    public static final int secondaryResId;

    static {
        primaryResId = 2130905424;
        secondaryResId = 2130905425;
    }
}
