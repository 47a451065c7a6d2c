/*
 * Holds the two drawable ids that setScreenLocked switches between.
 */
package com.tencent.ilive.lockscreencomponent;

public final class LockScreenDrawables {
    public static final int lockedImageRes = 2130906442;
    public static final int unlockedImageRes = 2130906441;
}
