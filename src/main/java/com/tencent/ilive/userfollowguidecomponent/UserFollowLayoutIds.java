/*
 * Holds one int constant, set in a static initializer, not inlined.
 */
package com.tencent.ilive.userfollowguidecomponent;

public final class UserFollowLayoutIds {

    public static final int layoutId;

    static {
        layoutId = 2131495598;
    }
}
