/*
 * Finds the preinstall channel id by reading a flag file. Its path comes from a system property,
 * then a fixed OPPO path, then a path MIUI reports through reflection, and finally a default
 * system path. A non-empty, valid file text is cached in a static field and returned on later
 * calls.
 */
package com.tencent.news.config;

import androidx.annotation.Nullable;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.io.File;
import java.lang.reflect.Method;

public class OemChannel {

    /**
     * Cache of the channel id; while it is empty, every call repeats the property read and the
     * file check.
     */
    public static String oemChannel = "";

    /**
     * 部分机型增加操作系统读取的OEM预装渠道来源标识。
     *
     * @return 获得预装渠道编号
     */
    @Nullable
    public static String getOemChannel() {
        if (!StringUtil.isEmpty(oemChannel)) {
            return oemChannel;
        }

        String channelPath = DeviceInfo2.getSystemProperty("ro.tencentnews.oem.fix.channel");
        // Oppo新方式，保存到/data/etc/appchannel/tnewsoem下
        if (StringUtil.isEmpty(channelPath) && DeviceBrandUtil.isOppoFamily()) {
            channelPath = "/data/etc/appchannel/tnewsoem";
        }
        // 小米新方式，用独立方法获取路径
        if (StringUtil.isEmpty(channelPath) && DeviceBrandUtil.isXiaomiFamily()) {
            channelPath = readMiuiChannelPath();
        }
        // 如果没有替换默认值
        if (StringUtil.isEmpty(channelPath)) {
            channelPath = "/system/etc/tnewsoem";
        }

        final File oemChannelFlagFile = new File(channelPath);
        // A missing file, or empty or invalid text, leaves the cache as it is, and the method
        // returns it, normally the empty string.
        if (oemChannelFlagFile.exists()) {
            final String flagValue = FileUtil2.readTextFile(oemChannelFlagFile, "utf-8");
            if (!StringUtil.isEmpty(flagValue) && StringUtil.isValidText(flagValue)) {
                oemChannel = flagValue;
            }
        }
        return oemChannel;
    }

    public static String readMiuiChannelPath() {
        try {
            Class<?> miuiInit = Class.forName("miui.os.MiuiInit");
            Method methodGet = miuiInit.getMethod("getMiuiChannelPath", String.class);
            return (String) ReflectionInvoker.invoke(methodGet, null, AppUtil.getPackageName());
        } catch (Exception e) {
            // Any failure, such as the MIUI class being absent on other devices, yields "", so the
            // default path is used.
            return "";
        }
    }
}
