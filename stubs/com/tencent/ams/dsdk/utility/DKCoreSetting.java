package com.tencent.ams.dsdk.utility;

/**
 * Stands in for the dynamic ad SDK's core settings. The SDK is absent here, so it has no version
 * (null: requests leave the field out).
 */
public class DKCoreSetting {

    public static String getSdkVersion() {
        return null;
    }
}
