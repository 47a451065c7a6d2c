package com.tencent.ilive.userfollowguidecomponent_interface;

/**
 * What the follow guide tells its caller: it was shown, it is done with the given action code, and
 * the follow state of a user changed.
 */
public interface FollowGuideCallback {

    void onShown();

    void onDismissed(int code);

    void onFollowChanged(long uid, boolean followed);
}
