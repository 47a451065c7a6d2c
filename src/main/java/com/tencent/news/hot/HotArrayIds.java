/*
 * Four int constants, which the Java compiler inlines at every reference.
 */
package com.tencent.news.hot;

public final class HotArrayIds {
    public static final int arrayId1 = 2130903142;
    public static final int arrayId2 = 2130903143;
    public static final int arrayId3 = 2130906003;
    public static final int arrayId4 = 2130904912;
}
