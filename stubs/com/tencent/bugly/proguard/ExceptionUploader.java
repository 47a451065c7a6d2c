package com.tencent.bugly.proguard;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.List;

/**
 * Stand-in for the Bugly crash service's uploader of crash records (a server). Nothing is sent:
 * each record is written to the system log.
 */
public class ExceptionUploader {

    public static void upload(Context context, BuglyEnv env, List<CrashDetailBean> crashes, long delayMillis,
            boolean now) {
        if (crashes == null) {
            return;
        }
        for (CrashDetailBean crash : crashes) {
            Log.w("Bugly", "not uploaded: " + crash.exceptionType + ": " + crash.exceptionMessage);
        }
    }
}
