/*
 * Contract for the lock component: register a click listener and set the locked state.
 */
package com.tencent.ilive.lockscreencomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;

public interface LockScreenComponent extends UIOuter {
    void setListener(LockScreenListener lockScreenListener);

    void setScreenLocked(Boolean bool);
}
