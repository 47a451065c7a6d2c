/*
 * Records the wall-clock time in milliseconds at which this class was first initialised, next to a
 * constant zero.
 */
package com.tencent.turingfd.sdk.base;

public class StartupTimer {

    /**
     * 类初始化时的时间戳
     */
    public static final long START_TIME;

    public static final int ZERO;

    static {
        ZERO = 0;
        START_TIME = System.currentTimeMillis();
    }
}
