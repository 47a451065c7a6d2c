/*
 * Maps Hippy group and bundle names to bundle file paths and reads query parameters from component
 * URLs. Bundle paths come from HippyResPaths, except when the sdcard debug flag is set. In that
 * case every bundle resolves to one debug directory keyed only by bundle name. Vendor bundles are
 * the bundle named "vendor" inside the group that HippyVendorConfig derives from the component
 * URL.
 */
package com.tencent.news.hippy.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.hippy.core.HippyResPaths;
import com.tencent.news.storage.export.DeviceStorageExport;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;

/**
 * <ul>
 * <li>针对 bundle 存放结构做的 map 映射</li>
 * </ul>
 */
public class HippyUrlUtils {

    public static class BundleLocation {
        public String groupName, bundleName;

        public BundleLocation(String groupName, String bundleName) {
            this.groupName = groupName;
            this.bundleName = bundleName;
        }

        public boolean isAvailable() {
            // Both names must be non-empty and the resolved path must exist. In debug mode this
            // checks the debug-directory file instead of the normal bundle path.
            return !TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(bundleName) && FileUtil2.pathExists(getBundleSource(groupName, bundleName));
        }
    }

    public static BundleLocation createBundleLocation(String groupName, String bundleName) {
        return new BundleLocation(groupName, bundleName);
    }

    public static BundleLocation createVendorLocation(String componentUrl) {
        return createBundleLocation(HippyVendorConfig.getVendorName(componentUrl, false), "vendor");
    }

    public static String getBundleSource(String groupName, String bundleName) {
        if (HippyDebugFlags.isHippySdcardDebugEnabled()) {
            // 调试模式下，从设备存储的 hippydebug 目录读取 bundle。
            return DeviceStorageExport.getDeviceDir("tencentnews").addSegment("hippydebug").addFilePart(bundleName + ".android.js").getPath();
        }
        return HippyResPaths.getBundlePath(groupName, bundleName);
    }

    public static String getVendorSource(String componentUrl) {
        String groupName = HippyVendorConfig.getVendorName(componentUrl, false);
        return getBundleSource(groupName, "vendor");
    }

    /**
     * 获取 src 对应的资源目录，src 为空时返回空串
     **/
    public static String getSource(String src) {
        return StringUtil.isEmpty(src) ? "" : HippyResPaths.getResDir(src);
    }

    public static long getVersionCode(String src) {
        return HippyResPaths.getResVersion(src);
    }

    @Nullable
    public static String getQueryParam(String src, String key) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        Uri uri = Uri.parse(src);
        return uri.getQueryParameter(key);
    }

    @Nullable
    public static String getComponent(String src) {
        return getQueryParam(src, "component");
    }

    @Nullable
    public static String getResId(String src) {
        return getQueryParam(src, "resId");
    }

    @NonNull
    public static String replaceResId(@NonNull String src, @NonNull String resId) {
        String currentResId = getResId(src);
        // The replacement is plain text and applies to every occurrence. For example, src
        // "...?resId=a&x=1" with resId "b" gives "...?resId=b&x=1". Without a current resId, src
        // is returned unchanged.
        return TextUtils.isEmpty(currentResId) ? src : src.replace("resId=" + currentResId, "resId=" + resId);
    }

    @Nullable
    public static String getType(String src) {
        return getQueryParam(src, "type");
    }

    @Nullable
    public static String getPageId(String src) {
        return getQueryParam(src, "pageId");
    }
}
