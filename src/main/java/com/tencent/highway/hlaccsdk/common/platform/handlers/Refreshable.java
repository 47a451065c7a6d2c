/*
 * Lets the manager ask a handler to push its current state again.
 */
package com.tencent.highway.hlaccsdk.common.platform.handlers;

public interface Refreshable {
    void refresh();
}
