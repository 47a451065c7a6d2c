/*
 * Carries the inputs one switch lookup is matched against: the requested switch name plus device
 * facts. App version, SDK version, manufacturer and bucket live in static fields filled by init,
 * so every instance reads the same values, and they stay 0 or null until init runs. Only the
 * network type is read live from the instance's own DeviceInfo2.
 */
package com.tencent.news.grayswitch;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FilterParam {
    public static String manufacturer;
    public static int    appVersion;
    public static int    sdkVersion;

    public static int bucket;

    public String switchName;
    public DeviceInfo2 deviceInfo;

    public FilterParam(String switchName, DeviceInfo2 deviceInfo) {
        this.switchName = switchName;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Hashes bucketKey with MD5, reads the digest as a non-negative number and takes it mod 10000,
     * giving 0 to 9999. A debugBucketId from 0 to 10000 replaces the hash, so -1 keeps the hashed
     * value and 50 forces bucket 50. A missing MD5 algorithm yields 0.
     */
    public static int computeBucket(String bucketKey, int debugBucketId) {
        try {
            long start = System.currentTimeMillis();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bucketKey.getBytes());
            byte[] result = digest.digest();
            BigInteger bigInteger = new BigInteger(1, result);
            int bucketId = bigInteger.mod(new BigInteger("10000")).intValue();
            GraySwitch.debugWithTag("FilterParam", "bucketId = %d, debugBucketId = %d, cost: %d",
                    bucketId, debugBucketId, System.currentTimeMillis() - start);
            return debugBucketId < 0 || debugBucketId > 10000 ? bucketId : debugBucketId;
        } catch (NoSuchAlgorithmException e) {
            return 0;
        }
    }

    public static void init(DeviceInfo2 deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        appVersion = deviceInfo.getAppVersion();
        sdkVersion = deviceInfo.getSdkVersion();
        manufacturer = deviceInfo.getManufacturer();

        bucket = computeBucket(deviceInfo.getBucketKey(), deviceInfo.getDebugBucketId());
        GraySwitch.infoWithTag("FilterParam", "appVer = %d, sdkVer = %d, manufacturer = %s, bucket = %d", appVersion, sdkVersion, manufacturer, bucket);
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getNetType() {
        return deviceInfo == null ? "" : deviceInfo.getNetType();
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getBucket() {
        return bucket;
    }

    public String getSwitchName() {
        return switchName;
    }
}
