/*
 * Holds eight int constants written as literals, in four pairs whose values differ by one, such as
 * 2130906377 and 2130906378.
 */
package com.tencent.news.biz.qnplayer;

public final class PlayerMiscIds {
    public static final int playerMiscId1 = 2130906377;

    public static final int playerMiscId2 = 2130906378;

    public static final int playerMiscId3 = 2130906427;

    public static final int playerMiscId4 = 2130906428;

    public static final int playerMiscId5 = 2130906534;

    public static final int playerMiscId6 = 2130906535;

    public static final int playerMiscId7 = 2130905463;

    public static final int playerMiscId8 = 2130905464;

}
