/*
 * Listener for a case's start and enabled-state changes, used by ViewCase.
 */
package com.tencent.minisdk.chatroomcaseinterface;

public interface CaseStateListener {
    void onStart();
    void onEnabledChanged(boolean enabled);
}
