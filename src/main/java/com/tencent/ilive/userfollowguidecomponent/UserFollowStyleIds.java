/*
 * Holds one int constant, set in a static initializer, not inlined.
 */
package com.tencent.ilive.userfollowguidecomponent;

public final class UserFollowStyleIds {

    public static final int styleId;

    static {
        styleId = 2131821518;
    }
}
