/*
 * Rewrites a device's display name according to a remote config value. It strips everything from
 * the first "(" onward and, for option 2, appends the last number of the device's IPv4 address in
 * parentheses.
 */
package com.lanvenex.projection.device.qqlive;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.config.CommonConfig2;
import com.lanvenex.projection.common.entity.DeviceWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceNameFormatter {

    public static final Pattern IP_SUFFIX_PATTERN = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.(\\d+)");

    /**
     * 按配置调整设备名中的IP尾缀：0不处理，其余先去除尾缀，2时再追加IP尾缀
     */
    public static void applyNameOption(@Nullable DeviceWrapper deviceWrapper) {
        if (deviceWrapper == null) {
            return;
        }
        if (deviceWrapper.isBind()) {
            return;
        }
        if (TextUtils.isEmpty(deviceWrapper.getName())) {
            return;
        }
        int i = CommonConfig2.getInt("projection_private_device_name_opt", 1);
        if (i == 0) {
            return;
        }
        // 去除IP尾缀
        stripIpSuffix(deviceWrapper);
        // 追加IP尾缀
        if (i == 2) {
            appendIpSuffix(deviceWrapper);
        }

    }

    /**
     * 提取设备IP尾缀，追加设备名
     */
    public static void appendIpSuffix(@NonNull DeviceWrapper deviceWrapper) {
        String ip = deviceWrapper.getIp();
        if (TextUtils.isEmpty(ip)) return;
        Matcher matcher = IP_SUFFIX_PATTERN.matcher(ip);
        boolean found = matcher.find();
        if (found) {
            deviceWrapper.setName(deviceWrapper.getName()
                    + "(" + matcher.group(1) + ")");
        }
    }

    /**
     * 去除设备名中第一个"("及其后的内容
     */
    public static void stripIpSuffix(@NonNull DeviceWrapper deviceWrapper) {
        String name = deviceWrapper.getName();
        if (TextUtils.isEmpty(name)) return;
        // String.split drops trailing empty pieces, so TV( gives a single piece and stays
        // unchanged, while A(b)(c) becomes A.
        String[] splits = name.split("\\(");
        if (splits.length == 1) {
            return;
        }
        deviceWrapper.setName(splits[0]);
    }
}
