/*
 * Callback a pendant uses to report an int state change and its dismissal.
 */
package com.tencent.ilive.pendantcomponent_interface;

public interface PendantActionListener {
    void onPendantStateChanged(int state);
    void onPendantDismissed();
}
