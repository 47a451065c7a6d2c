/*
 * Callbacks invoked when the pendant is shown or hidden.
 */
package com.tencent.ilive.pendantcomponent.model;

public interface PendantStateListener {
    void onPendantShow();
    void onPendantHide();
}
