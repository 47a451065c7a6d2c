package com.tencent.monet.device;

/**
 * Stand-in for Monet's GPU capability query (a device query of the native renderer): no GPU
 * texture sharing is reported.
 */
public final class DeviceCapability {

    private DeviceCapability() {
    }

    public static boolean isSharedTextureSupported() {
        return false;
    }
}
