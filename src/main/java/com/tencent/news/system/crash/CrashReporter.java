/*
 * Sends crash, ANR and recovery outcomes to analytics and does nothing in debug builds. For crash
 * types 1, 2 and 5, reportCrash first sends an immediate ev_crash_show event. It then sends a
 * crash_report beacon with the type, the stack and the process name.
 */
package com.tencent.news.system.crash;

import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.status.ProcessStatus;

public class CrashReporter {

    /**
     * Integer codes sent as crash_type. The recovery outcomes, 3 and 4, reach only the beacon and
     * not ev_crash_show.
     */
    public @interface Type {

        /**
         * java虚拟机崩溃
         */
        int JVM_CRASH = 1;

        /**
         * native 崩溃
         */
        int NATIVE_CRASH = 2;

        /**
         * 崩溃恢复成功
         */
        int JVM_RECOVERY_SUCCESS = 3;

        /**
         * 崩溃恢复失败
         */
        int JVM_RECOVERY_FAIL = 4;

        /**
         * anr
         */
        int ANR = 5;
    }

    /**
     * 上报错误
     */
    public static void reportCrash(@Type int type, Throwable t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15205, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(type), t});
            return;
        }
        if (AppUtil.isDebugMode()) {
            return;
        }

        // Native and ANR reports pass null, which gives an empty stack string instead of a
        // failure.
        String stack = t == null ? "" : Log.getStackTraceString(t);

        if (type == Type.JVM_CRASH || type == Type.NATIVE_CRASH || type == Type.ANR) {
            new ReportEvent2.ReportEventBuilder()
                    .setId("ev_crash_show")
                    .putParam("crash_type", type)
                    .reportImmediately();
        }

        new BeaconEventBuilder("crash_report")
                .setEnabled(true)
                .put2("crash_type", type)
                .put2("stack", stack)
                .put2("process", ProcessStatus.getProcessName())
                .report();
    }
}
