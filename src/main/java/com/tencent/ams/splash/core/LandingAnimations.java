/*
 * Holds four process-wide int slots, each starting at 0, with a static getter for each; any code
 * may also assign the public fields directly.
 */
package com.tencent.ams.splash.core;

/**
 * 统一管理插槽动画
 */
public final class LandingAnimations {

    public static int slot1 = 0;
    public static int slot2 = 0;
    public static int slot3 = 0;
    public static int slot4 = 0;

    public static int getSlot3() {
        return slot3;
    }

    public static int getSlot1() {
        return slot1;
    }

    public static int getSlot2() {
        return slot2;
    }

    public static int getSlot4() {
        return slot4;
    }
}
