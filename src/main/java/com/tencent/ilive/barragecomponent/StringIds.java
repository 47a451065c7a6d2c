/*
 * String resource ids that showDanmu joins, with the sender and count, into gift item text.
 */
package com.tencent.ilive.barragecomponent;

public final class StringIds {
    public static final int firstString = 2131757326;
    public static final int secondString = 2131757437;
    public static final int thirdString = 2131757581;
}
