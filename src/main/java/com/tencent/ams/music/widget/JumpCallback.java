package com.tencent.ams.music.widget;

/**
 * Told when the shake-to-scroll widget jumps to the ad's target: 1 after the scroll completes, 2
 * after a tap on the button.
 */
public interface JumpCallback {
    void jump(int action);
}
