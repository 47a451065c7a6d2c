/*
 * Reads two Android system properties, the vendor device name and the HiAI version, and turns them
 * into a 0/1 flag by checking the version against a fixed minimum for that device; the updater
 * sends this flag with both resource requests.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TVKTVMNpuInfo {

    /**
     * Maps a vendor device name to the lowest HiAI version string accepted for it; the static
     * block wraps it as unmodifiable, so a put through it throws.
     */
    public static Map<String, String> SUPPORTED_NPU_VERSIONS;

    static {
        Map<String, String>  map = new HashMap<>();

        map.put("kirin990", "100.512.020.100");
        map.put("kirin990E", "100.512.020.100");
        map.put("kirin9000", "100.511.020.100");
        map.put("kirin9000E", "100.511.020.100");
        map.put("kirin9000s", "100.600.020.100");

        SUPPORTED_NPU_VERSIONS = Collections.unmodifiableMap(map);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NpuGroup {
    }

    /**
     * Returns 1 when the device's HiAI version reaches the minimum version known for its chip, else 0.
     */
    public static int getNpuSupportFlag() {
        String vendorDevice = CpuInfo2.getSystemProperty("ro.product.vendor.device", "");
        String hiaiVersion = CpuInfo2.getSystemProperty("ro.vendor.hiaiversion", "");
        String validVersion = SUPPORTED_NPU_VERSIONS.get(vendorDevice);
        if (TextUtils.isEmpty(vendorDevice) || TextUtils.isEmpty(hiaiVersion) || TextUtils.isEmpty(validVersion)
                || validVersion.compareTo(hiaiVersion) > 0) {
            return 0;
        }
        return 1;
    }
}
