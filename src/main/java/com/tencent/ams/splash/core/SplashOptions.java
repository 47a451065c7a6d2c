package com.tencent.ams.splash.core;

/**
 * The option flags that the host sets for the splash (kept; see SplashManager.setOption).
 */
public class SplashOptions {

    public static volatile int option;

    public static void setOption(int value) {
        option = value;
    }
}
