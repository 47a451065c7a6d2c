/*
 * Collects device, process, storage, memory, screen and package facts for logging through static
 * methods, many of which return a fallback value (0, -1, null, an empty string or a fixed label)
 * when a context or system service is missing. Total RAM and screen size are cached in static
 * fields after the first successful read, so later calls skip the system lookups. Package name,
 * version code and raw version name all come from getPackageInfo. The free and total space methods
 * that take a Context resolve a directory and then delegate to the String-path overloads that
 * query StatFs. getText walks a view tree recursively to find a label for a view.
 */
package com.tencent.dcl.library.logger.impl.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.dcl.library.common.log.impl.internal.InternalLogState;
import com.tencent.dcl.library.common.log.impl.utils.StringUtils;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class PropsUtil {

    public static final String DIR_DATA = "data";
    /**
     * Total RAM in megabytes from /proc/meminfo; 0 means not yet read or not parsed, which makes
     * getTotalRAMMemory read the file again.
     */
    private static int RAMMemory;
    /**
     * Public flag and offset read by getAjustedBJTime; while the flag is false the offset is
     * ignored.
     */
    public static boolean m_bjTimeGetted = false;
    public static long m_bjTimeDiff = -1;
    private static List<String> propertiesInfoList = null;
    /**
     * Cached screen size in pixels; it stays 0 until getScreenSize succeeds, and the getters retry
     * the lookup while a value is 0 or less.
     */
    private static int mScreenWidth = 0;                                      // 屏幕宽度，带px单位
    private static int mScreenHeight = 0;                                     // 屏幕高度，带px单位
    /**
     * Each of these strings is passed with an empty replacement to StringUtils.replaceEach on the
     * device model string.
     */
    private static final String[] SPECIAL_MODEL_CHARACTERS = new String[] {" ", "/", "_", "&", "|"};


    /**
     * 获取当前进程名
     */
    public static String getCurProcessName(Context context) {
        // Returns null for a null context, a missing ActivityManager, a failing or empty process
        // list, or when no entry has this process's pid.
        if (context != null) {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcessList = null;
                try {
                    appProcessList = mActivityManager.getRunningAppProcesses();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (appProcessList != null && !appProcessList.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                        if (appProcess != null && appProcess.pid == pid) {
                            return appProcess.processName;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String pkgName = getPkgName(context);
        String curProcessName = getCurProcessName(context);
        // Compares the package name with the process name ignoring case, so a secondary process
        // named like "<package>:push" gives false; a null process name also gives false.
        return pkgName != null && pkgName.equalsIgnoreCase(curProcessName);
    }


    public static int getScreenHeight(Context context) {
        if (mScreenHeight <= 0) {
            // getScreenSize fills both size fields together, so a call to either getter also
            // caches the other dimension.
            getScreenSize(context);
        }
        return mScreenHeight;
    }

    public static int getScreenWdith(Context context) {
        if (mScreenWidth <= 0) {
            getScreenSize(context);
        }
        return mScreenWidth;
    }

    /**
     * 获取屏幕尺寸
     */
    private static void getScreenSize(Context p_context) {
        if (p_context == null) {
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) p_context.getSystemService(Context.WINDOW_SERVICE);
            // A missing WindowManager throws here and is caught below, leaving the cached values
            // at 0 so the next getter call tries again.
            mScreenWidth = windowManager.getDefaultDisplay().getWidth();
            mScreenHeight = windowManager.getDefaultDisplay().getHeight();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceBrand() {
        String mBrand = PrivacyMethodHookHelper.getBuildBrand();
        // Gives an empty string for a null brand; otherwise the brand is lower-cased, so "Samsung"
        // becomes "samsung".
        return mBrand == null ? "" : mBrand.toLowerCase();
    }

    public static String getDeviceManufacturer() {
        String mManufacturer = PrivacyMethodHookHelper.getBuildManufacture();
        return mManufacturer == null ? "" : mManufacturer.toLowerCase();
    }

    public static String getDeviceModel() {
        String mModel = DeviceIdentityMonitor.getModel();
        return StringUtils.replaceEach(mModel, SPECIAL_MODEL_CHARACTERS, "");
    }

    public static long getROMMemery() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();

        // Total size of the data partition in megabytes: with 4096-byte blocks and 1,000,000
        // blocks this is 4,096,000,000 / 1024 / 1024 = 3906.
        return (blockSize * blockCount) / 1024 / 1024;
    }

    public static int getTotalRAMMemory() {
        // A positive cached value is returned without reading the file again.
        if (RAMMemory > 0) {
            return RAMMemory;
        }
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            String str1;
            while ((str1 = br.readLine()) != null) {
                int idx1 = str1.indexOf("MemTotal:");
                if (-1 != idx1) {
                    // Skips the 9 characters of "MemTotal:". For a line "MemTotal:  3809368 kB"
                    // this leaves "3809368 kB"; the digits before "k" are parsed, and 3809368 /
                    // 1024 gives 3720 MB.
                    String memory = str1.substring(idx1 + 9).trim();
                    if (!TextUtils.isEmpty(memory) && memory.contains("k")) {
                        int idx2 = memory.indexOf("k");
                        RAMMemory = Integer.parseInt(memory.substring(0, idx2).trim()) / 1024;
                    }
                    // Stops at the first MemTotal line whether or not it parsed, so an unparsable
                    // value leaves RAMMemory at 0.
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Parse failures such as a NumberFormatException also end here, leaving RAMMemory
            // unchanged.
            e.printStackTrace();
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return RAMMemory;
    }

    public static long getDataFreeSpace(Context context) {
        if (context == null) {
            return 0;
        }

        // Resolves the "data" folder under the app's internal files directory, creating it if
        // missing, before measuring its free space.
        File file = getDataDir(context);
        if (file == null) {
            return 0;
        }
        return getSdcardFreeSpace(file.getAbsolutePath());
    }


    public static File getDataDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir_data = createDir(context.getFilesDir(), DIR_DATA);
        return dir_data;
    }

    public static File createDir(final File file, final String name) {
        // A null parent, a null name or an empty name gives null.
        if ((file == null) || (name == null) || (name.length() == 0)) {
            return null;
        }
        File dst = new File(file, name);
        if (!dst.exists()) {
            dst.mkdirs();

        }
        return dst;
    }


    public static long getSdcardFreeSpace(Context context) {
        if (context == null) {
            return 0;
        }

        File sdcardDir = null;
        try {
            // Uses the app-specific external files directory; a null or non-existent result gives
            // 0.
            sdcardDir = context.getExternalFilesDir(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (sdcardDir != null && sdcardDir.exists()) {
            return getSdcardFreeSpace(sdcardDir.getAbsolutePath());
        }
        return 0;
    }

    public static long getSdcardTotalSpace(Context context) {
        if (context == null) {
            return 0;
        }

        File sdcardDir = null;
        try {
            sdcardDir = context.getExternalFilesDir(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (sdcardDir != null && sdcardDir.exists()) {
            return getSdcardTotalSpace(sdcardDir.getAbsolutePath());
        }
        return 0;
    }

    public static long getDeviceAvailableMemory(Context context) {
        if (context == null) {
            return 0;
        }

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 0;
        }

        final ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        // Converts the system's available memory from bytes to whole megabytes by integer
        // division.
        return (memInfo.availMem / 1024 / 1024);
    }

    public static long getAjustedBJTime() {
        long default_time = System.currentTimeMillis();
        if (!m_bjTimeGetted) {
            return default_time;
        } else {
            // Subtracts the stored offset: with a current time of 1,000,000 ms and m_bjTimeDiff of
            // 500, the result is 999,500.
            return (default_time - m_bjTimeDiff);
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }

        PackageInfo info = null;
        try {
            // Any exception is printed and gives null, which the callers below turn into their own
            // fallback values.
            info = PackageInfoMonitor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 16384);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * retrieve id of this pkg
     *
     * @return packagename
     */
    public static String getPkgName(Context context) {

        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "NA" : packageInfo.packageName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }

    public static String getRawVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "CantGetVersionName" : packageInfo.versionName;
    }

    @Deprecated
    public static String getVersionName(Context context) {
        // Ignores the context and returns the version stored in InternalLogState, not the one from
        // the package manager.
        return InternalLogState.INSTANCE.appVersion;
    }

    public static long getSdcardFreeSpace(String path) {
        if (path == null) {
            return 0;
        }

        long availableSpace = 0;
        try {
            StatFs statFs = new StatFs(path);
            statFs.restat(path);
            int blockSize = statFs.getBlockSize();
            int availableBlocks = statFs.getAvailableBlocks();
            // Both factors are widened to long before multiplying, so large volumes do not
            // overflow int: 4096-byte blocks times 1,000,000 available blocks is 4,096,000,000
            // bytes, which is above Integer.MAX_VALUE.
            availableSpace = (long) availableBlocks * (long) blockSize;
        } catch (IllegalArgumentException e) {
            // StatFs rejects a path it cannot stat with IllegalArgumentException; -1 marks that
            // case, distinct from 0 for a null path.
            availableSpace = -1;
        }
        return availableSpace;
    }

    public static long getSdcardTotalSpace(String path) {
        if (path == null) {
            return 0;
        }

        long totalSpace = 0;
        try {
            StatFs statFs = new StatFs(path);
            statFs.restat(path);
            int blockSize = statFs.getBlockSize();
            int totalBlocks = statFs.getBlockCount();
            // Uses the same widening to long as getSdcardFreeSpace, and -1 again marks a path that
            // StatFs rejects.
            totalSpace = (long) totalBlocks * (long) blockSize;
        } catch (IllegalArgumentException e) {
            totalSpace = -1;
        }
        return totalSpace;
    }

    /**
     * Finds a label for a view, depth first. A TextView gives its text, a WebView gives its title,
     * and any other view gives its content description. A ViewGroup without a description gives
     * the first non-empty label among its children.
     */
    public static String getText(View view) {
        String ret = null;
        if (view == null) {
            return ret;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null) {
                ret = text.toString();
                if (!TextUtils.isEmpty(view.getContentDescription())) {
                    // Text and a non-empty content description are joined with an underscore, so
                    // text "OK" with description "confirm" gives "OK_confirm".
                    ret = ret + "_" + view.getContentDescription().toString();
                }
            }
        } else if (view instanceof WebView) {
            ret = ((WebView) view).getTitle();
        } else {
            CharSequence contentDescription = view.getContentDescription();
            if (contentDescription != null && contentDescription.length() > 0) {
                ret = contentDescription.toString();
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                if (vg.getChildCount() > 0) {
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        // If no child yields a non-empty label, ret holds the last child's result,
                        // which may be null or empty.
                        ret = getText(vg.getChildAt(i));
                        if (ret != null && ret.length() > 0) {
                            break;
                        }
                    }
                }
            }
        }
        return ret;
    }

    public static String getKeyName(int code) {
        String ret = "";

        // Five key codes get fixed short names; any other code is named by
        // KeyEvent.keyCodeToString when the SDK check passes, and otherwise gets "Unknown".
        if (code == 25) {
            ret = "volume_down";
        } else if (code == 24) {
            ret = "volume_up";
        } else if (code == 82) {
            ret = "menu";
        } else if (code == 3) {
            ret = "home";
        } else if (code == 4) {
            ret = "back";
        } else if (Build.VERSION.SDK_INT >= 12) {
            ret = KeyEvent.keyCodeToString(code);
        } else {
            ret = "Unknown";
        }

        return ret;
    }

    private static String getAndroidId(Context context) {
        String res = "";
        if (context == null) {
            return res;
        }

        try {
            // The result stays an empty string for a null context or when this lookup throws.
            res = DeviceIdentityMonitor.getSystemString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
