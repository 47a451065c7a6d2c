package com.tencent.news.utils.platform;

import com.tencent.news.utilshelper.DeviceIdHelper;

/**
 * Device memory classification.
 */
public class DeviceUtil {

    private static final long KB_PER_GB = 1024L * 1024L;

    /**
     * Memory level of the device: the total memory in whole gigabytes, rounded up (a 3.6 GB
     * device is level 4); 0 when the total memory cannot be read.
     */
    public static int getMemLevel() {
        final long totalKb = DeviceIdHelper.getTotalMemory();
        if (totalKb <= 0) {
            return 0;
        }
        return (int) ((totalKb + KB_PER_GB - 1) / KB_PER_GB);
    }
}
