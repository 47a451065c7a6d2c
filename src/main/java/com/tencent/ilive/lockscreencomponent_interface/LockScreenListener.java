/*
 * Callback notified each time the lock button is clicked.
 */
package com.tencent.ilive.lockscreencomponent_interface;

public interface LockScreenListener {
    void onLockClicked();
}
