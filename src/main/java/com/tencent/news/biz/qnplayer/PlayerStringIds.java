/*
 * Holds one int constant, written as a literal rather than read from another class.
 */
package com.tencent.news.biz.qnplayer;

public final class PlayerStringIds {
    public static final int playerStringId = 2131755355;

}
