/*
 * Outcome of MiniCardAdapter.performFollowUser; only failure carries a message.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface.callback;

public interface UIOnFollowUserCallback {
    void onFollowUserFail(String errorMessage);

    void onFollowUserSuccess();
}
