/*
 * Outcome of MiniCardAdapter.queryFollowStatus: an error message, or whether the follow exists.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface.callback;

public interface UIOnQueryFollowCallback {
    void onQueryFollowFail(String errorMessage);

    void onQueryFollowSuccess(boolean isFollowed);
}
