package com.tencent.fresco.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;

/**
 * Keeps the image library's SharpP state (installed decoder version, arch, folder and switch) in
 * shared preferences, so it survives restarts. Before the library has an application, values are
 * kept in memory only.
 */
public class SpFresco {

    private static final String SP_NAME = "sp_fresco";
    private static final String KEY_SO_DIR = "sharpp_so_dir";
    private static final String KEY_INSTALLED_VERSION = "sharpp_installed_version";
    private static final String KEY_INSTALLED_ARCH = "sharpp_installed_arch";
    private static final String KEY_ENABLE_SHARPP = "sharpp_enable";

    private static String sSoDir;
    private static int sInstalledVersion;
    private static int sInstalledArch;
    private static boolean sEnableSharpP;

    private static SharedPreferences getSp() {
        Context context = Fresco.getApplication();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharppSoDir() {
        SharedPreferences sp = getSp();
        return sp == null ? sSoDir : sp.getString(KEY_SO_DIR, null);
    }

    public static void setSharppSoDir(String dir) {
        sSoDir = dir;
        SharedPreferences sp = getSp();
        if (sp != null) {
            sp.edit().putString(KEY_SO_DIR, dir).apply();
        }
    }

    public static int getInstalledVersion() {
        SharedPreferences sp = getSp();
        return sp == null ? sInstalledVersion : sp.getInt(KEY_INSTALLED_VERSION, 0);
    }

    public static void setInstalledVersion(int version) {
        sInstalledVersion = version;
        SharedPreferences sp = getSp();
        if (sp != null) {
            sp.edit().putInt(KEY_INSTALLED_VERSION, version).apply();
        }
    }

    public static int getInstalledArch() {
        SharedPreferences sp = getSp();
        return sp == null ? sInstalledArch : sp.getInt(KEY_INSTALLED_ARCH, 0);
    }

    public static void setInstalledArch(int arch) {
        sInstalledArch = arch;
        SharedPreferences sp = getSp();
        if (sp != null) {
            sp.edit().putInt(KEY_INSTALLED_ARCH, arch).apply();
        }
    }

    public static boolean getEnableSharpP() {
        SharedPreferences sp = getSp();
        return sp == null ? sEnableSharpP : sp.getBoolean(KEY_ENABLE_SHARPP, false);
    }

    public static void setEnableSharpP(boolean enable) {
        sEnableSharpP = enable;
        SharedPreferences sp = getSp();
        if (sp != null) {
            sp.edit().putBoolean(KEY_ENABLE_SHARPP, enable).apply();
        }
    }
}
