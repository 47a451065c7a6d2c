/*
 * Collects hardware facts about the running Android device: CPU model, architecture, features and
 * hardware name parsed from /proc/cpuinfo, a derived CPU type code, core count, app heap size
 * class, Wi-Fi MAC address and baseband version. Results are cached in public static fields that
 * start at sentinel values (0, -1 or null), so the first getter call does the probing and later
 * calls return the stored value. readCpuInfo feeds each line of /proc/cpuinfo through
 * parseCpuInfoLine, which fills cpuModel, cpuArch, cpuFeatures and hardware. getCpuType then
 * combines Build.CPU_ABI, the model list in isLegacyDevice and those fields. Most methods first
 * ask PatchRedirectCenter for a redirector and, when one is returned, hand the whole call to it
 * and skip the local body.
 */
package com.tencent.news.utils.platform;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;
import com.tencent.qmethod.pandoraex.monitor.WifiMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public class DeviceType {
    /**
     * Text after the colon of the last "Processor" line of /proc/cpuinfo; "N/A" until such a line
     * is parsed.
     */
    public static String cpuModel;
    /**
     * Flag list from the "Features" line; the empty start value lets the "neon" indexOf check in
     * getCpuType run before any Features line has been seen.
     */
    public static String cpuFeatures;
    public static String hardware;
    /**
     * 0 means not read yet, or no "CPU architecture" line was found; getCpuArch and getCpuType
     * re-read /proc/cpuinfo while it stays 0.
     */
    public static int cpuArch;
    /**
     * Cached result of getWifiMacAddress; null means not looked up yet, and clearMacAddress puts
     * it back to null.
     */
    public static String wifiMacAddress;
    /**
     * Cached heap class from getAppMemoryClass; any value of 0 or below counts as not yet
     * computed.
     */
    public static int memoryClass;
    /**
     * Cached result of getCpuType; -1 means not yet computed, while 0 is a real answer that gets
     * cached.
     */
    public static int cpuType;

    static {
        // When a redirector is registered for this class, it supplies the initial state and none
        // of the defaults below are assigned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23);
        } else {
            cpuModel = "N/A";
            cpuFeatures = "";
            hardware = "";
            cpuArch = 0;
            wifiMacAddress = null;
            memoryClass = -1;
            cpuType = -1;
        }
    }

    /**
     * Matches only lines that start with one of four exact, case-sensitive prefixes and keeps the
     * text after the first colon, so a later matching line overwrites an earlier one. Example:
     * "CPU architecture: 8" yields " 8", which is trimmed to "8", and cpuArch becomes 8. A
     * non-numeric architecture value makes Long.parseLong throw; readCpuInfo catches that and
     * stops reading.
     */
    public static void parseCpuInfoLine(String line) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, line);
            return;
        }
        if (line.startsWith("Processor")) {
            // indexOf(58) finds the first ':' (char code 58); a result of -1, 0 or 1 leaves the
            // field unchanged.
            int delimIndex = line.indexOf(58);
            if (delimIndex > 1) {
                String value = line.substring(delimIndex + 1, line.length());
                cpuModel = value.trim();
            }
        } else if (line.startsWith("CPU architecture")) {
            int delimIndex2 = line.indexOf(58);
            if (delimIndex2 > 1) {
                String value = line.substring(delimIndex2 + 1, line.length()).trim();
                if (value != null && value.length() > 0) {
                    cpuArch = (int) Long.parseLong(value);
                }
            }
        } else if (line.startsWith("Features")) {
            int delimIndex3 = line.indexOf(58);
            if (delimIndex3 > 1) {
                cpuFeatures = line.substring(delimIndex3 + 1, line.length()).trim();
            }
        } else if (line.startsWith("Hardware")) {
            int delimIndex4 = line.indexOf(58);
            if (delimIndex4 > 1) {
                hardware = line.substring(delimIndex4 + 1, line.length()).trim();
            }
        }
    }

    /**
     * Synchronized on the class like getWifiMacAddress, so a reset never interleaves with a
     * lookup; the next getWifiMacAddress call queries the system again.
     */
    public static synchronized void clearMacAddress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        wifiMacAddress = null;
    }

    /**
     * Turns a colon-separated hex string into a 6-byte array, one element at a time. Example:
     * "0a:ff:1" gives {10, -1, 1, 0, 0, 0}, because 0xff narrows to -1 and missing trailing
     * elements stay 0. An element that is not hex, such as "zz", becomes 0 instead of failing the
     * whole parse.
     */
    public static byte[] parseMacAddress(String macString) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 4);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 4, macString);
        }
        byte[] b = new byte[6];
        String[] macElements = macString.split(":");
        for (int i = 0; i < macElements.length; i++) {
            try {
                b[i] = (byte) Integer.parseInt(macElements[i], 16);
            } catch (NumberFormatException e) {
                b[i] = 0;
            }
        }
        return b;
    }

    /**
     * The ARM architecture version from /proc/cpuinfo, read on first use.
     */
    public static int getCpuArch() {
        // A device whose /proc/cpuinfo has no "CPU architecture" line keeps cpuArch at 0, so every
        // call reads the file again.
        if (cpuArch == 0) {
            readCpuInfo();
        }
        return cpuArch;
    }

    /**
     * Computes a CPU type code once and caches it in cpuType. ABI names containing x86 or mips
     * give 1 or 2 at once. Otherwise /proc/cpuinfo is read if needed, a listed model gives 3
     * through isLegacyDevice, ARMv7 without "neon" in cpuFeatures gives 5, and anything else goes
     * through detectCpuTypeByArch.
     */
    public static int getCpuType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14);
        }
        if (-1 != cpuType) {
            return cpuType;
        }
        // The contains checks accept both lower-case and capitalized spellings of the primary ABI
        // name; for example, "x86_64" gives 1.
        String cpuAbi = Build.CPU_ABI;
        if (cpuAbi.contains("x86") || cpuAbi.contains("X86")) {
            cpuType = 1;
        } else if (cpuAbi.contains("mips") || cpuAbi.contains("Mips")) {
            cpuType = 2;
        } else {
            if (cpuArch == 0) {
                readCpuInfo();
            }
            // isLegacyDevice writes 3 into cpuType itself when the model matches, which is why
            // cpuType can be returned directly here.
            if (isLegacyDevice()) {
                return cpuType;
            }
            // ARMv7 without NEON support
            if (cpuArch == 7 && cpuFeatures.indexOf("neon") < 0) {
                cpuType = 5;
                return 5;
            }
            detectCpuTypeByArch();
        }
        return cpuType;
    }

    // Maps the ARM architecture version read from /proc/cpuinfo to a CPU type code.
    public static void detectCpuTypeByArch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            return;
        }
        // Example: cpuArch 8 gives 7, and 9 or 10 both give 50. Any other value, including 0 when
        // the architecture was never read, gives 0, which getCpuType then caches.
        switch (cpuArch) {
            case 5:
                cpuType = 3;
                return;
            case 6:
                cpuType = 4;
                return;
            case 7:
                cpuType = 6;
                return;
            case 8:
                cpuType = 7;
                return;
            case 9:
            case 10:
                cpuType = 50;
                return;
            default:
                cpuType = 0;
                return;
        }
    }

    /**
     * Compares the device model exactly, case-sensitively, against six model names. On a match it
     * also writes 3 into cpuType as a side effect before returning true; otherwise cpuType is left
     * untouched.
     */
    public static boolean isLegacyDevice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15);
        }
        if (DeviceInfoMonitor.getModel().equals("XT882") || DeviceInfoMonitor.getModel().equals("ME860") || DeviceInfoMonitor.getModel().equals("MB860") || DeviceInfoMonitor.getModel().equals("Lenovo P70") || DeviceInfoMonitor.getModel().equals("Lenovo A60") || DeviceInfoMonitor.getModel().equals("Lenovo A366t")) {
            cpuType = 3;
            return true;
        }
        return false;
    }

    /**
     * Streams /proc/cpuinfo line by line into parseCpuInfoLine, so each static CPU field ends up
     * holding the value from the last matching line of its kind.
     */
    public static void readCpuInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
            return;
        }
        InputStreamReader reader = null;
        BufferedReader breader = null;
        try {
            reader = new InputStreamReader(new FileInputStream("/proc/cpuinfo"), "UTF-8");
            breader = new BufferedReader(reader);
            while (true) {
                String line = breader.readLine();
                if (line == null) {
                    break;
                }
                parseCpuInfoLine(line);
            }
        } catch (Exception e) {
            // Any failure, including a bad number on a CPU architecture line, stops the loop and
            // marks hardware as "Unknown"; fields already set from earlier lines are kept.
            hardware = "Unknown";
        } finally {
            // Close failures are swallowed so they never replace the parsed result.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (breader != null) {
                    breader.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Queries ActivityManager on every call, with no caching; the value is the per-app heap limit
     * in megabytes for apps that request a large heap.
     */
    public static int getLargeMemoryClass2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8);
        }
        ActivityManager manager = (ActivityManager) AppUtil.getGlobalApplication().getSystemService("activity");
        return manager.getLargeMemoryClass();
    }

    /**
     * Same as getLargeMemoryClass2 but returns the standard heap limit; it is also uncached.
     */
    public static int getMemoryClass2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7);
        }
        ActivityManager manager = (ActivityManager) AppUtil.getGlobalApplication().getSystemService("activity");
        return manager.getMemoryClass();
    }

    /**
     * Looks the address up once and caches it in wifiMacAddress, falling back step by step.
     * Missing connection info gives the fixed "02:00:00:00:00:00" value. A null, empty or
     * "02:00:00:00:00:00" answer from the system triggers a read of the wlan0 interface, and an
     * empty wlan0 result or any exception also ends in "02:00:00:00:00:00". The fallback is cached
     * too, so only clearMacAddress makes later calls retry.
     */
    public static synchronized String getWifiMacAddress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        if (wifiMacAddress == null) {
            try {
                WifiManager wifi = (WifiManager) AppUtil.getGlobalApplication().getApplicationContext().getSystemService("wifi");
                WifiInfo info = WifiMonitor.getConnectionInfo(wifi);
                if (info == null) {
                    wifiMacAddress = "02:00:00:00:00:00";
                    return wifiMacAddress;
                }
                wifiMacAddress = NetworkMonitor.getMacFromInfo(info);
                if (wifiMacAddress == null || wifiMacAddress.equals("") || "02:00:00:00:00:00".equals(wifiMacAddress)) {
                    wifiMacAddress = getWlan0MacAddress();
                    if (TextUtils.isEmpty(wifiMacAddress)) {
                        wifiMacAddress = "02:00:00:00:00:00";
                    }
                }
            } catch (Exception e) {
                wifiMacAddress = "02:00:00:00:00:00";
            }
        }
        return wifiMacAddress;
    }

    /**
     * Returns the heap limit that applies to this app and caches it in memoryClass. The standard
     * class is read first; on Honeycomb or later, if bit 1048576 (FLAG_LARGE_HEAP) is set in the
     * application's flags, the large class replaces it. Example: standard 192 and large 512 with
     * the flag set gives 512.
     */
    @TargetApi(11)
    public static int getAppMemoryClass() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9);
        }
        // Only positive values short-circuit, so a result of 0 from the system is queried again on
        // the next call.
        if (memoryClass > 0) {
            return memoryClass;
        }
        ActivityManager am = (ActivityManager) AppUtil.getGlobalApplication().getSystemService("activity");
        memoryClass = am.getMemoryClass();
        if (AndroidVersions.isHoneycombOrLater()) {
            boolean largeHeap = (AppUtil.getGlobalApplication().getApplicationInfo().flags & 1048576) != 0;
            if (largeHeap) {
                memoryClass = getLargeMemoryClass2();
            }
        }
        return memoryClass;
    }

    /**
     * Counts entries of /sys/devices/system/cpu whose whole name is "cpu" plus one digit, so cpu0
     * to cpu9 are counted, while cpufreq, cpuidle and two-digit names such as cpu10 are not.
     * Example: cpu0 to cpu7 present gives 8. It returns 1 when the directory can't be listed or
     * anything throws.
     */
    public static int getCpuCoreCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        int cores = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            FileFilter filter = new FileFilter() {
                {
                    // Instance initializer of the anonymous filter: a redirector for the filter
                    // class is passed the new instance, but construction continues either way.
                    IPatchRedirector filterRedirector = PatchRedirectCenter.getRedirector(37341, (short) 1);
                    if (filterRedirector != null) {
                        filterRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public boolean accept(File file) {
                    IPatchRedirector acceptRedirector = PatchRedirectCenter.getRedirector(37341, (short) 2);
                    if (acceptRedirector != null) {
                        return (Boolean) acceptRedirector.redirect((short) 2, this, file);
                    }
                    if (Pattern.matches("cpu[0-9]", file.getName())) {
                        return true;
                    }
                    return false;
                }
            };
            File[] files = dir.listFiles(filter);
            if (files != null) {
                cores = files.length;
            }
        } catch (Exception e) {
        }
        return cores;
    }

    /**
     * Finds the interface named wlan0 in any letter case and formats its hardware address as
     * upper-case hex pairs joined by colons. Java's Formatter prints a negative Byte as its
     * unsigned value, so the bytes {10, -1} give "0A:FF". It returns "" when no wlan0 interface
     * exists, its address is null, or enumeration throws.
     */
    public static String getWlan0MacAddress() {
        String mac = "";
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkMonitor.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = NetworkMonitor.getHardwareAddress(intf);
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : macBytes) {
                        buf.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    // Drops the trailing colon left by the last "%02X:"; the length check skips
                    // this for a zero-length address, which then yields "".
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    mac = buf.toString();
                    return mac;
                }
            }
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * Reads the gsm.version.baseband property through reflection on
     * android.os.SystemProperties.get(key, default), with "no message" as the default argument.
     * Any reflection failure returns an empty string.
     */
    public static String getBasebandVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21);
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Object instance = cls.newInstance();
            return (String) ReflectionInvoker.invoke(cls.getMethod("get", String.class, String.class), instance, "gsm.version.baseband", "no message");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Splits a comma-separated list and returns true if the device model contains any entry,
     * ignoring case. Example: "pixel,mi 9" matches the model "Pixel 6". A null or empty list gives
     * false, while an empty entry between two commas is contained in every model and so always
     * matches.
     */
    public static boolean isDeviceInList(String item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, item);
        }
        if (StringUtil.isEmpty(item)) {
            return false;
        }
        String[] list = item.split(",");
        String model = DeviceInfoMonitor.getModel();
        for (String item2 : list) {
            if (StringsKt.contains(model, item2, true)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLargeMemory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        // More than 256 counts as large, so exactly 256 is medium, not large.
        return getAppMemoryClass() > 256;
    }

    public static boolean isMediumMemory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37342, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11);
        }
        // Inclusive range 128 to 256; below 128 neither this nor isLargeMemory is true. The second
        // getAppMemoryClass call reads the cached value.
        return getAppMemoryClass() >= 128 && getAppMemoryClass() <= 256;
    }
}
