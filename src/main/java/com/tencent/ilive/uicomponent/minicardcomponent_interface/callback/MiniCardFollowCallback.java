/*
 * Follow outcome for the host; success reports the uid and the follow flag.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface.callback;

public interface MiniCardFollowCallback {
    void onFail();

    void onSuccess(long uid, boolean isFollow);
}
