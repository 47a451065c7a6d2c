/*
 * Holds an int constant 0 and a public one-element int array whose single entry is a literal.
 */
package com.tencent.news.biz.qnplayer;

public final class PlayerStyleableIds {
    public static final int playerStyleableFlag = 0;

    public static final int[] playerStyleableAttrs = new int[] { 2131100457 };
}
