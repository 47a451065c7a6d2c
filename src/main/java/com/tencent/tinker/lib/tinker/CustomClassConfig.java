package com.tencent.tinker.lib.tinker;

import android.text.TextUtils;

/**
 * The app's own classes that the patch process uses instead of its defaults: a diff patcher and a
 * dex optimizer, named by class.
 */
public class CustomClassConfig {

    private static volatile String patcherClassName;
    private static volatile String optimizerClassName;

    public static void setPatcherClassName(String className) {
        patcherClassName = className;
    }

    public static String getPatcherClassName() {
        return patcherClassName;
    }

    public static void setOptimizerClassName(String className) {
        optimizerClassName = className;
    }

    public static String getOptimizerClassName() {
        return optimizerClassName;
    }

    public static boolean isCustomOptimizerEnabled() {
        return !TextUtils.isEmpty(optimizerClassName);
    }
}
