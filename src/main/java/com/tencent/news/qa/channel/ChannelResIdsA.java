/*
 * Holds one integer resource id, set in a static initializer rather than inline.
 */
package com.tencent.news.qa.channel;

public final class ChannelResIdsA {
    public static final int resId1;

    static {
        resId1 = 2130906569;

    }
}
