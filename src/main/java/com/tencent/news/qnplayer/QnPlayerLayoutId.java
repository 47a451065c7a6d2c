/*
 * Exposes one fixed int constant, named as a layout id, for player code.
 */
package com.tencent.news.qnplayer;

public final class QnPlayerLayoutId {
    public static final int layoutId = 2130906619;
}
