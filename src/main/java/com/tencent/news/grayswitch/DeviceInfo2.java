/*
 * Device and app facts from which switch filters and the user bucket are derived.
 */
package com.tencent.news.grayswitch;

public interface DeviceInfo2 {
    String getBucketKey();

    int getAppVersion();

    String getNetType();

    int getSdkVersion();

    String getManufacturer();

    int getDebugBucketId();
}
