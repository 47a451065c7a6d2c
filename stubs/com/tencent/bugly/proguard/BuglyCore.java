package com.tencent.bugly.proguard;

import android.util.Log;

/**
 * Stand-in for the Bugly crash core (the crash-report service) and its components. No report is
 * sent: a native crash handed to its native exception handler is written to the system log only.
 */
public class BuglyCore {

    private static final BuglyCore instance = new BuglyCore();

    public final Components components = new Components();

    public static BuglyCore getInstance() {
        return instance;
    }

    public static class Components {

        private final NativeCrashRecorder nativeExceptionHandler = new NativeCrashRecorder();

        public NativeCrashRecorder getNativeExceptionHandler() {
            return nativeExceptionHandler;
        }
    }

    public static class NativeCrashRecorder {

        public void handleNativeException2(int level, int category, long time, long pid, String threadName,
                String externMsg, String specialTag, String path, String logPath, int signal, String signalName,
                int codex, int pc, int sigCode, String abortMsg, String sdkVersion, String[] memoryInfo) {
            Log.e("Bugly", "native crash in " + threadName + " (pid " + pid + "): signal " + signal + " "
                    + signalName + ", code " + sigCode + ", " + abortMsg + ", tomb " + path);
        }
    }
}
