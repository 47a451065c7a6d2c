package com.tencent.rtcengine.core.common.data;

/**
 * Whether camera sources capture at a fixed frame rate; read by each camera source when it is
 * built.
 */
public final class BooleanFlag {
    private static volatile boolean flag;

    private BooleanFlag() {
    }

    public static boolean getFlag() {
        return flag;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }
}
