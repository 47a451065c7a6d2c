package com.tencent.turingfd.sdk.base;

/**
 * How config requests are built: 0 plain, 1 through the native codec; other modes send nothing.
 */
public class ModeConfig {

    public static volatile int mode;
}
