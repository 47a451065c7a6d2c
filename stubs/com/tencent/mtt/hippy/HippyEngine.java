package com.tencent.mtt.hippy;

import android.content.Context;

import com.tencent.mtt.hippy.common.HippyMap;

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

    /** What a page is loaded with: the host context, the script's component and file, and its parameters. */
    public static class ModuleLoadParams {
        public Context context;
        public String componentName;
        public String jsFilePath;
        public HippyMap jsParams;
    }
}
