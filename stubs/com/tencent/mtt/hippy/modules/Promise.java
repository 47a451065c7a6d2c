package com.tencent.mtt.hippy.modules;

import com.tencent.mtt.hippy.HippyEngine;

/** Stand-in for the Hippy engine (outside code).
 *
 * Answer handle that a bridge call of a Hippy page gets: the native side settles it once with
 * {@link #resolve} or {@link #reject}, handing the value back to the script that called.
 */
public interface Promise {

    void resolve(Object result);

    void reject(Object result);

    boolean isCallback();

    String getCallId();

    void setTransferType(HippyEngine.BridgeTransferType type);
}
