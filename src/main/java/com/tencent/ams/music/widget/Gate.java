package com.tencent.ams.music.widget;

/**
 * Tells the shake/scroll widget whether the app is in the foreground (ready for its sensors).
 */
public interface Gate {
    boolean isReady();
}
