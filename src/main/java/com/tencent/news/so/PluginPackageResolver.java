package com.tencent.news.so;

import android.os.Build;
import android.os.Process;

/**
 * Plugins carry native code, so each comes in a build per process architecture: the 64-bit build
 * of plugin "x" is published as "x_64". This maps a plugin's base name to the one this process
 * can load, and tells which architecture that is.
 */
public final class PluginPackageResolver {

    private static final String SUFFIX_64 = "_64";

    private static volatile Boolean sIs64Bit;

    private PluginPackageResolver() {
    }

    /**
     * Whether this process runs 64-bit code; worked out once.
     */
    public static boolean is64Bit() {
        Boolean is64Bit = sIs64Bit;
        if (is64Bit == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                is64Bit = Process.is64Bit();
            } else {
                is64Bit = false;
            }
            sIs64Bit = is64Bit;
        }
        return is64Bit;
    }

    /**
     * The architecture bit width of this process: {@link ArchitectureBit#BIT_64} or
     * {@link ArchitectureBit#BIT_32}.
     */
    public static int getVersion() {
        return is64Bit() ? ArchitectureBit.BIT_64 : ArchitectureBit.BIT_32;
    }

    /**
     * The plugin source this process loads from, "64" or "32".
     */
    public static String getSource() {
        return String.valueOf(getVersion());
    }

    /**
     * The name of the build of plugin {@code name} that this process loads: "name_64" in a 64-bit
     * process, the name itself otherwise. A name that already ends in "_64" is left as it is.
     */
    public static String resolvePackageName(String name) {
        if (name == null || !is64Bit() || name.endsWith(SUFFIX_64)) {
            return name;
        }
        return name + SUFFIX_64;
    }

    public static String resolvePackage(String name) {
        return resolvePackageName(name);
    }

    public static String resolveName(String name) {
        return resolvePackageName(name);
    }

    public static String resolve(String name) {
        return resolvePackageName(name);
    }

    public static String getPackageName(String name) {
        return resolvePackageName(name);
    }
}
