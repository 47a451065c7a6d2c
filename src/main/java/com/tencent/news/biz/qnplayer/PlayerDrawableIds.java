package com.tencent.news.biz.qnplayer;

/**
 * Three consecutive drawable ids for the player module.
 */
public final class PlayerDrawableIds {
    public static final int playerDrawableId1 = 2130837627;

    public static final int playerDrawableId2 = 2130837628;

    public static final int playerDrawableId3 = 2130837629;

}
