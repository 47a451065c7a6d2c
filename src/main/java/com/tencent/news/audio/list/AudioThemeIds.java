/*
 * Named positions into colorIds. index0 through index12 cover its 13 entries, so index12 is the
 * last valid position.
 */
package com.tencent.news.audio.list;

/**
 * 颜色id容器
 */
public final class AudioThemeIds {

    public static final  int index0 = 0;
    public static final  int index1 = 1;
    public static final  int index2 = 2;
    public static final  int index3 = 3;
    public static final  int index4 = 4;
    public static final  int index5 = 5;
    public static final  int index6 = 6;
    public static final  int index7 = 7;
    public static final  int index8 = 8;
    public static final  int index9 = 9;
    public static final  int index10 = 10;
    public static final  int index11 = 11;
    public static final  int index12 = 12;


    /**
     * The order matters: indexN reads entry N, so inserting a color shifts every later index. An
     * index past 12 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] colorIds = new int[]{
            2131100378,
            2131100379,
            2131100380,
            2131100381,
            2131100382,
            2131100383,
            2131100384,
            2131100385,
            2131100386,
            2131100387,
            2131100388,
            2131100389,
            2131100390,
    };

}
