package com.tencent.mtt.hippy;

/**
 * Stand-in for the Hippy script engine (runs pages written in JavaScript). The engine itself is
 * not rebuilt here; this holds only the types its callers name.
 */
public abstract class HippyEngine {

    /** How a bridge answer is carried back to the script side. */
    public enum BridgeTransferType {
        BRIDGE_TRANSFER_TYPE_NORMAL,
        BRIDGE_TRANSFER_TYPE_NIO,
    }
}
