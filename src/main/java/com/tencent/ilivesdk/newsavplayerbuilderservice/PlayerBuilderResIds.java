package com.tencent.ilivesdk.newsavplayerbuilderservice;

/**
 * Resource ids assigned in a static block, so they are not compile-time constants and are not
 * inlined into callers. RES_ID_1 to RES_ID_9 are consecutive, while RES_ID_10 and RES_ID_11 follow
 * a gap.
 */
public final class PlayerBuilderResIds {
    public static final int RES_ID_1;
    public static final int RES_ID_2;
    public static final int RES_ID_3;
    public static final int RES_ID_4;
    public static final int RES_ID_5;
    public static final int RES_ID_6;
    public static final int RES_ID_7;
    public static final int RES_ID_8;
    public static final int RES_ID_9;
    public static final int RES_ID_10;
    public static final int RES_ID_11;
    static {
        RES_ID_1 = 0x7f092183;
        RES_ID_2 = 0x7f092184;
        RES_ID_3 = 0x7f092185;
        RES_ID_4 = 0x7f092186;
        RES_ID_5 = 0x7f092187;
        RES_ID_6 = 0x7f092188;
        RES_ID_7 = 0x7f092189;
        RES_ID_8 = 0x7f09218a;
        RES_ID_9 = 0x7f09218b;
        RES_ID_10 = 0x7f0922aa;
        RES_ID_11 = 0x7f0922ab;
    }
}
