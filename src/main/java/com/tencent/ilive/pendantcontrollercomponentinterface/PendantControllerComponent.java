/*
 * Outer contract of the pendant controller: callers register a listener for open and close clicks
 * and toggle the whole control's visibility.
 */
package com.tencent.ilive.pendantcontrollercomponentinterface;

import com.tencent.ilive.uicomponent.UIOuter;

public interface PendantControllerComponent extends UIOuter {

    /**
     * 设置回调
     */
    void setControllerListener(PendantControllerListener listener);

    /**
     * 设置是否可见
     */
    void setControllerVisible(boolean visible);
}
