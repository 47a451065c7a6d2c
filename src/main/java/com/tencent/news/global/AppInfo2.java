/*
 * Reads the current package name, the Application and its display label from the running process
 * through ActivityThread.
 */
package com.tencent.news.global;

import android.app.ActivityThread;
import android.app.Application;

public class AppInfo2 {

    public static String getPackageName() {
        return ActivityThread.currentPackageName();
    }

    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }

    public static CharSequence getAppName() {
        return getApplication().getApplicationInfo().loadLabel(getApplication().getPackageManager());
    }
}
