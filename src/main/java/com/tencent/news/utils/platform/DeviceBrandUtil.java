/*
 * Identifies the device vendor, ROM and OS from Build values read through PrivacyMethodHookHelper
 * and DeviceInfoMonitor, and from system properties read by reflection on
 * android.os.SystemProperties. The manufacturer and the model-based ID are cached in public static
 * fields. The manufacturer is reloaded while empty or "unknown", and the ID only while null or
 * "unknown". Property reads go through getSystemProperty or through invokeStaticMethodByName,
 * which calls invokeStaticMethod. The public readers turn reflection failures into fallback values
 * ("", null or false) instead of exceptions.
 */
package com.tencent.news.utils.platform;

import android.text.TextUtils;

import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceBrandUtil {
    /**
     * Cached by getManufacturer. It is public, so other code may overwrite it, and a value of
     * "unknown" forces a reload.
     */
    public static String manufacturer;
    public static String deviceId;

    /**
     * 获取emui版本号
     *
     * @return 调用失败返回空
     */
    public static String getEmuiVersion() {
        try {
            String key = "ro.build.version.emui";
            // Uses the two-argument SystemProperties.get with "" as its default, so a missing
            // property yields "" rather than null. If the class or method can't be reached the
            // call resolves to null, which the next line also maps to "".
            Object ret = invokeStaticMethodByName("android.os.SystemProperties",
                    "get", new Class[]{String.class, String.class}, new Object[]{key, ""});
            return ret != null ? (String) ret : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备制造商
     */
    public static String getManufacturer() {
        // Unlike getDeviceId, this check is not synchronized and also retries when the cached
        // value is empty, so a blank manufacturer is fetched again on every call.
        if (TextUtils.isEmpty(manufacturer) || TextUtils.equals(manufacturer, "unknown")) {
            manufacturer = PrivacyMethodHookHelper.getBuildManufacture();
        }
        return manufacturer;
    }

    /**
     * 获取ROM开发版本名称
     */
    public static String getRomVersion() {
        String name;
        // Manufacturer names are matched exactly and case-sensitively, e.g. "Xiaomi" matches but
        // "xiaomi" falls to the final branch and yields "". Each branch tries its properties in
        // order and moves on only while the result is empty.
        String mf = PrivacyMethodHookHelper.getBuildManufacture();
        if ("Xiaomi".equals(mf) || "REDMI".equals(mf)) {
            name = getSystemProperty("ro.build.version.incremental");
            if (TextUtils.isEmpty(name)) {
                name = getSystemProperty("ro.mi.os.version.name");
            }
        } else if ("OPPO".equals(mf) || "OnePlus".equals(mf) || "REALME".equals(mf)) {
            name = getSystemProperty("ro.build.version.oplusrom");
            if (TextUtils.isEmpty(name)) {
                name = getSystemProperty("ro.build.version.opporom");
            }
        } else if ("vivo".equals(mf)) {
            name = getSystemProperty("ro.vivo.os.build.display.id");
            if (TextUtils.isEmpty(name)) {
                name = getSystemProperty("ro.vivo.os.build.display.id");
            }
        } else if ("HUAWEI".equals(mf)) {
            name = getSystemProperty("hw_sc.build.platform.version");
            if (TextUtils.isEmpty(name)) {
                name = getSystemProperty("ro.build.version.emui");
            }
        } else if ("HONOR".equals(mf)) {
            // For HONOR the lookup order is the magic version, then the platform version, then
            // EMUI.
            name = getSystemProperty("ro.build.version.magic");
            if (TextUtils.isEmpty(name)) {
                name = getSystemProperty("hw_sc.build.platform.version");
            }
            if (TextUtils.isEmpty(name)) {
                name = getSystemProperty("ro.build.version.emui");
            }
        } else {
            name = "";
        }
        return name;
    }

    /**
     * 获取设备ID
     */
    public static synchronized String getDeviceId() {
        // Reloads only while the cache is null or "unknown". An empty result is stored as "" and
        // kept, so a missing model is not queried again.
        if (deviceId == null || TextUtils.equals(deviceId, "unknown")) {
            deviceId = DeviceInfoMonitor.getModel();
            // Strips colons, braces, brackets, spaces and both quote kinds, e.g. "Pixel [7]"
            // becomes "Pixel7". A null model skips replaceAll and is turned into "" by the null
            // check below.
            if (deviceId != null) {
                deviceId = deviceId.replaceAll("[:{} \\[\\]\"']*", "");
            }
            if (deviceId == null) {
                deviceId = "";
            }
        }
        return deviceId;
    }

    /**
     * ROM名称
     *
     * @return rom or harmony
     */
    public static String getRomName() {
        // The Harmony check comes before RomUtil, so a Harmony device reports "harmony" whatever
        // RomUtil would return.
        if (isHarmonyOs()) {
            return "harmony";
        }
        return RomUtil.getInstance().getRomVersion();
    }

    public static String getSystemProperty(String propName) {

        // Empty or null names return "" without touching reflection.
        if (TextUtils.isEmpty(propName)) {
            return "";
        }
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // The single-argument get is called. Any Throwable from the lookup or the invocation
            // is swallowed and "" is returned.
            java.lang.reflect.Method get = clazz.getDeclaredMethod("get", new Class[]{String.class});// 获取已经声明的方法
            return ((String) ReflectionInvoker.invoke(get, clazz, propName));
        } catch (Throwable e) {
            //ignore
        }
        return "";
    }

    //判断是否是14238渠道
    public static boolean isSpecialChannel() {
        // Compares the trimmed contents of the channel asset with a fixed channel code, so
        // surrounding whitespace or a trailing newline in the asset doesn't matter.
        return "14238".equals(FileUtil2.readAsset("channel").trim());
    }

    //是否是谷歌平台
    public static boolean isGooglePlatform() {
        // Uses the cached manufacturer and compares case-insensitively, so "Google" and "google"
        // both match.
        String manufacturer = getManufacturer();
        if (manufacturer != null && manufacturer.equalsIgnoreCase("google")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是鸿蒙操作系统
     */
    public static boolean isHarmonyOs() {
        try {
            // On devices without this class, Class.forName throws ClassNotFoundException and the
            // method returns false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = ReflectionInvoker.invoke(
                    buildExClass.getMethod("getOsBrand"),
                    buildExClass);
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是华为荣耀系列手机
     */
    public static boolean isHonor() {
        // True if either the brand or the manufacturer is HONOR, ignoring case.
        return "HONOR".equalsIgnoreCase(PrivacyMethodHookHelper.getBuildBrand())
                || "HONOR".equalsIgnoreCase(PrivacyMethodHookHelper.getBuildManufacture());
    }

    /**
     * 是否有emui
     */
    public static boolean hasEmui() {
        return !TextUtils.isEmpty(getEmuiVersion());
    }

    /**
     * 判断是否是魅族系列手机
     */
    public static boolean isMeizu() {
        String brand = PrivacyMethodHookHelper.getBuildBrand();
        // Only the brand is checked, not the manufacturer.
        return !TextUtils.isEmpty(brand) && brand.equalsIgnoreCase("meizu");
    }

    /**
     * 是不是蔚来车机设备
     *
     * @return true 是蔚来车机设备
     */
    public static boolean isNioCar() {
        if (!isEnabled()) {
            return false;
        }

        // Both values are made null-safe and lowercased before matching, e.g. brand "NIO" and
        // model "ET7" become "nio" and "et7", which matches.
        String brand = StringUtil.nullToEmpty(PrivacyMethodHookHelper.getBuildBrand()).toLowerCase();
        String deviceCode = StringUtil.nullToEmpty(DeviceInfoMonitor.getModel()).toLowerCase();
        return brand.equals("nio") && (deviceCode.startsWith("et") ||
                deviceCode.startsWith("es") || deviceCode.startsWith("ec"));
    }

    /**
     * 判断是否是OPPO系列手机
     *
     * @return 是OPPO or oneplus or realme则返回true
     */
    public static boolean isOppoFamily() {
        // Each of the three names is tested against both brand and manufacturer, ignoring case, so
        // a device reporting any one of them in either field counts.
        return "OPPO".equalsIgnoreCase(PrivacyMethodHookHelper.getBuildBrand())
                || "OPPO".equalsIgnoreCase(PrivacyMethodHookHelper.getBuildManufacture())
                || "realme".equalsIgnoreCase(PrivacyMethodHookHelper.getBuildBrand())
                || "realme".equalsIgnoreCase(PrivacyMethodHookHelper.getBuildManufacture())
                || "OnePlus".equalsIgnoreCase(PrivacyMethodHookHelper.getBuildBrand())
                || "OnePlus".equalsIgnoreCase(PrivacyMethodHookHelper.getBuildManufacture());
    }

    /**
     * 判断是否是vivo
     */
    public static boolean isVivo() {
        String manufacturer = getManufacturer();
        if (manufacturer != null && manufacturer.equalsIgnoreCase("vivo")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是小米平台&#44; 包括小米&#44; 红米&#44; 美图
     */
    public static boolean isXiaomiFamily() {
        // Uses the same scheme as isOppoFamily, for the xiaomi, redmi and meitu names.
        String manufacturer = PrivacyMethodHookHelper.getBuildManufacture();
        String brand = PrivacyMethodHookHelper.getBuildBrand();
        return "xiaomi".equalsIgnoreCase(manufacturer)
                || "xiaomi".equalsIgnoreCase(brand)
                || "redmi".equalsIgnoreCase(manufacturer)
                || "redmi".equalsIgnoreCase(brand)
                || "meitu".equalsIgnoreCase(manufacturer)
                || "meitu".equalsIgnoreCase(brand);
    }

    /**
     * 通过反射调用静态方法 请确保paramsType个数等于params个数
     *
     * @param paramsType 方法需要的参数类型数据
     * @param params     方法需要的参数数据
     * @return 返回方法的执行结果
     */
    public static Object invokeStaticMethod(Class<?> mClass, String funName, Class<?>[] paramsType,
                                            Object[] params) throws Exception {
        Object result = null;

        // Argument checks throw before any reflection runs. Both arrays null is allowed and means
        // a no-argument method, while one null array or unequal lengths is rejected.
        if (mClass == null) {
            throw new Exception("class is null in staticFun");
        } else if (paramsType == null) {
            if (params != null) {
                throw new Exception("paramsType is null, but params is not null");
            }
        } else if (params == null) {
            throw new Exception("paramsType or params should be same");
        } else if (paramsType.length != params.length) {
            throw new Exception("paramsType len:" + paramsType.length + " should equal params." +
                    "len:" + params.length);
        }

        try {
            // A null receiver is passed because the target is static. A missing method or any
            // invocation failure is swallowed and leaves result null, so null means either a
            // failure or a method that returned null.
            Method fun = mClass.getMethod(funName, paramsType);
            try {
                result = ReflectionInvoker.invoke(fun, null, params);
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 通过反射调用静态方法 请确保paramsType个数等于params个数
     *
     * @param funName     方法名称
     * @param paramsTypes 方法需要的参数类型数据
     * @param params      方法需要的参数数据
     * @return 返回方法的执行结果
     */
    public static Object invokeStaticMethodByName(String className, String funName,
                                                  Class<?>[] paramsTypes, Object[] params) {
        Object result = null;
        try {
            // Catches Throwable, so a missing class and the argument-check exceptions thrown by
            // invokeStaticMethod both come back as null.
            Class<?> mClass = Class.forName(className);
            result = invokeStaticMethod(mClass, funName, paramsTypes, params);
        } catch (Throwable throwable) {
            // do nothing
        }
        return result;
    }

    public static boolean isEnabled() {
        return true;
    }
}
