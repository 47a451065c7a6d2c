/*
 * Receives a follow card's outcome: cancellation, a uid's follow-state change, or a result code.
 */
package com.tencent.ilive.userfollowguidecomponent_interface;

public interface UserFollowListener {
    void onCancel();

    void onFollowChanged(long uid, boolean isFollowed);

    void onResult(int code);
}
