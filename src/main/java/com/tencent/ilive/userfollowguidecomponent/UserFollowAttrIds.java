/*
 * Holds two int constants assigned in a static initializer, so they are not compile-time
 * constants.
 */
package com.tencent.ilive.userfollowguidecomponent;

public final class UserFollowAttrIds {

    public static final int primaryId;
    public static final int secondaryId;

    static {
        primaryId = 2130906093;
        secondaryId = 2130906305;
    }
}
