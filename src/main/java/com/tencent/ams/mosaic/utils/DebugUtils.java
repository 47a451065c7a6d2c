package com.tencent.ams.mosaic.utils;

/**
 * The dynamic ad engine's debug settings: the address of the machine a script debugger connects
 * to. It is kept until replaced.
 */
public final class DebugUtils {

    private static final DebugUtils INSTANCE = new DebugUtils();

    private volatile String mDebugIpAddress;

    private DebugUtils() {
    }

    public static DebugUtils getInstance() {
        return INSTANCE;
    }

    public void setDebugIpAddress(String ipAddress) {
        mDebugIpAddress = ipAddress;
    }

    public String getDebugIpAddress() {
        return mDebugIpAddress;
    }
}
