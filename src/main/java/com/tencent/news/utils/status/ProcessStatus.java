/*
 * Holds process-wide static state: the resolved process type name, foreground, alive and silent
 * flags, a cold-launch flag, reference and service counters, reporting switches and a shared lock.
 * initProcessName must run before the is*Process checks, which compare against the stored name and
 * are false while it is null. resolveProcessName finds this process in ActivityManager's running
 * list, maps its name to a type by substring rules in mapProcessType, and falls back to
 * /proc/<pid>/cmdline when no type matched. Most members defer to a patch redirector first;
 * coldLaunch, isColdStart, setColdLaunch and shouldKeepProcess do not.
 */
package com.tencent.news.utils.status;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ProcessStatus {

    /**
     * This holds a mapped type such as "mainProcess" or "download", "unknownProcess", or an
     * unmatched raw name. It stays null until initProcessName runs.
     */
    public static String processName;

    /**
     * notifyWaiters wakes every thread waiting on this monitor.
     */
    public static final Object lock = new Object();
    public static boolean isForeground;
    public static boolean isAlive;
    public static boolean isSilent;
    public static long firstTime;
    public static long lastTime;

    public static long loadTime;
    public static long saveTime;

    public static int refCount;
    public static int serviceCount;

    public static boolean isReportEnabled;
    public static boolean isSwitchOn;

    static {
        // Defaults are assigned only when no redirector exists. Otherwise the fields keep Java's
        // zero values (false, 0) unless the patch sets them.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 41);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 41);
        } else {
            isForeground = false;
            isAlive = true;
            isSilent = false;
            firstTime = -1;
            lastTime = -1;
            refCount = 0;
            serviceCount = 0;
            isReportEnabled = true;
            isSwitchOn = true;
        }
    }

    public static String getProcessName() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 8);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 8);
        }
        return processName;
    }

    /**
     * Each call resolves the name again and overwrites processName, which getProcessName and all
     * the is*Process checks read.
     */
    public static String initProcessName(Context context) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 6);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 6, new Object[]{context});
        }
        processName = resolveProcessName(context);
        return processName;
    }

    /**
     * True while this process has not yet been shown and sent to the background: the next return
     * to the foreground is then a warm launch.
     */
    public static boolean coldLaunch = true;

    public static boolean isColdStart() {
        return coldLaunch;
    }

    public static void setColdLaunch(boolean cold) {
        coldLaunch = cold;
    }

    public static boolean isForeground() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 5);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 5)).booleanValue();
        }
        return isForeground;
    }

    public static void setForeground(boolean f) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 4, new Object[]{Boolean.valueOf(f)});
        } else {
            isForeground = f;
        }
    }

    public static boolean isAlive() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 23);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 23)).booleanValue();
        }
        return isAlive;
    }

    public static void setAlive(boolean a) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 24);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 24, new Object[]{Boolean.valueOf(a)});
        } else {
            isAlive = a;
        }
    }

    public static boolean isMainProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 9);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 9)).booleanValue();
        }
        // This compares the mapped type, not the OS process name. The exact package name maps to
        // "mainProcess" in mapProcessType.
        return "mainProcess".equals(processName);
    }

    public static boolean isTileProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 10);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 10)).booleanValue();
        }
        return "tileProcess".equals(processName);
    }

    @Deprecated
    public static boolean isPushProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 11);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 11)).booleanValue();
        }
        return "pushProcess".equals(processName);
    }

    public static boolean isPushOrTpnsProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 12);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 12)).booleanValue();
        }
        // This is true if the mapped type is either the push type or the tpns type.
        return isPushProcess() || isTpnsProcess();
    }

    public static boolean isTpnsProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 13);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 13)).booleanValue();
        }
        return "tpnsProcess".equals(processName);
    }

    public static boolean isInitProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 14);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 14)).booleanValue();
        }
        return "initProcess".equals(processName);
    }

    public static boolean isCanaryProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 15);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 15)).booleanValue();
        }
        return "canaryProcess".equals(processName);
    }

    public static boolean isDownloadProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 16);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 16)).booleanValue();
        }
        // The type string here is "download", without the "Process" suffix the other types use.
        return "download".equals(processName);
    }

    public static boolean isAppletProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 17);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 17)).booleanValue();
        }
        // This matches the raw name, because mapProcessType returns unmatched names unchanged and
        // this name hits none of its substrings.
        return "com.tencent.news:TNApplet".equals(processName);
    }

    public static boolean isMiniProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 18);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 18)).booleanValue();
        }
        String str = processName;
        // This is a prefix match, so any name beginning with the mini prefix counts.
        return str != null && str.startsWith("com.tencent.news:mini");
    }

    public static boolean isPProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 19);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 19)).booleanValue();
        }
        String str = processName;
        // matches() must cover the whole string, so one p or P followed by a single digit passes:
        // ":p3" matches, but ":p10" does not.
        return str != null && str.matches("com.tencent.news:[pP][0-9]");
    }

    public static String resolveProcessName(Context context) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 20);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 20, new Object[]{context});
        }
        try {
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            ActivityManager am = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            // With no process list, no pid match or any exception, the process is treated as the
            // main one.
            if (infos == null || infos.size() <= 0) {
                return "mainProcess";
            }
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (android.os.Process.myPid() == info.pid) {
                    String processName = info.processName;
                    if (processName == null) {
                        processName = "";
                    }
                    // mapProcessType returns its input unchanged when nothing matched, so equality
                    // with processName below means no type was found.
                    String name = mapProcessType(context, processName);
                    // No known type matched: fall back to the name in /proc
                    if (TextUtils.isEmpty(name) || processName.equals(name)) {
                        String manualName = readCmdline();
                        name = mapProcessType(context, manualName);
                    }
                    // An empty cmdline maps to "", which ends as "unknownProcess". A cmdline that
                    // matches nothing is returned as the raw name.
                    if (TextUtils.isEmpty(name)) {
                        return "unknownProcess";
                    }
                    return name;
                }
            }
            return "mainProcess";
        } catch (Exception e) {
            return "mainProcess";
        }
    }

    /**
     * Checks run in order, and the first hit wins. For example, a name containing both INIT and
     * DOWNLOAD becomes "initProcess", and the substring checks come before the package-name check.
     * Upper-casing with Locale.US keeps the matching independent of the device locale.
     */
    public static String mapProcessType(Context context, String realPName) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 21);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 21, new Object[]{context, realPName});
        }
        String upperCase = realPName.toUpperCase(Locale.US);
        if (upperCase.contains("PUSHSERVICE")) {
            return "pushProcess";
        }
        if (upperCase.contains("XG_VIP")) {
            return "tpnsProcess";
        }
        if (upperCase.contains("LEAKCANARY")) {
            return "canaryProcess";
        }
        if (upperCase.contains("INIT")) {
            return "initProcess";
        }
        if (upperCase.contains("DOWNLOAD")) {
            return "download";
        }
        if (realPName.equals(context.getPackageName())) {
            return "mainProcess";
        }
        if (upperCase.contains("TILE")) {
            return "tileProcess";
        }
        // Unmatched names come back unchanged, and resolveProcessName relies on this to detect a
        // miss.
        return realPName;
    }

    // Reads the current process name from /proc/<pid>/cmdline
    public static String readCmdline() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 22);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 22);
        }
        FileReader fileReader = null;
        try {
            fileReader = new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline");
            StringBuilder builder = new StringBuilder();
            while (true) {
                int ret = fileReader.read();
                // read() gives -1 at end of file and 0 at the NUL between arguments, so only the
                // first argument, the process name, is kept.
                if (ret <= 0) {
                    break;
                }
                builder.append((char) ret);
            }
            return builder.toString();
        } catch (Exception e) {
            // Any failure yields "", which resolveProcessName turns into "unknownProcess".
            return "";
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    public static void notifyWaiters() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 3);
            return;
        }
        // notifyAll must be called while holding the monitor, or it throws
        // IllegalMonitorStateException.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public static void incRefCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 27);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 27);
        } else {
            refCount++;
        }
    }

    public static void decRefCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 28);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 28);
        } else {
            // There is no lower bound here. isRefCountZero uses <= 0, so a surplus decrement still
            // reads as zero.
            refCount--;
        }
    }

    public static boolean isRefCountZero() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 29);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 29)).booleanValue();
        }
        return refCount <= 0;
    }

    /**
     * A non-main process keeps running while it still hosts activities that were started in it
     * (counted by incServiceCount/decServiceCount), so it is not killed under them.
     */
    public static boolean shouldKeepProcess() {
        return serviceCount > 0;
    }

    public static void incServiceCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 25);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 25);
        } else {
            serviceCount++;
        }
    }

    public static void decServiceCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 26);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 26);
        } else {
            // There is no lower bound here either. shouldKeepProcess needs a strictly positive
            // count, so a negative count reads as no activities.
            serviceCount--;
        }
    }

    /**
     * Apart from passing it to the redirector, the argument is not used.
     */
    public static void setLaunchFlag(boolean isFirst) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 31);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 31, new Object[]{Boolean.valueOf(isFirst)});
        }
    }

    public static boolean isReportEnabled() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 32);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 32)).booleanValue();
        }
        return isReportEnabled;
    }

    public static void setReportEnabled(boolean enabled) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 33);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 33, new Object[]{Boolean.valueOf(enabled)});
        } else {
            isReportEnabled = enabled;
        }
    }

    public static boolean isSwitchOn() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 34);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 34)).booleanValue();
        }
        return isSwitchOn;
    }

    public static void setSwitchOn(boolean switchOn) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 35);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 35, new Object[]{Boolean.valueOf(switchOn)});
        } else {
            isSwitchOn = switchOn;
        }
    }

    public static boolean isSilent() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 36);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 36)).booleanValue();
        }
        return isSilent;
    }

    public static void setSilent(boolean silent) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 37);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 37, new Object[]{Boolean.valueOf(silent)});
        } else {
            isSilent = silent;
        }
    }

    /**
     * This is true for the main process, a P process or the applet process, each checked through
     * its own redirectable method.
     */
    public static boolean isSpecialProcess() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37078, (short) 38);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 38)).booleanValue();
        }
        return isMainProcess() || isPProcess() || isAppletProcess();
    }
}
