/*
 * Notified after a user click expands (open) or collapses (close) the controller.
 */
package com.tencent.ilive.pendantcontrollercomponentinterface;

public interface PendantControllerListener {
    /**
     * 打开
     */
    void onOpenClick();

    /**
     * 关闭
     */
    void onCloseClick();
}
