/*
 * Lets the manager ask a handler to run its on-demand action.
 */
package com.tencent.highway.hlaccsdk.common.platform.handlers;

public interface Triggerable {
    void trigger();
}
