/*
 * Holds three int constants set in a static initializer; followToastId is passed to
 * Context.getString for the follow toast.
 */
package com.tencent.ilive.userfollowguidecomponent;

public final class UserFollowStringIds {

    public static final int titleStringId;
    public static final int followToastId;
    public static final int cancelStringId;

    static {
        titleStringId = 2131757686;
        followToastId = 2131757689;
        cancelStringId = 2131757690;
    }
}
